package app.document;

import app.core.WrapperOptions;

/**
 * Makes the tokens an exporter writes for a document's fields (BaseExporter.writeFields): each
 * with the options given, else the wrapper's own, and with the field's code and result text as the
 * wrapper includes them.
 */
public final class ExportWrapper {
    public final WrapperOptions options;
    public final boolean includeCode;
    public final boolean includeResult;

    public ExportWrapper(WrapperOptions options, boolean includeCode, boolean includeResult) {
        this.options = options;
        this.includeCode = includeCode;
        this.includeResult = includeResult;
    }

    /** The token written for field, with format as its options (null for the wrapper's own). */
    public Token wrap(PositionRef field, WrapperOptions format) {
        return new Token(field, format != null ? format : options, includeCode ? field.getCode() : null,
                includeResult ? field.getCodeText() : null);
    }
}
