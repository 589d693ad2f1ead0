/*
 * Base for indexed formatters: subclasses supply format, and getSubscriptLabel puts the index into
 * a "_{0}" pattern.
 */
package app.document;

import app.core.StringUtils;

public abstract class IndexedFormatter
{
    public int index;
    
    public abstract String format(final String p0);
    
    public final String getSubscriptLabel() {
        return StringUtils.format("_{0}", index);
    }
}
