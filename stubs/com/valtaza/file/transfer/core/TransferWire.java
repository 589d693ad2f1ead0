// Stand-in for the maker's file transfer module (com.valtaza.file.transfer), which no registry serves.
package com.valtaza.file.transfer.core;

import android.net.Uri;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.Utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;

/**
 * The wire format between a sender and a receiver. The sender writes the number of items, then each item:
 * its type name, and for a file its name, kind and announced size followed by its bytes in chunks
 * ({@code int length, bytes}) closed by a chunk of length 0 ({@code -1} when the sender could not read the
 * file); for contacts their count and each name and phone. After each item the receiver answers one boolean:
 * whether it stored the item.
 */
final class TransferWire {

    /**
     * The port on which a sender serves its items.
     */
    static final int DATA_PORT = 8899;
    /**
     * Folder under the app's files folder where received files are stored.
     */
    static final String RECEIVE_FOLDER = "/FileTransfer";

    private static final int CHUNK = 64 * 1024;

    private TransferWire() {
    }

    static void write(DataOutputStream out, Transferable item) throws IOException {
        out.writeUTF(item.getTransferType().name());
        if (item.getTransferType() == TransferableType.FILE) {
            FileInfo info = (FileInfo) item;
            out.writeUTF(nonNull(info.getFileName()));
            out.writeUTF(info.getFileType() == null ? "" : info.getFileType().name());
            out.writeLong(info.getSize());
            InputStream in = null;
            try {
                in = Utils.getApp().getContentResolver().openInputStream(Uri.parse(info.getUriStr()));
            } catch (IOException | RuntimeException e) {
                // the file cannot be read: announced as failed below
            }
            if (in == null) {
                out.writeInt(-1);
                return;
            }
            byte[] buffer = new byte[CHUNK];
            try {
                int n;
                while (true) {
                    try {
                        n = in.read(buffer);
                    } catch (IOException e) {
                        out.writeInt(-1);
                        return;
                    }
                    if (n < 0) {
                        break;
                    }
                    if (n > 0) {
                        out.writeInt(n);
                        out.write(buffer, 0, n);
                    }
                }
                out.writeInt(0);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // read to the end already
                }
            }
        } else {
            List<ContactInfo> contacts = ((TfContactInfo) item).getContactInfoList();
            out.writeInt(contacts.size());
            for (ContactInfo contact : contacts) {
                out.writeUTF(nonNull(contact.getName()));
                out.writeUTF(nonNull(contact.getPhone()));
            }
        }
    }

    /**
     * Reads one item, storing a file's bytes under the app's receive folder.
     *
     * @return the item as stored here, or null when the sender could not send it or it could not be stored
     */
    static Transferable read(DataInputStream in) throws IOException {
        TransferableType type = TransferableType.valueOf(in.readUTF());
        if (type == TransferableType.CONTACT) {
            int count = in.readInt();
            List<ContactInfo> contacts = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                ContactInfo contact = new ContactInfo();
                contact.setName(in.readUTF());
                contact.setPhone(in.readUTF());
                contacts.add(contact);
            }
            return new TfContactInfo(contacts);
        }
        String name = in.readUTF();
        String kind = in.readUTF();
        in.readLong();
        File file = newFile(name);
        OutputStream out = file == null ? null : new FileOutputStream(file);
        long written = 0;
        boolean complete = false;
        try {
            byte[] buffer = new byte[CHUNK];
            while (true) {
                int length = in.readInt();
                if (length <= 0) {
                    complete = length == 0;
                    break;
                }
                while (length > 0) {
                    int n = in.read(buffer, 0, Math.min(length, buffer.length));
                    if (n < 0) {
                        throw new IOException("sender closed the connection");
                    }
                    if (out != null) {
                        out.write(buffer, 0, n);
                    }
                    written += n;
                    length -= n;
                }
            }
        } finally {
            if (out != null) {
                out.close();
            }
            if (!complete && file != null) {
                file.delete();
            }
        }
        if (!complete || file == null) {
            return null;
        }
        FileInfo info = new FileInfo();
        info.setFileName(file.getName());
        info.setFileType(kind.isEmpty() ? null : FileType.valueOf(kind));
        info.setSize(written);
        info.setUriStr(Uri.fromFile(file).toString());
        return info;
    }

    /**
     * @return a new file in the receive folder named after {@code name}, numbered when that name is taken; null
     * when the folder cannot be made
     */
    private static File newFile(String name) {
        String base = PathUtils.getExternalAppFilesPath();
        if (base.isEmpty()) {
            base = PathUtils.getInternalAppFilesPath();
        }
        File dir = new File(base + RECEIVE_FOLDER);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String safe = name.replace('/', '_').replace('\\', '_');
        if (safe.isEmpty() || safe.equals(".") || safe.equals("..")) {
            safe = "file";
        }
        int dot = safe.lastIndexOf('.');
        String stem = dot > 0 ? safe.substring(0, dot) : safe;
        String ext = dot > 0 ? safe.substring(dot) : "";
        File file = new File(dir, safe);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, stem + " (" + i + ")" + ext);
        }
        return file;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
