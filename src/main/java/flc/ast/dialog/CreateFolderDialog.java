/*
 * Validates a folder name and a password entered in two fields before passing them on. Unlike the
 * dialogs that check after dismissing, it stays open while input is invalid; it is centred and
 * closes on an outside touch.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.clad.yang.R;

import flc.ast.databinding.DialogCreateFolderBinding;

import stark.common.basic.base.BaseSmartDialog;

/**
 * Dialog that collects a folder name and a password, then hands both to its listener.
 */
public class CreateFolderDialog extends BaseSmartDialog<DialogCreateFolderBinding> implements View.OnClickListener {

    private FolderCreateListener listener;

    public void setListener(FolderCreateListener listener) {
        this.listener = listener;
    }

    public interface FolderCreateListener {
        void onCreate(String folderName, String password);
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
        mDataBinding.ivCancel.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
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
            // Both values are trimmed before they are checked and passed on, so surrounding spaces
            // never reach the listener.
            String folderName = mDataBinding.etName.getText().toString().trim();
            String password = mDataBinding.etPassword.getText().toString().trim();
            // Each failed check returns early, so the folder-name toast hides any password problem
            // until a name is entered.
            if (TextUtils.isEmpty(folderName)) {
                ToastUtils.showShort(R.string.please_input_folder_name);
                return;
            }
            // The password needs at least six characters after trimming: "abc12" (5) gets a toast,
            // while "abc123" passes.
            if (TextUtils.isEmpty(password) || password.length() < 6) {
                ToastUtils.showShort(R.string.please_input_password);
                return;
            }
            // Dismissing only after both checks keeps the typed text on screen for correction.
            dismiss();
            if (listener != null) {
                listener.onCreate(folderName, password);
            }
        }
    }
}
