/*
 * Keeps two images and a save text of one activity layout as public final fields. They are
 * assigned once in the constructor, after ViewDataBinding receives the binding component, root
 * view and count of observed fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPicResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView convertedImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView saveText;

  public ActivityPicResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView convertedImage, ImageView backImage, TextView saveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.convertedImage = convertedImage;
    this.backImage = backImage;
    this.saveText = saveText;
  }
}
