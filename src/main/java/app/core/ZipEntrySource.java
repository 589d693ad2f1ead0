/*
 * Reads zip entries one after another from a ByteSource wrapped in a ZipInputStream. nextEntry
 * must return true before the entry accessors or readEntry are used, because they all read
 * currentEntry. Checked exceptions from the stream are rethrown unchecked.
 */
package app.core;

import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipEntrySource extends ArchiveEntrySource {
    public ZipInputStream zipStream;
    public ZipEntry currentEntry;

    public ZipEntrySource(ByteSource byteSource) {
        this.zipStream = new ZipInputStream(new InputStreamAdapter(byteSource));
    }

    @Override
    public final void close() {
        try {
            zipStream.close();
        } catch (Throwable ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public final String getEntryName() {
        return currentEntry.getName();
    }

    @Override
    public final boolean nextEntry() {
        try {
            currentEntry = zipStream.getNextEntry();
            // getNextEntry returns null after the last entry, so this is false at the end.
            return currentEntry != null;
        } catch (Throwable ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public final int getEntrySize() {
        // ZipEntry.getSize returns -1 when the size is unknown, and the cast truncates sizes
        // beyond the int range.
        return (int) currentEntry.getSize();
    }

    @Override
    public final void readEntry(ByteSource byteSource) {
        BitPacker.copyStream(zipStream, byteSource, (int) currentEntry.getSize());
    }

    @Override
    public final DateValue getEntryTime() {
        return new DateValue(currentEntry.getTime(), 2L);
    }

    @Override
    public final int getEntryMethod() {
        return currentEntry.getMethod();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable propagates unchanged without being
        // declared.
        throw (T) thrown;
    }
}
