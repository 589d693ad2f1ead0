/*
 * Builds the whole zip in a memory buffer and then hands it to the output in a single write. The
 * content types entry goes first when it is set, then every part in list order. Each entry uses
 * the method from options, at the deflate level given to the constructor.
 */
package app.document;

import app.core.ByteSource;
import app.core.ByteUtil;
import app.core.PackagePart;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes an OPC package as a zip file: the content types entry first, then each part as an
 * entry named by its part name.
 */
public class ZipPackageWriter extends PackageWriter {
    /**
     * Supplies the compression method that writeEntry sets on every entry.
     */
    public final ZipOptions options;
    /** The deflate level, 0 to 9, or Deflater.DEFAULT_COMPRESSION. */
    public final int level;
    /** The [Content_Types].xml entry, set by ZipPackageUtils.finish; null before. */
    public byte[] contentTypes;

    public ZipPackageWriter() {
        this(new ZipOptions(), Deflater.DEFAULT_COMPRESSION);
    }

    public ZipPackageWriter(ZipOptions options, int level) {
        this.options = options;
        this.level = level;
    }

    @Override
    public void save(ByteSource output) throws IOException {
        // The zip is closed before the copy, so the buffer already holds the central directory
        // when output receives it.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(buffer)) {
            zip.setLevel(level);
            if (contentTypes != null) {
                writeEntry(zip, "[Content_Types].xml", contentTypes);
            }
            for (PackagePart part : parts) {
                // Drops the first character of the part name, so a name such as
                // "/word/document.xml" becomes the entry "word/document.xml".
                writeEntry(zip, part.name.substring(1), ByteUtil.toByteArray(part.stream));
            }
        }
        byte[] bytes = buffer.toByteArray();
        output.write(bytes, 0, bytes.length);
    }

    private void writeEntry(ZipOutputStream zip, String name, byte[] data) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setMethod(options.method);
        // A STORED entry has to carry its size, compressed size and CRC before putNextEntry.
        // ZipOutputStream rejects it without them, so all three are taken from the whole data
        // array.
        if (options.method == ZipEntry.STORED) {
            CRC32 crc = new CRC32();
            crc.update(data);
            entry.setSize(data.length);
            entry.setCompressedSize(data.length);
            entry.setCrc(crc.getValue());
        }
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
    }
}
