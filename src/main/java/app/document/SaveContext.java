package app.document;

import app.core.BufferedByteSource;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The state of one save of a document: the document, its save options, the path it was loaded
 * from and the path the output goes to (null when it goes to a stream).
 */
public class SaveContext extends OutputContainer {
    /** The save options; a saver casts them to its own options type, such as SaveOptions. */
    public Object options;
    /** The file the document was loaded from, or null. */
    public String sourcePath;
    /** The file the output is written to, or null when it goes to a stream. */
    public String outputPath;
    /** The stream the output is written to, or null when it goes to outputPath. */
    public BufferedByteSource output;
    /** Whether the document is a frames page, whose web settings hold a frameset. */
    public boolean hasFrames;
    /**
     * The steps that prepare the document before its parts are written, queued by whoever sets up
     * the save, in three rounds that run one after the other (each step of a round may queue steps
     * of a later round).
     */
    public final ArrayList<Runnable> firstBatch = new ArrayList<>();
    public final ArrayList<Runnable> secondBatch = new ArrayList<>();
    public final ArrayList<Runnable> thirdBatch = new ArrayList<>();

    public SaveContext(ParaElement source, HostWindow document, Object options, String sourcePath, String outputPath) {
        super(source, document);
        this.options = options;
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
    }

    /** Starts the save: the document and its options must be set. */
    public void begin() {
        Objects.requireNonNull(document, "document");
        Objects.requireNonNull(options, "options");
    }

    /** Runs the steps of a round in order and empties it. */
    public void process(ArrayList<Runnable> batch) {
        for (int i = 0; i < batch.size(); i++) {
            batch.get(i).run();
        }
        batch.clear();
    }
}
