package app.document;

import java.util.zip.ZipEntry;

/**
 * How the entries of a zip package are stored: deflated (the default) or stored as they are.
 */
public class ZipOptions {
    /** ZipEntry.DEFLATED or ZipEntry.STORED. */
    public int method = ZipEntry.DEFLATED;
}
