/*
 * Abstract binding base that holds four views of a layout as public final fields. A subclass finds
 * the views and passes them to the constructor, which forwards the component, root and
 * observed-field count to ViewDataBinding and then stores the views.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valtaza.customview.turntable.StkTurnTableContainer;

public abstract class ActivityTurntableBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivTurntableBack;

  @NonNull
  public final StkTurnTableContainer turnTableContainer;

  /**
   * The order of these parameters fixes the order of the casts in the subclass.
   */
  public ActivityTurntableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCustom, ImageView ivStart, ImageView ivTurntableBack,
      StkTurnTableContainer turnTableContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCustom = ivCustom;
    this.ivStart = ivStart;
    this.ivTurntableBack = ivTurntableBack;
    this.turnTableContainer = turnTableContainer;
  }
}
