package app.document;

/**
 * A text container written vertically, with the extra height (o) and width (p) its frame needs, in
 * thousandths of a point.
 */
public class VerticalTextContainer extends TextContainerLayout {
    public int o;
    public int p;
}
