/*
 * Walks a string one code point at a time and serves as its own Iterable and Iterator. hasNext
 * does the advancing: it reads at pos, stores the code point in current, records where it started
 * in prevPos and moves pos past it. next only returns current, so each next needs exactly one
 * hasNext before it, and a second hasNext in a row skips a code point.
 */
package app.core;

import java.util.Iterator;

public final class CodePointIterator implements Iterable<Integer>, Iterator<Integer> {  
    public String text;
    public int current;
    public int pos;
    public int prevPos;
    
    public CodePointIterator(String text) {
        this.pos = 0;
        this.prevPos = 0;
        this.text = ((text == null) ? "" : text);
        this.current = 0;
    }
    
    public final void reset(String text) {
        this.text = ((text == null) ? "" : text);
        this.pos = 0;
        this.prevPos = 0;
    }
    
    @Override
    public final Integer next() {
        // pos stays 0 until a hasNext succeeds, so this catches next called first.
        if (this.pos == 0) {
            throw new IllegalStateException("Enumerator has not been started.");
        }
        return this.current;
    }
    
    @Override
    public final boolean hasNext() {
        if (this.pos >= this.text.length()) {
            return false;
        }
        char c = this.text.charAt(this.pos);
        this.prevPos = this.pos++;
        // Join a surrogate pair into one code point
        if (CharUtil.isHighSurrogate(c) && this.pos < this.text.length()) {
            final char low = this.text.charAt(this.pos);
            if (CharUtil.isLowSurrogate(low)) {
                this.current = CharUtil.toCodePoint(c, low);
                ++this.pos;
                return true;
            }
        }
        // A lone high surrogate, or one that ends the text, comes back as its own char value.
        this.current = c;
        return true;
    }
    
    @Override
    public final Iterator<Integer> iterator() {
        return this;
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
