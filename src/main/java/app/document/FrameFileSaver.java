package app.document;

import app.core.FileNameUtils;
import app.core.ListUtils;
import app.core.PrintUtils;
import app.core.StreamWriter;

/**
 * Saves frame files to disk, or adds them to the saving callback's resources.
 */
public final class FrameFileSaver extends ResourceSaver {

    public FrameFileSaver(String baseFileName, ListenerRegistry savingCallback) {
        super(baseFileName, savingCallback,
                "", "",
                "Frame file cannot be written to disk when saving the " +
                        "document to a stream.",
                false,
                false);
    }

    /**
     * Saves specified document frame file and returns its file name.
     */
    public final String saveFrame(FrameSource frame) {

        // Prepared before the file name and data are read.
        frame.prepare();

        frame.getFileName();
        // The same sanitized name is used for the resource or file and is returned.
        String normalizedFileName = FileNameUtils.sanitize(frame.getFileName());

        if (this.callback != null) {
            // With a saving callback the frame file is only added to its resources.
            byte[] data;
            // Data is read once, so the length matches the array passed.
            SavedResource resource = new SavedResource(null,
                    "application/octet-stream",
                    normalizedFileName,
                    data = frame.getData(),
                    0,
                    data.length);
            ListUtils.add(this.callback.resources, resource);
        } else {
            // The directory must exist before the output is opened.
            this.ensureDirectory();

            StreamWriter binWriter = PrintUtils.openWriter(this.openOutput(normalizedFileName));
            try {
                // Store the frame file in the specified directory.
                binWriter.stream.write(
                        frame.getData(),
                0,
                frame.getData().length);
            } finally {
                // Closed even when the write throws.
                binWriter.close();
            }
        }

        return normalizedFileName;
    }
}
