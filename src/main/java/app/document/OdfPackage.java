package app.document;

import app.core.MemoryStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * An OpenDocument package: its files (b), read from a zip archive or built up for writing.
 * Paths of files read are kept with a leading "/", as "/META-INF/manifest.xml".
 */
public class OdfPackage {
    public final OdfPackageFiles b = new OdfPackageFiles();

    /** An empty package. */
    public OdfPackage() {
    }

    /** The package held (as a zip archive) in a stream of a structured storage. */
    public OdfPackage(j.StorageStream entry) {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(entry.a))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if (e.isDirectory()) {
                    continue;
                }
                OdfPackageFile file = new OdfPackageFile("/" + e.getName());
                for (int n; (n = zip.read(buffer, 0, buffer.length)) > 0; ) {
                    file.b.write(buffer, 0, n);
                }
                b.b(file);
            }
        } catch (IOException e) {
            throw new IllegalStateException("The embedded OpenDocument package cannot be read.", e);
        }
    }

    /** The package as a zip archive; the mimetype file, if any, comes first and is stored. */
    public byte[] save() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            OdfPackageFile mimetype = b.a("mimetype");
            if (mimetype == null) {
                mimetype = b.a("/mimetype");
            }
            if (mimetype != null) {
                byte[] data = mimetype.b.toByteArray();
                ZipEntry e = new ZipEntry("mimetype");
                e.setMethod(ZipEntry.STORED);
                e.setSize(data.length);
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                crc.update(data);
                e.setCrc(crc.getValue());
                zip.putNextEntry(e);
                zip.write(data);
                zip.closeEntry();
            }
            for (OdfPackageFile file : b.b.values()) {
                if (file == mimetype) {
                    continue;
                }
                String name = file.a.startsWith("/") ? file.a.substring(1) : file.a;
                zip.putNextEntry(new ZipEntry(name));
                byte[] data = file.b.toByteArray();
                zip.write(data);
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
