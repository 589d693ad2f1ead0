/*
 * Holds four views of one activity layout as public final fields: a back image, a RecyclerView and
 * two text views. A subclass constructor fills them once, passing the binding component, root view
 * and observed-field count straight to ViewDataBinding, so the views never change afterwards.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMyFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final TextView addFileText;

  @NonNull
  public final TextView noDataText;

  public ActivityMyFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, RecyclerView fileList, TextView addFileText, TextView noDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.fileList = fileList;
    this.addFileText = addFileText;
    this.noDataText = noDataText;
  }
}
