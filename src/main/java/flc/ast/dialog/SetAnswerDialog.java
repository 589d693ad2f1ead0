/*
 * Collects a security question and its answer and hands both to the listener. A confirm tap trims
 * the answer; if the answer is empty, a toast is shown and the dialog stays open. Otherwise the
 * dialog dismisses and passes the question text as typed, together with the trimmed answer, to
 * onSave.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.clad.yang.R;

import flc.ast.databinding.DialogSetAnswerBinding;

import stark.common.basic.base.BaseSmartDialog;

public class SetAnswerDialog extends BaseSmartDialog<DialogSetAnswerBinding> implements View.OnClickListener {

    public SetAnswerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean canceledOnTouchOutside() {
        // Closing the dialog by an outside tap calls no listener, so nothing is saved.
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_answer;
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
            String answer = mDataBinding.answerInput.getText().toString().trim();
            if (TextUtils.isEmpty(answer)){
                ToastUtils.showShort(R.string.please_input_answer);
            }else {
                dismiss();
                if (listener != null) {
                    // Only the answer is checked and trimmed. The question is passed exactly as
                    // typed, surrounding spaces included, and may be empty.
                    String question = mDataBinding.questionInput.getText().toString();
                    listener.onSave(question, answer);
                }
            }
        }
    }

    public interface SetAnswerDialogListener {
        void onSave(String question, String answer);
    }

    private SetAnswerDialogListener listener;

    public void setListener(SetAnswerDialogListener listener) {
        this.listener = listener;
    }


}
