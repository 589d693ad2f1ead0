package app.core;

import app.document.ZipArchive;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * The package an ePub (or another zip-based format) is written into: its archive, whose files
 * are added while the document is saved, and the writing of the whole package at the end.
 */
public final class FieldContext {
    /** The archive being built, a ZipArchive. */
    public final Object archive;

    /** A package whose archive compresses its files as compression tells (see ZipArchive). */
    public FieldContext(int compression) {
        this.archive = new ZipArchive(compression);
    }

    /**
     * Writes the package, its mimetype entry holding mimeType first, to the file at outputPath, or
     * to stream when outputPath is null.
     */
    public void writeMimeType(String outputPath, String mimeType, ByteSink stream) {
        ZipArchive zip = (ZipArchive) archive;
        try {
            if (outputPath != null) {
                try (OutputStream out = new FileOutputStream(outputPath)) {
                    zip.save(out, mimeType);
                }
            } else if (stream != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                zip.save(out, mimeType);
                byte[] bytes = out.toByteArray();
                stream.write(bytes, 0, bytes.length);
            } else {
                throw new IllegalArgumentException("Neither an output path nor a stream is given.");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
