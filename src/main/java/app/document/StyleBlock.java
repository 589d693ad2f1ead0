/*
 * Header block named style whose value comes from a StyleSource; write emits it only when the
 * source's count is nonzero.
 */
package app.document;

public final class StyleBlock extends HeaderBlock {
    public StyleSource source;

    public StyleBlock(StyleSource source) {
        super("style");
        this.source = source;
    }

    @Override
    public final String value() {
        return this.source.getStyle().getValue();
    }

    @Override
    public final void write(Output output) {
        if (this.source.getCount() != 0) {
            output.sink.put(this.name, value());
        }
    }
}
