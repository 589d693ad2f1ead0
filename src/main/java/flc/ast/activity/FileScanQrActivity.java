/*
 * Scanner screen for the receiving side of a file transfer. The base class scans a QR code; once
 * that yields a server address, goFileReceiveActivity opens ReceiverProgressDialog with it instead
 * of a new screen, and when the dialog finishes, received contacts are saved and this screen
 * closes. A failed scan only shows a toast.
 */
package flc.ast.activity;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.clad.yang.R;
import com.king.zxing.ViewfinderView;
import com.valtaza.file.transfer.base.BaseReceiveScanQrActivity1;

import flc.ast.bean.SelectFileBean;
import flc.ast.dialog.ReceiverProgressDialog;

import stark.common.basic.utils.ContactUtil;
import stark.common.basic.utils.StatusBarUtils;

public class FileScanQrActivity extends BaseReceiveScanQrActivity1 {
    private void ShowReceiverDialog(String serverIp) {
        ReceiverProgressDialog dialog = new ReceiverProgressDialog(this);
        // Each scan gets a new dialog with hasSuccess reset to false and the scanned address.
        dialog.hasSuccess = false;
        dialog.serverIp = serverIp;
        dialog.setListener(new ReceiverProgressDialog.ReceiveProgressListener() {
            @Override
            public void onFinish() {
                // Files are stored by the receiver as they arrive; received contacts go into the
                // address book.
                for (SelectFileBean contact : dialog.contactList) {
                    // addContact gets the path field as its second value, the same field the
                    // sending screen fills with the phone number.
                    ContactUtil.addContact(contact.getName(), contact.getPath());
                }
                ToastUtils.showShort(R.string.receive_finish_transfer);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_scan_qr;
    }

    @Override
    public void goFileReceiveActivity(String serverIp) {
        ShowReceiverDialog(serverIp);
    }

    @Override
    public void onScanResultFailure() {
        ToastUtils.showShort(R.string.scan_fail_transfer);
    }

    @Override
    public void initUI() {
        super.initUI();
        StatusBarUtils.with(this).init();
        StatusBarUtils.setSystemStatusTextColor(false, this);
        // The finder view is looked up by the base class's id, and its label text is blanked when
        // present.
        mViewfinderView = (ViewfinderView) this.findViewById(getViewfinderViewId());
        if (mViewfinderView != null) {
            mViewfinderView.setLabelText("");
        }
        ImageView ivBack = this.findViewById(R.id.ivFileScanBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
