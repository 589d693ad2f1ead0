package app.document;

/**
 * A range marker node with an id whose position custom XML markup may have displaced: 0 to the
 * next, 1 to the previous element, 2 not displaced.
 */
public interface DisplacedNode {
    int getId();

    int getDisplacement();
}
