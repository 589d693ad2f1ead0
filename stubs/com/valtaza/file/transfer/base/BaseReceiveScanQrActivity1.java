// Stand-in for the maker's file transfer module (com.valtaza.file.transfer), which no registry serves.
package com.valtaza.file.transfer.base;

import android.util.Patterns;

import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.king.zxing.ViewfinderView;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import stark.common.basic.utils.RxUtil;

/**
 * The receiver's scanning screen. The QR code a sender shows holds its IPv4 address; once one is read, the
 * sender's check port is tried: when it answers, {@link #goFileReceiveActivity(String)} gets the address,
 * otherwise (or when the code holds no address) {@link #onScanResultFailure()} is told and scanning goes on.
 */
public abstract class BaseReceiveScanQrActivity1 extends CaptureActivity {

    /**
     * The port on which a sender showing its QR code answers a check.
     */
    public static final int CHECK_PORT = 8898;
    private static final int CHECK_TIMEOUT_MS = 3000;

    protected ViewfinderView mViewfinderView;

    /**
     * Receives from the sender at {@code serverIp}.
     */
    public abstract void goFileReceiveActivity(String serverIp);

    /**
     * The code read was not the address of a sender that can be reached.
     */
    public abstract void onScanResultFailure();

    @Override
    public boolean onScanResultCallback(Result result) {
        String ip = result.getText() == null ? "" : result.getText().trim();
        if (!Patterns.IP_ADDRESS.matcher(ip).matches()) {
            scanFailed();
            return true;
        }
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                boolean reached;
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(ip, CHECK_PORT), CHECK_TIMEOUT_MS);
                    reached = true;
                } catch (IOException e) {
                    reached = false;
                }
                emitter.onNext(reached);
            }

            @Override
            public void accept(Boolean reached) {
                if (reached) {
                    goFileReceiveActivity(ip);
                } else {
                    scanFailed();
                }
            }
        });
        return true;
    }

    private void scanFailed() {
        onScanResultFailure();
        getCameraScan().setAnalyzeImage(true);
    }
}
