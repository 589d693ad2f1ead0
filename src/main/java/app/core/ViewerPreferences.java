package app.core;

public final class ViewerPreferences extends DictionaryObject {
    public boolean hideToolbar = false;

    public boolean displayDocTitle = false;

    @Override
    public final void writeTo(ShaderState os) {
        // Only /HideToolbar and /DisplayDocTitle are written, each only when true, so by default this
        // writes an empty dictionary.
        os.append("<<");

        boolean toolbarHidden = this.hideToolbar;

        if (toolbarHidden) {
            os.writeEntry("/HideToolbar", toolbarHidden ? "true" : "false");
        }

        boolean showTitle = this.displayDocTitle;

        if (showTitle) {
            os.writeEntry("/DisplayDocTitle", showTitle ? "true" : "false");
        }
        os.append(">>");
    }

    public ViewerPreferences(DocumentNode parent) {
        super(parent);
    }
}
