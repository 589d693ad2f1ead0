/*
 * Shows a QR code that encodes this device's IP address and waits for the first client of the send
 * server. initView builds the QR and registers a connectivity receiver that redraws it. It also
 * asks TransferableSendManager to open its server and starts a background listener on port 8898.
 * When the first client arrives, the dialog replaces itself with SendProgressDialog. onStop
 * removes the receiver and the port listener, and clears the send manager only if sending never
 * began.
 */
package flc.ast.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.clad.yang.R;
import com.king.zxing.util.CodeUtils;
import com.valtaza.file.transfer.core.TransferableSendManager;

import flc.ast.databinding.DialogFileSendShowQrBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;
import java.net.ServerSocket;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.RxUtil;

public class FileSendShowQrDialog extends BaseSmartDialog<DialogFileSendShowQrBinding> {

    private ImageView mQrCodeView;
    private BroadcastReceiver mNetReceiver;
    private ServerSocket mServerSocket;
    /**
     * onStop sets this under the dialog's lock, so a port listener that opens its socket late
     * closes it at once.
     */
    private boolean mCheckStopped;

    /**
     * Becomes true once a client arrives; onStop reads it to decide whether to clear
     * TransferableSendManager.
     */
    boolean hasGoFileSend = false;

    public FileSendShowQrDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_file_send_show_qr;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initView(View view) {
        String model = Build.MODEL;
        mDataBinding.deviceNameText.setText(getContext().getString(R.string.my_device_hint)
                + (model != null ? model.trim().replaceAll("\\s*", "") : ""));
        hasGoFileSend = false;
        mQrCodeView = mDataBinding.qrCodeView;
        updateQrView(mQrCodeView);
        registerNetReceiver();

        TransferableSendManager.getInstance().createServerSocket(new TransferableSendManager.IServerCallback() {
            @Override
            public void onFirstClientCome() {
                showSendProgressDialog();
            }
        });

        createCheckConnectTask();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!hasGoFileSend) {
            TransferableSendManager.getInstance().clear();
        }
        unregisterNetReceiver();
        destroyCheckConnectTask();
    }

    private void showSendProgressDialog() {
        // Sending has started: the QR code gives way to the progress, and the send manager keeps its items.
        hasGoFileSend = true;
        // The flag must be set before this call, because dismissing leads to onStop, which would
        // otherwise clear the send manager.
        dismiss();
        SendProgressDialog dialog = new SendProgressDialog(getContext());
        dialog.setListener(new SendProgressDialog.SendProgressListener() {
            @Override
            public void onFinish() {
                ToastUtils.showShort(R.string.send_finish_transfer);
            }
        });
        dialog.show();
    }

    private void createCheckConnectTask() {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                try {
                    // Answers every client that checks the port, until onStop closes it
                    ServerSocket socket = new ServerSocket(8898);
                    // The lock orders this with destroyCheckConnectTask: if onStop already ran,
                    // the new socket is closed here instead of being left open with no one to
                    // close it.
                    synchronized (FileSendShowQrDialog.this) {
                        if (mCheckStopped) {
                            socket.close();
                        } else {
                            mServerSocket = socket;
                        }
                    }
                    // accept blocks until a client connects or the socket is closed; closing makes
                    // it throw, and the catch ends the loop.
                    while (!socket.isClosed()) {
                        socket.accept().close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Emits true once the socket is closed, including when onStop closes it to end the
                // wait.
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean success) {
            }
        });
    }

    private void destroyCheckConnectTask() {
        synchronized (FileSendShowQrDialog.this) {
            mCheckStopped = true;
            // If the listener has not opened its socket yet, mServerSocket is still null, and
            // mCheckStopped makes the listener close its socket itself.
            IOUtil.close(mServerSocket);
        }
    }

    private void registerNetReceiver() {
        // The null check stops a second call from registering a duplicate receiver.
        if (mNetReceiver == null) {
            mNetReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 网络断开或连接时刷新ip(qr code)
                    updateQrView(mQrCodeView);
                }
            };
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            getContext().registerReceiver(mNetReceiver, intentFilter);
        }
    }

    private void unregisterNetReceiver() {
        if (mNetReceiver != null) {
            // Nulling the field lets a later registerNetReceiver register again and stops a second
            // unregister.
            getContext().unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
        }
    }

    private String getIp() {
        // getIPAddress(true) asks for an IPv4 address and serves as the fallback.
        String res = NetworkUtils.getIPAddress(true);
        try {
            // The Wi-Fi address is preferred
            String ip = NetworkUtils.getIpAddressByWifi();
            // The value from getIPAddress(true) is kept when Wi-Fi has no address or the lookup
            // throws.
            if (!TextUtils.isEmpty(ip) && !"0.0.0.0".equals(ip)) {
                res = ip;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    private void updateQrView(ImageView imageView) {
        // The QR bitmap size is 300 dp, converted to pixels for the current screen density.
        int w = SizeUtils.dp2px(300);
        String ip = getIp();
        if (TextUtils.isEmpty(ip)) {
            // With no address, the QR encodes a fixed placeholder text instead.
            ip = "invalid_ip";
        }
        imageView.setImageBitmap(CodeUtils.createQRCode(ip, w));
    }
}
