package app.document;

import java.util.ArrayList;
import java.util.Date;

/**
 * The state shared by the destinations reading one RTF document: the document being built, the
 * current section and its sink, the border being read, revision details and what was skipped.
 */
public class RtfTokenProcessor {
    /** Receives section properties as each section is complete. */
    public interface SectionSink {
        void applySection(Platform properties, Platform previous);
    }

    /** The layout being built; its current section holds the properties being read. */
    public interface LayoutState {
        SectionState getCurrentSection();
    }

    /** A section of the layout. */
    public interface SectionState {
        Platform getProperties();
    }

    public final HostWindow document;
    public SectionSink sectionHandler;
    public LayoutState layout;
    /** Whether a nested list table group is being read. */
    public boolean nestedListGroup;
    public String revisionAuthor;
    public Date revisionDate;
    /** The border the following border keywords describe. */
    public Platform currentBorder;
    /** The keywords no destination knew, in reading order. */
    public final ArrayList<String> unknownKeywords = new ArrayList<>();
    /** Text of groups that keep no text. */
    public final StringBuilder skippedText = new StringBuilder();
    /** The nesting depth of groups inside destinations. */
    public int depth;
    /** Where the nodes read go, and the id the next numbered node takes. */
    public final NodeChain nodes = new NodeChain();
    /** The field types the document defines, by code. */
    public final FieldTypeTable fieldTypes = new FieldTypeTable();

    public RtfTokenProcessor(HostWindow document) {
        this.document = document;
    }

    /**
     * Starts a border stored under key in properties; the border keywords that follow describe
     * it.
     */
    public void readBorder(Platform properties, int key) {
        Platform border = new Platform();
        properties.setProperty(key, border);
        currentBorder = border;
    }
}
