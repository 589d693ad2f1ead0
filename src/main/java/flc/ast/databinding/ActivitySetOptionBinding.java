/*
 * Keeps a back image, a RecyclerView and a save text of one activity layout as public final
 * fields. They are set once in the constructor, after ViewDataBinding receives the binding
 * component, root view and observed-field count.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySetOptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final TextView saveText;

  public ActivitySetOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, RecyclerView optionList, TextView saveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.optionList = optionList;
    this.saveText = saveText;
  }
}
