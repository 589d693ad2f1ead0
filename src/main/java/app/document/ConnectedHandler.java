package app.document;

import app.core.Settings;

/**
 * The handler BaseExporter.createHandler makes for a "conn" tag when its settings enable
 * connection handling: it keeps the settings.
 */
public final class ConnectedHandler extends ExportHandler {
    public final Settings settings;

    public ConnectedHandler(Settings settings) {
        this.settings = settings;
    }
}
