package app.document;

import java.util.Arrays;
import java.util.Objects;

/**
 * A child entry of a ChunkNode: a named piece of data. Items compare by name and content, and
 * a copy owns its own bytes.
 */
public final class NodeItem {
    public String name;
    public byte[] data;

    public NodeItem(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public NodeItem copy() {
        return new NodeItem(name, data != null ? data.clone() : null);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NodeItem)) {
            return false;
        }
        NodeItem item = (NodeItem) other;
        return Objects.equals(name, item.name) && Arrays.equals(data, item.data);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name) * 31 ^ Arrays.hashCode(data);
    }
}
