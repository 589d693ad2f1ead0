/*
 * Checks a recovery answer. initView shows the question, and a confirm tap trims the typed text,
 * shows a toast if it is empty, and compares it with the stored answer through
 * PrivacyDataSaver.matches. Only a match dismisses the dialog and then calls onVerify on the
 * listener. A wrong answer shows an error toast and leaves the dialog open for another try.
 */
package flc.ast.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.clad.yang.R;

import flc.ast.databinding.DialogInputAnswerBinding;

import stark.common.basic.base.BaseSmartDialog;
import store.PrivacyDataSaver;

/**
 * Shows the question set by the caller and checks the typed answer against answer, the answer as
 * the lock keeps it (PrivacyDataSaver.hash). Both fields must be set before the dialog is shown,
 * because initView reads question once.
 */
public class InputAnswerDialog extends BaseSmartDialog<DialogInputAnswerBinding> implements View.OnClickListener {
    public String question;
    public String answer;

    public InputAnswerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean canceledOnTouchOutside() {
        // Closing the dialog by tapping outside it calls no listener, so the caller never receives
        // onVerify for a dismissed dialog.
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_answer;
    }

    @Override
    public void initView(View view) {
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.tvQuestion.setText(question);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCancel) {
            dismiss();
        } else if (id == R.id.ivConfirm) {
            // Trimming means input made only of spaces counts as empty. Leading or trailing spaces
            // never affect the comparison with the stored answer.
            String input = mDataBinding.etAnswer.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showShort(R.string.please_input_answer);
            } else if (PrivacyDataSaver.matches(input, answer)) {

                dismiss();
                // The listener is optional. If none is set, a correct answer just closes the
                // dialog.
                if (listener != null) {
                    listener.onVerify();
                }
            } else {
                ToastUtils.showShort(getContext().getString(R.string.answer_input_error));
            }
        }
    }

    public interface AnswerDialogListener {
        void onVerify();
    }

    private AnswerDialogListener listener;

    public void setListener(AnswerDialogListener listener) {
        this.listener = listener;
    }


}
