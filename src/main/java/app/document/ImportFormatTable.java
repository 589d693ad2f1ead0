package app.document;

import app.core.ImportFormatState;
import app.core.NameMap;

/**
 * The state a document keeps per imported file, by file name.
 */
public final class ImportFormatTable {
    public final NameMap<ImportFormatState> entries = new NameMap<>(0);
}
