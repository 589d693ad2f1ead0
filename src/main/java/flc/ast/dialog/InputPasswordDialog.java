package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.clad.yang.R;

import flc.ast.databinding.DialogInputPasswordBinding;

import stark.common.basic.base.BaseSmartDialog;
import store.PrivacyDataSaver;

/**
 * Asks for a password and reports either a match or a tap on the forget-password text. password
 * is the one the lock keeps (PrivacyDataSaver.hash); a null password never matches.
 */
public class InputPasswordDialog extends BaseSmartDialog<DialogInputPasswordBinding> implements View.OnClickListener {
    public String password;
    public String name;

    public InputPasswordDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_password;
    }

    @Override
    public void initView(View view) {
        mDataBinding.ivCancel.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.tvForgetPassword.setOnClickListener(this);

        // The title is a fixed string; name is not read here.
        mDataBinding.tvTitle.setText(getContext().getString(R.string.view_text));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCancel) {
            dismiss();
        } else if (id == R.id.ivConfirm) {
            // The dialog closes only on a match, so an empty or wrong entry can be corrected.
            String input = mDataBinding.etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showShort(R.string.please_input_password);
            } else if (PrivacyDataSaver.matches(input, password)) {
                dismiss();
                if (listener != null) {
                    listener.onVerify();
                }
            } else {
                ToastUtils.showShort(getContext().getString(R.string.password_error));
            }
        } else if (id == R.id.tvForgetPassword) {
            // The forget-password tap closes the dialog and hands over to the listener.
            dismiss();
            if (listener != null) {
                listener.onForgetPassword();
            }
        }
    }

    public interface PasswordDialogListener {
        void onVerify();

        void onForgetPassword();
    }

    private PasswordDialogListener listener;

    public void setListener(PasswordDialogListener listener) {
        this.listener = listener;
    }


}
