package app.document;

import app.core.WriterSettings;

/**
 * The options of a save as an OOXML package (WordPackageSaver): the format written and the
 * compliance of its markup.
 */
public class OoxmlSaveOptions extends WriterSettings {
    /**
     * The format written: 20 document, 21 macro-enabled document, 22 template, 23 macro-enabled
     * template (zip packages); 24 to 27 the same as flat XML packages.
     */
    public int saveFormat = 20;
    /**
     * The compliance the markup is written in: 0 ECMA-376, 1 ISO 29500 transitional, 2 ISO 29500
     * strict; -1 keeps the compliance the document was loaded with.
     */
    public int compliance = -1;
    /** The Word version the markup targets; null for none in particular. */
    public CompatInfo compatInfo;
    /**
     * The password the package is encrypted with (ECMA-376 standard encryption); null or empty
     * writes a plain package.
     */
    public String password;
    /** Which optional markup of later Word versions is written. */
    public FeatureFlags features = new FeatureFlags();

    public int getSaveFormat() {
        return saveFormat;
    }
}
