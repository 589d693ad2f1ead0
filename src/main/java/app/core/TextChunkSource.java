package app.core;

import java.util.ArrayList;

/**
 * Text that can be split into the chunks it is laid out in.
 */
public interface TextChunkSource {
    String getText();

    /** The chunks of the text, in order. */
    ArrayList<TextChunk> toChunks();
}
