package app.document;

import java.util.ArrayList;

/**
 * The document that owns a node tree: its fonts, its lists and where warnings go.
 */
public abstract class HostWindow extends Node3 {
    public FontSettings fontSettings;
    /** Receives warnings such as font substitutions; null to drop them. */
    public WarningCallback warningCallback;
    public ArrayList<FontFamily> fontFamilies = new ArrayList<>();
    public ListIndex listIndex = new ListIndex();
    public FontResolver runOwner;
    /** The document's content model, holding its list table. */
    public DocumentModel model = new DocumentModel();
    /** The list definitions read into the document. */
    public ListCollection lists = new ListCollection();

    public FontSettings getFontSettings() {
        return fontSettings;
    }

    /** The font resolver for runs of this document, created on first use. */
    public FontResolver getRunOwner() {
        if (runOwner == null) {
            runOwner = new FontResolver(this);
        }
        return runOwner;
    }

    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitRowV(this);
    }

    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitRowW(this);
    }
}
