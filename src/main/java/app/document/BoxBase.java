package app.document;

import app.core.Box;

/**
 * Base of the layout boxes that lay out a node of the document.
 */
public abstract class BoxBase extends Box {

    protected BoxBase(int kind) {
        super(kind);
    }
}
