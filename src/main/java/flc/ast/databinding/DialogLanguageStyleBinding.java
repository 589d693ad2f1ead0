/*
 * Abstract binding base whose constructor takes a RecyclerView but forwards only the component,
 * root and observed-field count to ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogLanguageStyleBinding extends ViewDataBinding {

  public DialogLanguageStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLanguageList) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
