package app.document;

import app.core.UpdateScope;

/**
 * The update spans of document parts (DocumentPart.beginUpdate): while one is open the part holds
 * back its change notifications.
 */
public final class UpdateManager {
    private UpdateManager() {
    }

    /** An open update span of a part; ending it lets the part's notifications flow again. */
    public static final class Scope implements UpdateScope {
        public final DocumentPart target;

        public Scope(DocumentPart target) {
            this.target = target;
        }

        @Override
        public void end() {
            target.endUpdate();
        }
    }
}
