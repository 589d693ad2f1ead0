package app.core;

/**
 * A named record that reads and writes its own fields through a record stream (NodeLayout);
 * readFields must read the fields in the order writeFields writes them.
 */
public abstract class RecordBase {
    public final String name;

    public RecordBase(String name) {
        this.name = name;
    }

    public abstract void readFields(NodeLayout layout);

    public abstract void writeFields(NodeLayout layout);
}
