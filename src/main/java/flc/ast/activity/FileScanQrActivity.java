package flc.ast.activity;

import android.view.View;
import android.widget.ImageView;

import com.clad.yang.R;
import com.king.zxing.ViewfinderView;
import com.valtaza.file.transfer.base.BaseReceiveScanQrActivity1;

import flc.ast.dialog.ReceiverProgressDialog;

import stark.common.basic.utils.StatusBarUtils;

public class FileScanQrActivity extends BaseReceiveScanQrActivity1 {
    /**
     * Shows receive progress in a dialog instead of opening another screen; hasSuccess starts
     * false for each scan.
     */
    private void ShowReceiverDialog(String serverIp) {
        ReceiverProgressDialog dialog = new ReceiverProgressDialog(this);
        dialog.hasSuccess = false;
        dialog.serverIp = serverIp;
        dialog.setListener(new ReceiverProgressDialog.ReceiveProgressListener() {

        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_scan_qr;
    }

    @Override
    public void goFileReceiveActivity(String serverIp) {
        // serverIp from the scan goes straight to the dialog.
        ShowReceiverDialog(serverIp);
    }

    @Override
    public void onScanResultFailure() {

    }

    @Override
    public void initUI() {
        // super runs first so the base class sets up its views before they are changed here.
        super.initUI();
        StatusBarUtils.with(this).init();
        StatusBarUtils.setSystemStatusTextColor(false, this);
        mViewfinderView = (ViewfinderView) this.findViewById(getViewfinderViewId());
        if (mViewfinderView != null) {
            // Clears the viewfinder label; skipped when the layout has no viewfinder.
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
