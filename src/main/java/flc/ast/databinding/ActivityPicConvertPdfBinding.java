/*
 * Keeps five views of one activity layout as public final fields: an event container, a back
 * image, a RecyclerView and two text views. They are assigned once in the constructor, after the
 * binding component, root view and observed-field count are handed to ViewDataBinding, so the set
 * of views is fixed for the binding's lifetime.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.container.StkEvent1Container;

public abstract class ActivityPicConvertPdfBinding extends ViewDataBinding {
  @NonNull
  public final StkEvent1Container event1Container;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView pictureList;

  @NonNull
  public final TextView importText;

  @NonNull
  public final TextView noDataText;

  public ActivityPicConvertPdfBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StkEvent1Container event1Container, ImageView backImage,
      RecyclerView pictureList, TextView importText, TextView noDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.event1Container = event1Container;
    this.backImage = backImage;
    this.pictureList = pictureList;
    this.importText = importText;
    this.noDataText = noDataText;
  }
}
