/*
 * Iterable that returns itself from iterator(). A second for-each therefore continues from
 * wherever the first one stopped.
 */
package app.document;

import java.util.Iterator;

public abstract class IntegerIterable implements Iterable<Integer>, Iterator<Integer> {

    @Override
    public java.util.Iterator<Integer> iterator() {
        return this;
    }

}
