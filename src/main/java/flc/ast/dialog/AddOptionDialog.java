package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.clad.yang.R;

import flc.ast.activity.SetOptionActivity;
import flc.ast.databinding.DialogAddOptionBinding;

import java.util.ArrayList;

import stark.common.basic.base.BaseSmartDialog;

/**
 * Dialog that appends a typed option to the SetOptionActivity list and refreshes its adapter.
 */
public class AddOptionDialog extends BaseSmartDialog<DialogAddOptionBinding> implements View.OnClickListener {

    private OptionAddListener listener;

    public void setListener(OptionAddListener listener) {
        this.listener = listener;
    }

    public interface OptionAddListener {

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
        mDataBinding.cancelButton.setOnClickListener(this);
        mDataBinding.confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCancel) {
            dismiss();
        } else if (id == R.id.ivConfirm) {
            // The dialog closes before the input is checked, so the empty-input toast appears
            // after the dialog is gone.
            dismiss();
            if (!TextUtils.isEmpty(mDataBinding.textInput.getText().toString().trim())) {
                if (listener != null) {
                    // The untrimmed text is stored. Trimming only decides emptiness, so "  a "
                    // keeps its spaces.
                    String input = mDataBinding.textInput.getText().toString();
                    // The listener must be a SetOptionActivity.OptionAddHandler, or this cast
                    // throws ClassCastException.
                    SetOptionActivity activity = ((SetOptionActivity.OptionAddHandler) listener).activity;
                    activity.listData.add(input);
                    // Only the copy gets the trailing blank entry, so listData holds real options
                    // alone.
                    ArrayList list = new ArrayList<>();
                    list.addAll(activity.listData);
                    // An empty entry is appended while fewer than 8 options exist
                    if (activity.listData.size() < 8) {
                        list.add("");
                    }
                    activity.optionAdapter.setList(list);
                }
            } else {
                ToastUtils.b(R.string.please_input_text);
            }
        }
    }
}
