/*
 * Holds the progress dialog's bar and tip text as final fields. DialogProgressStyleBindingImpl
 * passes them in slot order 1 and 2, so the constructor takes the progress bar first and then the
 * tip text.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the transfer progress dialog: the bar and the tip above it.
 */
public abstract class DialogProgressStyleBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tipText;

    public DialogProgressStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.tipText = tipText;
    }
}
