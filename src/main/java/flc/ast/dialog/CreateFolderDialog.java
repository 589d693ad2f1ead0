package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.clad.yang.R;

import flc.ast.activity.PrivacyFileActivity;
import flc.ast.databinding.DialogCreateFolderBinding;

import stark.common.basic.base.BaseSmartDialog;

/**
 * Dialog that collects a folder name and a password, then hands both to PrivacyFileActivity.
 */
public class CreateFolderDialog extends BaseSmartDialog<DialogCreateFolderBinding> implements View.OnClickListener {

    private FolderCreateListener listener;

    public void setListener(FolderCreateListener listener) {
        this.listener = listener;
    }

    public interface FolderCreateListener {

    }

    public CreateFolderDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_create_folder;
    }

    @Override
    public void initView(View view) {
        mDataBinding.cancelButton.setOnClickListener(this);
        mDataBinding.confirmButton.setOnClickListener(this);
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCancel) {
            dismiss();
        } else if (id == R.id.ivConfirm) {
            // Both inputs are trimmed, so spaces alone count as empty and surrounding spaces never
            // reach the password.
            String folderName = mDataBinding.nameInput.getText().toString().trim();
            String password = mDataBinding.passwordInput.getText().toString().trim();
            if (TextUtils.isEmpty(folderName)) {
                ToastUtils.b(R.string.please_input_folder_name);
                return;
            }
            // A password needs at least 6 characters after trimming, so "abc12" is refused.
            if (TextUtils.isEmpty(password) || password.length() < 6) {
                ToastUtils.b(R.string.please_input_password);
                return;
            }
            // The dialog closes only after both checks pass, so the user can correct the input.
            dismiss();
            if (listener != null) {
                // The listener must be a PrivacyFileActivity.FolderCreateHandler. Both fields are
                // set before showSetAnswer is called.
                PrivacyFileActivity activity = ((PrivacyFileActivity.FolderCreateHandler) listener).activity;
                activity.folderName = folderName;
                activity.password = password;
                activity.showSetAnswer();
            }
        }
    }
}
