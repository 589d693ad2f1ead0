package app.document;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/**
 * Helpers of the OpenDocument export: packed sizes, links relative to the document and the
 * class ids of OLE storages.
 */
public final class OdfExportUtils {
    private OdfExportUtils() {
    }

    /** Packs a width and height, width in the low half. */
    public static long A(float width, float height) {
        return app.core.BitPacker.packSize(width, height);
    }

    /**
     * The link to a file as written in the package: relative to the document's folder when the
     * file is inside it (and relative is set), otherwise its absolute URI; a path without a
     * document folder is kept as is.
     */
    public static String q(String path, String basePath, boolean relative) {
        if (path == null || path.isEmpty()) {
            return path;
        }
        if (path.contains("://")) {
            return path;
        }
        File file = new File(path);
        if (relative && basePath != null && !basePath.isEmpty()) {
            String base = new File(basePath).getAbsoluteFile().getParent();
            String full = file.getAbsolutePath();
            if (base != null && full.startsWith(base + File.separator)) {
                // Links are relative to the package, which sits one level below the folder.
                return "../" + full.substring(base.length() + 1).replace(File.separatorChar, '/');
            }
        }
        return file.isAbsolute() ? file.toURI().toString() : path.replace(File.separatorChar, '/');
    }

    /** The class id of an OLE storage's root, or null when the bytes are not a storage. */
    public static OleRootInfo w(byte[] storage) {
        try {
            j.StorageDirectory root = new j.StructuredStorage(storage).a();
            ByteBuffer id = ByteBuffer.wrap(root.classId).order(ByteOrder.LITTLE_ENDIAN);
            long most = ((long) id.getInt() << 32) | ((id.getShort() & 0xFFFFL) << 16) | (id.getShort() & 0xFFFFL);
            long least = id.order(ByteOrder.BIG_ENDIAN).getLong();
            return new OleRootInfo(new Guid(new UUID(most, least).toString()));
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return null;
        }
    }
}
