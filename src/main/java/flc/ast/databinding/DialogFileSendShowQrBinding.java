package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the send QR dialog: this device's name and the QR code of its address.
 */
public abstract class DialogFileSendShowQrBinding extends ViewDataBinding {

    @NonNull
    public final TextView deviceNameText;

    @NonNull
    public final ImageView qrCodeView;

    public DialogFileSendShowQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView qrCodeView, TextView deviceNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceNameText = deviceNameText;
        this.qrCodeView = qrCodeView;
    }
}
