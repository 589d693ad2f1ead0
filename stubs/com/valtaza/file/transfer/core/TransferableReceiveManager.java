// Stand-in for the maker's file transfer module (com.valtaza.file.transfer), which no registry serves.
package com.valtaza.file.transfer.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import stark.common.basic.utils.IOUtil;

/**
 * The receiving end: connects to a sender, stores what it sends (files under the app's files folder, in
 * {@code FileTransfer}) and answers for each item. All callbacks arrive on the main thread. When the sender
 * cannot be reached or is lost, the items not received still count, so that the count reaches the total.
 */
public class TransferableReceiveManager {

    private static final String TAG = "TransferableReceive";
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final TransferableReceiveManager INSTANCE = new TransferableReceiveManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IReceiveListener mListener;

    public static TransferableReceiveManager getInstance() {
        return INSTANCE;
    }

    public void setListener(IReceiveListener listener) {
        mListener = listener;
    }

    /**
     * Connects, off the main thread, to the sender at {@code serverIp} and receives its items.
     */
    public void connectSender(String serverIp) {
        Thread thread = new Thread(() -> receive(serverIp), "transfer-receive");
        thread.setDaemon(true);
        thread.start();
    }

    private void receive(String serverIp) {
        Socket socket = new Socket();
        int total = 0;
        int done = 0;
        try {
            socket.connect(new InetSocketAddress(serverIp, TransferWire.DATA_PORT), CONNECT_TIMEOUT_MS);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            total = in.readInt();
            int count = total;
            mMainHandler.post(() -> {
                if (mListener != null) {
                    mListener.onGetTotalReceiveCount(count);
                }
            });
            while (done < total) {
                Transferable item = TransferWire.read(in);
                out.writeBoolean(item != null);
                out.flush();
                done++;
                postComplete(item, total, done);
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "sender lost", e);
            if (total == 0) {
                mMainHandler.post(() -> {
                    if (mListener != null) {
                        mListener.onGetTotalReceiveCount(0);
                        mListener.onCompleteCount(0, 0);
                    }
                });
            }
            for (int i = done; i < total; i++) {
                postComplete(null, total, i + 1);
            }
        } finally {
            IOUtil.close(socket);
        }
    }

    private void postComplete(Transferable item, int total, int done) {
        mMainHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            if (item != null) {
                mListener.onReceivedTransferable(item);
            }
            mListener.onCompleteCount(total, done);
        });
    }

    public interface IReceiveListener {
        void onGetTotalReceiveCount(int count);

        void onReceivedTransferable(@NonNull Transferable transferable);

        void onCompleteCount(int total, int completeCnt);
    }
}
