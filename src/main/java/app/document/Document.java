package app.document;

import java.util.ArrayList;

/**
 * A source document being imported or laid out: its paragraphs, the stack of open tags of the
 * parser, its sections, and its layout settings.
 */
public class Document {
    public final ArrayList<Paragraph> paragraphs = new ArrayList<>();
    public final ArrayList<Tag> openTags = new ArrayList<>();
    public final ArrayList<Section> sections = new ArrayList<>();
    public LayoutSettings settings = new LayoutSettings();

    /** The innermost open tag, or null when none is open. */
    public Tag currentTag() {
        return openTags.isEmpty() ? null : openTags.get(openTags.size() - 1);
    }

    public Paragraph getParagraph(int index) {
        return paragraphs.get(index);
    }

    /** The last section, or null when there is none. */
    public Section getLastSection() {
        return sections.isEmpty() ? null : sections.get(sections.size() - 1);
    }
}
