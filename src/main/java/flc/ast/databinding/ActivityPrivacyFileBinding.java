/*
 * Keeps a back image and a RecyclerView of one activity layout as public final fields. They are
 * set once in the constructor, after ViewDataBinding gets the binding component, root view and
 * observed-field count.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityPrivacyFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView folderList;

  public ActivityPrivacyFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, RecyclerView folderList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.folderList = folderList;
  }
}
