/*
 * Abstract binding base that exposes a layout's edit text and two text views as public final
 * fields. The constructor sets them once, after ViewDataBinding receives the component, root and
 * observed-field count.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.StkTextView;

public abstract class DialogAddOptionBinding extends ViewDataBinding {

    @NonNull
    public final StkTextView ivCancel;

    @NonNull
    public final StkTextView ivConfirm;

    @NonNull
    public final StkEditText etText;

    /**
     * Takes the edit text first, which matches the subclass's cast order.
     */
    public DialogAddOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, StkEditText etText,
                                  StkTextView ivCancel, StkTextView ivConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etText = etText;
        this.ivCancel = ivCancel;
        this.ivConfirm = ivConfirm;
    }
}
