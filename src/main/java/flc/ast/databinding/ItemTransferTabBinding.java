/*
 * Base binding for a transfer tab item; its constructor takes the selection image and title text
 * but forwards only the component, root and field count.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;

public abstract class ItemTransferTabBinding extends ViewDataBinding {

  public ItemTransferTabBinding(Object _bindingComponent, View _root, int _localFieldCount,ImageView ivTransferTanItemSel,StkTextView tvTransferTabItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
