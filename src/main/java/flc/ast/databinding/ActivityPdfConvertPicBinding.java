/*
 * Holds five views of one activity layout as public final fields: an event container, a back
 * image, a RecyclerView and two text views. A subclass constructor supplies all of them at once,
 * together with the binding component, root view and local field count, which go straight to
 * ViewDataBinding. The fields never change afterwards.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.container.StkEvent1Container;

public abstract class ActivityPdfConvertPicBinding extends ViewDataBinding {
  @NonNull
  public final StkEvent1Container event1Container;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView pdfList;

  @NonNull
  public final TextView importText;

  @NonNull
  public final TextView noDataText;

  public ActivityPdfConvertPicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StkEvent1Container event1Container, ImageView backImage,
      RecyclerView pdfList, TextView importText, TextView noDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.event1Container = event1Container;
    this.backImage = backImage;
    this.pdfList = pdfList;
    this.importText = importText;
    this.noDataText = noDataText;
  }
}
