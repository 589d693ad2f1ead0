/*
 * Lets the user edit a file name, prefilled from the public name field, and reports the edited
 * text to the listener on confirm.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.clad.yang.R;

import flc.ast.databinding.DialogFileNameBinding;

import stark.common.basic.base.BaseSmartDialog;

public class FileNameDialog extends BaseSmartDialog<DialogFileNameBinding> implements View.OnClickListener {

    private FileNameListener listener;

    /**
     * Must be set before initView runs for it to appear in the field; a null value leaves the
     * field empty.
     */
    public String name;

    public void setListener(FileNameListener listener) {
        this.listener = listener;
    }

    public interface FileNameListener {
        void onNameConfirmed(String name);
    }

    public FileNameDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_file_name;
    }

    @Override
    public void initView(View view) {
        mDataBinding.ivCancel.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.etName.setText(name);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCancel) {
            dismiss();
        } else if (id == R.id.ivConfirm) {
            // Closes before the input is checked, so a blank name dismisses the dialog with a
            // toast rather than keeping it open.
            dismiss();
            if (!TextUtils.isEmpty(mDataBinding.etName.getText().toString().trim())) {
                if (listener != null) {
                    // Passes the untrimmed text, so leading or trailing spaces stay in the name.
                    listener.onNameConfirmed(mDataBinding.etName.getText().toString());
                }
            } else {
                ToastUtils.showShort(R.string.please_input_file_name);
            }
        }
    }
}
