package app.document;

import app.core.EntryMap;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The files of a zip archive being built, by path in the order they were added, and how they are
 * compressed: 0 best compression, 1 fastest, 2 none.
 */
public final class ZipArchive {
    public final int compression;
    public final Map<String, ZipFileEntry> entries = new EntryMap<String, ZipFileEntry>();

    public ZipArchive(int compression) {
        this.compression = compression;
    }

    /** Adds what was written to file as an entry of the archive, replacing one of the same path. */
    public void writeEntry(FileOutput file) {
        ((EntryMap<String, ZipFileEntry>) entries).insert(file.path, new ZipFileEntry(file.path, file.stream.toByteArray()), true);
    }

    /**
     * Writes the archive to out. A mimetype entry with mimeType comes first and is stored
     * uncompressed, as ePub and OpenDocument readers expect; a null mimeType writes none.
     */
    public void save(OutputStream out, String mimeType) throws IOException {
        ZipOutputStream zip = new ZipOutputStream(out);
        if (mimeType != null) {
            byte[] data = mimeType.getBytes(StandardCharsets.US_ASCII);
            ZipEntry entry = new ZipEntry("mimetype");
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(data.length);
            CRC32 crc = new CRC32();
            crc.update(data);
            entry.setCrc(crc.getValue());
            zip.putNextEntry(entry);
            zip.write(data);
            zip.closeEntry();
        }
        switch (compression) {
            case 1:
                zip.setLevel(Deflater.BEST_SPEED);
                break;
            case 2:
                zip.setLevel(Deflater.NO_COMPRESSION);
                break;
            default:
                zip.setLevel(Deflater.BEST_COMPRESSION);
                break;
        }
        for (ZipFileEntry file : entries.values()) {
            zip.putNextEntry(new ZipEntry(file.path));
            zip.write(file.content);
            zip.closeEntry();
        }
        zip.finish();
    }
}
