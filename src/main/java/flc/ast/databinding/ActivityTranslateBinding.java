/*
 * Keeps eight views of one activity layout as public final fields: an EditText, an event
 * container, three images, a StkLinearLayout, a StkTextView and a TextView. All are assigned once
 * in the constructor, after ViewDataBinding receives the binding component, root view and
 * observed-field count, so a subclass must supply every view in the parameter order shown. The
 * class is abstract, so a concrete subclass supplies the binding methods.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkLinearLayout;

public abstract class ActivityTranslateBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputText;

  @NonNull
  public final StkEvent1Container event1Container;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final StkLinearLayout linearLayout;

  @NonNull
  public final StkTextView resultText;

  @NonNull
  public final TextView statusText;

  public ActivityTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputText, StkEvent1Container event1Container, ImageView leftImage,
      ImageView rightImage, ImageView actionImage, StkLinearLayout linearLayout,
      StkTextView resultText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputText = inputText;
    this.event1Container = event1Container;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.actionImage = actionImage;
    this.linearLayout = linearLayout;
    this.resultText = resultText;
    this.statusText = statusText;
  }
}
