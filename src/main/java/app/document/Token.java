package app.document;

import app.core.WrapperOptions;

/**
 * A field as an exporter writes it (BaseExporter.writeStream): the field, the options it is
 * written with, and its code and result text where the token includes them (null where not).
 */
public final class Token {
    public final PositionRef field;
    public final WrapperOptions options;
    public final String code;
    public final String result;

    public Token(PositionRef field, WrapperOptions options, String code, String result) {
        this.field = field;
        this.options = options;
        this.code = code;
        this.result = result;
    }

    /** Hands the token to visitor, which makes the token written in its place. */
    public void accept(StreamWrapper visitor) {
        visitor.visit(this);
    }
}
