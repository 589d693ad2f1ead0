package app.document;

import app.core.*;

public final class StopFlagWriter extends CharReader {
    public boolean stopped;

    public StopFlagWriter() {
        super(20);
    }

    @Override
    public final boolean moveNext() {
        this.stopped = true;
        return false;
    }

    @Override
    public final int getPosition() {
        return 0;
    }

    @Override
    public final char getCurrent() {
        return '\u0000';
    }
}
