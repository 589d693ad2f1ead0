package app.document;

/**
 * A list level as a list override restates it for one document: the level and the part it
 * belongs to.
 */
public class PageLayout extends ListLevel implements Cloneable {
    public DocumentPart document;

    /** A level with the given index for a document part. */
    public PageLayout(DocumentPart document, int levelIndex) {
        this.document = document;
        this.level = levelIndex;
    }

    public int getLevelIndex() {
        return level;
    }

    /** A copy of this level that belongs to another document part. */
    public PageLayout copyFor(DocumentPart target) {
        PageLayout copy = new PageLayout(target, level);
        copy.numberFormat = numberFormat;
        copy.alignment = alignment;
        copy.startAt = startAt;
        copy.text = text;
        copy.follow = follow;
        copy.legal = legal;
        copy.noRestart = noRestart;
        copy.previous = previous;
        copy.legacyInfo = legacyInfo;
        copy.styleIndex = styleIndex;
        copy.pictureIndex = pictureIndex;
        copy.runProperties.putAll(runProperties);
        copy.paragraphProperties.putAll(paragraphProperties);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PageLayout)) {
            return false;
        }
        PageLayout other = (PageLayout) o;
        return level == other.level && numberFormat == other.numberFormat && alignment == other.alignment
                && startAt == other.startAt && text.equals(other.text) && follow == other.follow
                && styleIndex == other.styleIndex && runProperties.equals(other.runProperties)
                && paragraphProperties.equals(other.paragraphProperties);
    }

    @Override
    public int hashCode() {
        int result = level;
        result = result * 397 ^ numberFormat;
        result = result * 397 ^ startAt;
        result = result * 397 ^ text.hashCode();
        return result;
    }
}
