package app.document;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ids for nodes a document writer creates, such as bookmark names; ids are unique
 * within the running library, whichever generator hands them out.
 */
public final class IdGenerator {
    private static final AtomicInteger LAST = new AtomicInteger();

    /** A new id: 1, 2, 3 ... */
    public int next() {
        return LAST.incrementAndGet();
    }
}
