/*
 * Holds page layout settings around a PageLayout. withLayout clones the settings and gives the
 * copy a layout copied for another document, so the original's layout is not reused by the copy.
 * hashCode starts from the layout's hash: hidden settings hash as the layout alone, otherwise the
 * locked flag is mixed in, and zoom is mixed in only when locked.
 */
package app.document;

import app.core.HashUtils;

public final class LayoutSettings implements Cloneable {

    public int zoom = 1;
    public boolean locked;
    public int pageWidth;
    public int pageHeight;
    public boolean hidden;
    public PageLayout layout;

    public LayoutSettings() {
    }

    public final LayoutSettings withLayout(DocumentPart document) {
        try {
            LayoutSettings copy = (LayoutSettings) clone();
            copy.layout = this.layout.copyFor(document);
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public final int hashCode() {
        int result = this.layout.hashCode();
        if (this.hidden) {
            return result;
        }
        result = result * 397 ^ HashUtils.hash(this.locked);
        if (this.locked) {
            result = result * 397 ^ this.zoom;
        }
        return result;
    }

    public LayoutSettings(DocumentPart document, int kind) {
        this.layout = new PageLayout(document, kind);
    }
}
