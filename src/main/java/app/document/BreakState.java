package app.document;

/**
 * What a flow box generates from a section during one layout: the boxes of the first part, of
 * the second part and the marker. A part with an object counts one box.
 */
public final class BreakState {
    /** The number of boxes one part generates. */
    public static final class Part {
        public final int count;

        public Part(int count) {
            this.count = count;
        }
    }

    public final SectionNode section;
    public final Part first;
    public final Part second;
    /** Whether the layout shows the marker (it is laid out inline). */
    public final boolean withMarker;

    /**
     * @param inline whether generated boxes are laid out inline; only then is the marker shown
     * @param withSecond whether the second part is generated
     */
    public BreakState(SectionNode section, boolean inline, boolean withSecond) {
        this.section = section;
        this.first = new Part(countOf(section, false));
        this.second = new Part(withSecond ? countOf(section, true) : 0);
        this.withMarker = inline;
    }

    private static int countOf(SectionNode section, boolean second) {
        PropertyHolder part = section.getPart(second);
        if (part != null && part.hasObject()) {
            return 1;
        }
        return section.getTexts().count(second);
    }

    /** The kind of marker: -1 none, 0 a bullet, 1 a space. */
    public int markerKind() {
        return section.getTexts().markerKind;
    }

    /** The number of marker boxes to generate: 1 when a marker is shown, else 0. */
    public int markerCount() {
        return withMarker && markerKind() >= 0 ? 1 : 0;
    }
}
