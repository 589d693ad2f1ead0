package app.document;

import app.core.Alignment;
import java.util.ArrayList;

/**
 * What the writers of document content ask the export that owns them: the XML writer of the
 * part being written, ids, style ids, colors, images and targets, and where to report problems.
 */
public interface WriterHost {
    XmlWriter getWriter();

    /** 0 ECMA-376, 1 ISO transitional, 2 ISO strict. */
    int getCompatibilityMode();

    /** A new id, unique within the export (such as for bookmarks and revisions). */
    int nextId();

    /** The style id written for the style of the index. */
    String getStyleId(int index);

    /** The name of the shape whose name ends with the index (as "_s1025"), or null. */
    String lookupStyleId(int shapeNameIndex);

    /** The color as written in the markup (RRGGBB), or null for a color that cannot be written. */
    String colorToString(Alignment color);

    /** Stores the image (once) and returns the id of a relationship of the current part to it. */
    String writeImage(byte[] bytes);

    /** The id of an external relationship of the current part to the file, such as a linked image. */
    String resolveTargetFor(String fileName);

    /** The strings collected for the part being written. */
    ArrayList<String> getCurrentStringList();

    void reportError(int errorCode, String message);

    /** Whether the content being written is inside a field. */
    boolean isInField();

    /** The attribute a linked target is written in. */
    String getHrefAttribute();

    /** The attribute a relationship id is written in. */
    String getRelationshipIdAttribute();

    /** Writes the Word 2010 text effects of the run properties into the owner's writer. */
    void writeTextEffects(WriterHost owner, ConfigSource properties);
}
