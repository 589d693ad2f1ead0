/*
 * Abstract binding base that exposes two edit texts and two text views of a layout as public final
 * fields. The constructor assigns them once ViewDataBinding has the component, root and
 * observed-field count.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.StkTextView;

public abstract class DialogCreateFolderBinding extends ViewDataBinding {

    @NonNull
    public final StkTextView ivCancel;

    @NonNull
    public final StkTextView ivConfirm;

    @NonNull
    public final StkEditText etName;

    @NonNull
    public final StkEditText etPassword;

    /**
     * The two edit texts come first, in the order the subclass casts slots 1 and 2.
     */
    public DialogCreateFolderBinding(Object _bindingComponent, View _root, int _localFieldCount, StkEditText etName,
                                     StkEditText etPassword, StkTextView ivCancel, StkTextView ivConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.etPassword = etPassword;
        this.ivCancel = ivCancel;
        this.ivConfirm = ivConfirm;
    }
}
