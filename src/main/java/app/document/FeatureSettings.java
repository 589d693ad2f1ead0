package app.document;

import java.util.HashSet;

/**
 * The output features turned on for a document part, by name (such as "InlineCode").
 */
public class FeatureSettings {
    public final HashSet<String> features = new HashSet<String>();
}
