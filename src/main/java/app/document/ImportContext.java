package app.document;

import app.core.ImportFormatState;

/**
 * Where imported nodes come from and what they take on: the source document, the run format of
 * the place they go to (runs take its values where they set none) and the state kept for the
 * source file.
 */
public final class ImportContext {
    public final HostWindow source;
    public final ConfigSource baseFormat;
    public final ImportFormatState state;

    public ImportContext(HostWindow source, ConfigSource baseFormat, ImportFormatState state) {
        this.source = source;
        this.baseFormat = baseFormat;
        this.state = state;
    }
}
