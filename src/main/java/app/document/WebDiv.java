package app.document;

import java.util.ArrayList;

/**
 * An HTML div of a document read from HTML: its id, whether it is a block quote or the body,
 * its margins in twips and the divs it holds.
 */
public final class WebDiv {
    public int id;
    public boolean blockQuote;
    public boolean bodyDiv;
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public final ArrayList<WebDiv> children = new ArrayList<>();
}
