package app.document;

import java.util.ArrayList;

/**
 * The sections of a document model, in order.
 */
public final class SectionList {
    public final ArrayList<Node2> items = new ArrayList<>();
}
