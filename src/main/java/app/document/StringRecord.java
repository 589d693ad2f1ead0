/*
 * Record holding one string, read using the byte size from the base record and written as Unicode
 * text.
 */
package app.document;

import app.core.StyleSourceBase;
import app.core.TtfReader;

public class StringRecord extends SizedRecord
{
    public String text;
    
    public StringRecord(final int n, final int n2) {
        super(n, n2);
    }
    
    public StringRecord(final int n, final String text) {
        // The size counts two bytes per character plus two more, so "ab" gives 6.
        super(n, (text.length() + 1) * 2);
        this.text = text;
    }
    
    @Override
    public final void read(final StyleSourceBase styleSourceBase) {
        this.text = UnicodeStrings.read(styleSourceBase, super.size);
    }
    
    @Override
    public final void write(final TtfReader ttfReader) {
        UnicodeWriter.write(this.text, ttfReader);
    }
}
