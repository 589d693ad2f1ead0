/*
 * Base binding for a picture list row; its constructor receives a rounded image, a selection image
 * and three text views, but forwards only the component, root and field count.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.RoundImageView;

public abstract class ItemPictureBinding extends ViewDataBinding {

  public ItemPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,RoundImageView ivPictureItemImg,ImageView ivPictureItemSel,TextView tvPictureItemDate,TextView tvPictureItemName,TextView tvPictureItemSize) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
