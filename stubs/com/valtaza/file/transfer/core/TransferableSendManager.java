// Stand-in for the maker's file transfer module (com.valtaza.file.transfer), which no registry serves.
package com.valtaza.file.transfer.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.IOUtil;

/**
 * The sending end: holds the items to send and serves them to the first receiver that connects to
 * {@link TransferWire#DATA_PORT}. Sending starts by itself once that receiver is there; an item counts as
 * done when the receiver has answered for it. All callbacks arrive on the main thread.
 */
public class TransferableSendManager {

    private static final String TAG = "TransferableSend";
    private static final TransferableSendManager INSTANCE = new TransferableSendManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private List<Transferable> mTransferables = new ArrayList<>();
    private ServerSocket mServerSocket;
    private ISendListener mSendListener;
    private ISendListener1 mSendListener1;

    public static TransferableSendManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setTransferables(List<Transferable> transferables) {
        mTransferables = new ArrayList<>(transferables);
    }

    public void setSendListener(ISendListener listener) {
        mSendListener = listener;
    }

    public void setSendListener1(ISendListener1 listener) {
        mSendListener1 = listener;
    }

    /**
     * Opens the data port and waits, off the main thread, for a receiver; {@code callback} hears when the first
     * one comes, then the items go to it.
     */
    public synchronized void createServerSocket(IServerCallback callback) {
        IOUtil.close(mServerSocket);
        ServerSocket server;
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(TransferWire.DATA_PORT));
        } catch (IOException e) {
            Log.e(TAG, "cannot open the data port", e);
            return;
        }
        mServerSocket = server;
        List<Transferable> items = mTransferables;
        Thread thread = new Thread(() -> serve(server, items, callback), "transfer-send");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Drops the items and the listeners and closes the data port.
     */
    public synchronized void clear() {
        mTransferables = new ArrayList<>();
        IOUtil.close(mServerSocket);
        mServerSocket = null;
        mSendListener = null;
        mSendListener1 = null;
    }

    private void serve(ServerSocket server, List<Transferable> items, IServerCallback callback) {
        Socket client;
        try {
            client = server.accept();
        } catch (IOException e) {
            // closed before a receiver came
            return;
        }
        mMainHandler.post(callback::onFirstClientCome);
        int total = items.size();
        int done = 0;
        try {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(client.getOutputStream()));
            DataInputStream in = new DataInputStream(new BufferedInputStream(client.getInputStream()));
            out.writeInt(total);
            out.flush();
            for (Transferable item : items) {
                TransferWire.write(out, item);
                out.flush();
                boolean stored = in.readBoolean();
                done++;
                postComplete(item, stored, total, done);
            }
        } catch (IOException e) {
            Log.e(TAG, "receiver lost", e);
        } finally {
            // items that could not go count as failed, so that the count still reaches the total
            for (int i = done; i < total; i++) {
                postComplete(items.get(i), false, total, i + 1);
            }
            IOUtil.close(client);
            IOUtil.close(server);
        }
    }

    private void postComplete(Transferable item, boolean success, int total, int done) {
        mMainHandler.post(() -> {
            if (mSendListener1 != null) {
                mSendListener1.onCompleteItem(item, success);
            }
            if (mSendListener != null) {
                mSendListener.onCompleteCount(total, done);
            }
        });
    }

    public interface IServerCallback {
        void onFirstClientCome();
    }

    public interface ISendListener {
        void onCompleteCount(int total, int completeCnt);
    }

    public interface ISendListener1 {
        void onCompleteItem(Transferable transferable, boolean success);
    }
}
