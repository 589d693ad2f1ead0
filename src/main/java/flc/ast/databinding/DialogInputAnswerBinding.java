/*
 * Abstract binding base that exposes a layout's edit text, image view and text view as public
 * final fields. The constructor sets them after ViewDataBinding gets the component, root and
 * observed-field count.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.StkTextView;

public abstract class DialogInputAnswerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivConfirm;

    @NonNull
    public final StkTextView tvQuestion;

    @NonNull
    public final StkEditText etAnswer;

    /**
     * The edit text comes first, so the subclass casts slot 3 before slots 1 and 2.
     */
    public DialogInputAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount, StkEditText etAnswer,
                                    ImageView ivConfirm, StkTextView tvQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAnswer = etAnswer;
        this.ivConfirm = ivConfirm;
        this.tvQuestion = tvQuestion;
    }
}
