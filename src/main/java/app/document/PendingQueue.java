/*
 * Holds pending items in a linked list; pop removes and returns the first one, and an empty queue
 * makes removeFirst throw. Both modes create the same empty list.
 */
package app.document;

import java.util.LinkedList;

public final class PendingQueue {
    public LinkedList<Object[]> items;

    public PendingQueue(int mode) {
        if (mode != 1) {
            this.items = new LinkedList<Object[]>();
        } else {
            this.items = new LinkedList<Object[]>();
        }
    }

    public QueuedEntry pop() {
        return (QueuedEntry) (Object) this.items.removeFirst();
    }

    public int size() {
        return this.items.size();
    }
}
