/*
 * Base binding for a PDF list row; the constructor receives the five row views yet forwards only
 * the component, root and field count upward.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPdfBinding extends ViewDataBinding {

  public ItemPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,ImageView ivPdfItemImg,ImageView ivPdfItemSel,TextView tvPdfItemDate,TextView tvPdfItemName,TextView tvPdfItemSize) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
