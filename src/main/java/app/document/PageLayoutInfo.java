package app.document;

/**
 * How the pages of a section are laid out; direction 3 makes headers and footers measure against
 * the document's first section.
 */
public final class PageLayoutInfo {
    public final Section owner;
    public int direction;

    public PageLayoutInfo(Section owner, int direction) {
        this.owner = owner;
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }
}
