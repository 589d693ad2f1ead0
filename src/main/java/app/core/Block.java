package app.core;

import java.util.ArrayList;

/**
 * A block of laid-out content: the spans it is made of, in order.
 */
public class Block {
    public final ArrayList<Span> spans = new ArrayList<>();
}
