package app.core;

import java.util.ArrayList;

/**
 * The styles of a document, in definition order.
 */
public class StyleCollection {
    public final ArrayList<Object> items = new ArrayList<>();
}
