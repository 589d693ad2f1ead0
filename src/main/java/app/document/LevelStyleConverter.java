package app.document;

import app.core.StyleCollection;

/**
 * Gives copied paragraphs the style of an index level (the built-in style with identifier level,
 * such as 10 for Index 1), made in the styles when missing.
 */
public final class LevelStyleConverter implements NodeConverter {
    public final int level;
    public final StyleCollection styles;
    /** 1: the paragraphs take the style; 0: the copies are left as they are. */
    public final int mode;

    public LevelStyleConverter(int level, StyleCollection styles, int mode) {
        this.level = level;
        this.styles = styles;
        this.mode = mode;
    }

    @Override
    public void convert(DocNode copy) {
        if (mode == 0) {
            return;
        }
        if (copy instanceof ParagraphNode) {
            Extension style = styles.findOrCreateStyle(level, true);
            ((ParagraphNode) copy).properties.set(1000, style.id);
        } else if (copy instanceof ContainerNode) {
            for (DocNode child = ((ContainerNode<?>) copy).firstChild; child != null; child = child.nextSibling) {
                convert(child);
            }
        }
    }
}
