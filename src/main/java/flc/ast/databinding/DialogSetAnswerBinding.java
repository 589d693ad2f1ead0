/*
 * Holds four views of a dialog layout as final public fields that callers read directly. A
 * subclass finds them in the inflated tree and passes them to the constructor, after the base
 * class takes the binding component, root and count of observed fields.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.StkTextView;

/**
 * Views of the security-question dialog: answer and question inputs, then the cancel and confirm text views.
 */
public abstract class DialogSetAnswerBinding extends ViewDataBinding {

    @NonNull
    public final StkEditText answerInput;

    @NonNull
    public final StkEditText questionInput;

    @NonNull
    public final StkTextView cancelButton;

    @NonNull
    public final StkTextView confirmButton;

    /**
     * The views arrive by position and come in same-typed pairs, so swapped arguments still
     * compile but wire the wrong view to a field.
     */
    public DialogSetAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  StkEditText answerInput, StkEditText questionInput, StkTextView cancelButton,
                                  StkTextView confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerInput = answerInput;
        this.questionInput = questionInput;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }
}
