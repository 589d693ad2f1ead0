package app.document;

import app.core.ByteSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * The base of the savers of a document's resource files, such as frame files: with a saving
 * callback the files go to it, otherwise they are written to the resource folder on disk.
 */
public abstract class ResourceSaver {
    /** The path of the document file being saved; null when the document is saved to a stream. */
    public final String baseFileName;
    /** The saving callback resources go to instead of disk, or null. */
    public final ListenerRegistry callback;
    /** The folder files are written to; empty for the document's own folder, relative to it otherwise. */
    public final String folder;
    /** The name links in the document give the folder; empty to use folder itself. */
    public final String folderAlias;
    /** The message of the error when a file must go to disk but the document goes to a stream. */
    public final String streamError;
    /** Whether resources are embedded in the document instead of saved apart (false for frame files). */
    public final boolean embedded;
    /** Whether file names are made unique in the folder (false for frame files, which keep theirs). */
    public final boolean uniqueNames;

    protected ResourceSaver(String baseFileName, ListenerRegistry callback, String folder, String folderAlias,
            String streamError, boolean embedded, boolean uniqueNames) {
        this.baseFileName = baseFileName;
        this.callback = callback;
        this.folder = folder;
        this.folderAlias = folderAlias;
        this.streamError = streamError;
        this.embedded = embedded;
        this.uniqueNames = uniqueNames;
    }

    /**
     * The folder files are written to. A document saved to a stream has none, which is an error
     * with streamError as its message.
     */
    public final File getDirectory() {
        if (baseFileName == null) {
            throw new IllegalStateException(streamError);
        }
        File documentFolder = new File(baseFileName).getAbsoluteFile().getParentFile();
        if (folder == null || folder.isEmpty()) {
            return documentFolder;
        }
        File dir = new File(folder);
        return dir.isAbsolute() ? dir : new File(documentFolder, folder);
    }

    /** Creates the folder files are written to when it does not exist yet. */
    public final void ensureDirectory() {
        File dir = getDirectory();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create folder " + dir);
        }
    }

    /** Opens fileName in the folder for writing, replacing an existing file. */
    public final ByteSource openOutput(String fileName) {
        File file = new File(getDirectory(), fileName);
        try {
            return new FileOutput(new FileOutputStream(file));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot open " + file, e);
        }
    }

    /** A write-only byte stream into a file; its length and position are the bytes written. */
    private static final class FileOutput extends ByteSource {
        private final OutputStream out;
        private long written;

        FileOutput(OutputStream out) {
            this.out = out;
        }

        @Override
        public long length() {
            return written;
        }

        @Override
        public long position() {
            return written;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            throw new IllegalStateException("A resource file is opened for writing only.");
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            try {
                out.write(buffer, offset, count);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            written += count;
        }

        @Override
        public void flush() {
            try {
                out.flush();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public void close() {
            try {
                out.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
