/*
 * Builds once, in a static initializer, a shared PatternList of eighteen element local names such
 * as p, h, list, table, section, the tracked-change markers, the three regions and several
 * declaration containers. The names reach PatternList in array order, and the public field is set
 * before the class is used.
 */
package app.document;

import app.core.*;

public final class BlockElementNames {
    public static final PatternList blockTags;

    static {
        blockTags
                = new PatternList(
                new String[]{
                        "p",
                        "h",
                        "list",
                        "table",
                        "section",
                        "tracked-changes",
                        "change",
                        "change-start",
                        "change-end",
                        "user-field-decls",
                        "region-center",
                        "region-left",
                        "region-right",
                        "alphabetical-index-auto-mark-file",
                        "dde-connection-decls",
                        "index-title",
                        "sequence-decls",
                        "variable-decls"
                });
    }
}
