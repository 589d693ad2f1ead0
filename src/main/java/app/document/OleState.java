package app.document;

import app.core.ByteSource;

/**
 * An embedded object or control kept as a package of its own (such as an embedded .xlsx): its
 * name and its bytes.
 */
public final class OleState {
    public String name;
    public ByteSource stream;

    public OleState(String name, ByteSource stream) {
        this.name = name;
        this.stream = stream;
    }
}
