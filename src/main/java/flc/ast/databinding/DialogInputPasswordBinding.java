/*
 * Abstract binding base that exposes an edit text and four text views of a layout as public final
 * fields. The constructor assigns them once ViewDataBinding holds the component, root and
 * observed-field count.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.StkTextView;

public abstract class DialogInputPasswordBinding extends ViewDataBinding {

  @NonNull
  public final StkTextView ivCancel;

  @NonNull
  public final StkTextView ivConfirm;

  @NonNull
  public final StkEditText etPassword;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvTitle;

  /**
   * This parameter order drives the subclass casts: slots 2, 4, 5 and 3, then 1.
   */
  public DialogInputPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StkEditText etPassword, StkTextView ivCancel, StkTextView ivConfirm,
      TextView tvForgetPassword, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.tvForgetPassword = tvForgetPassword;
    this.tvTitle = tvTitle;
  }
}
