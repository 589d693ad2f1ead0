/*
 * Shows an input dialog with cancel and confirm images. Confirm closes it and passes the raw text
 * to the listener only when the trimmed text is non-empty; otherwise a toast asks for input.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.clad.yang.R;

import flc.ast.databinding.DialogAddOptionBinding;

import stark.common.basic.base.BaseSmartDialog;

/**
 * Dialog that hands a typed option to its listener, which appends it to the SetOptionActivity list.
 */
public class AddOptionDialog extends BaseSmartDialog<DialogAddOptionBinding> implements View.OnClickListener {

    private OptionAddListener listener;

    public void setListener(OptionAddListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the text untrimmed, including any surrounding spaces the user typed.
     */
    public interface OptionAddListener {
        void onAdd(String option);
    }

    public AddOptionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_option;
    }

    @Override
    public void initView(View view) {
        mDataBinding.ivCancel.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCancel) {
            dismiss();
        } else if (id == R.id.ivConfirm) {
            // The dialog closes before the input is checked, so empty input closes it too and the
            // user must reopen it to retry.
            dismiss();
            if (!TextUtils.isEmpty(mDataBinding.etText.getText().toString().trim())) {
                // With no listener set, valid input is dropped silently.
                if (listener != null) {
                    String input = mDataBinding.etText.getText().toString();
                    listener.onAdd(input);
                }
            } else {
                ToastUtils.showShort(R.string.please_input_text);
            }
        }
    }
}
