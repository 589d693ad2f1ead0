/*
 * Keeps three views of one activity layout as public final fields: a back image, a PDFView and a
 * save text. The constructor sets them once, after the ViewDataBinding superclass receives the
 * binding component, root view and field count.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class ActivityPdfResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView saveText;

  public ActivityPdfResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, PDFView pdfView, TextView saveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.pdfView = pdfView;
    this.saveText = saveText;
  }
}
