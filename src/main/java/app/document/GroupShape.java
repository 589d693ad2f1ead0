package app.document;

/**
 * Shape content that groups text-bearing drawing parts; its body keeps the name of the text
 * anchoring (such as "t", "ctr" or "b") and anchorIndex selects among the resolved anchors.
 */
public class GroupShape extends ServiceBase {
    public final Body body = new Body();
    public int anchorIndex;

    public Body getBody() {
        return body;
    }

    /**
     * The body properties of the group's text.
     */
    public static final class Body {
        /** The anchoring as written in the markup, or null when not given. */
        public String anchorName;

        public String getAnchorName() {
            return anchorName;
        }
    }
}
