package app.document;

/**
 * A text container written vertically, with the extra height (o) and width (p) its frame needs, in
 * thousandths of a point.
 */
public class rm1 extends tm1 {
    public int o;
    public int p;
}
