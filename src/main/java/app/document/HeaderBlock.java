package app.document;

/**
 * A named header value that is written to an output as a name and value pair.
 */
public abstract class HeaderBlock {
    /** The header name, such as "style". */
    public final String name;

    protected HeaderBlock(String name) {
        this.name = name;
    }

    /** The header value. */
    public abstract String value();

    /** Writes the name with the value to the output. */
    public void write(Output output) {
        output.sink.put(name, value());
    }
}
