/*
 * A record of row text, kind id 3 and type code 20, backed by a text buffer. Child elements are
 * accepted or refused by their type code. A successful append sets state to 2. '|', '-', ':' and
 * space count as separators.
 */
package app.document;

import app.core.ListUtils;

public final class TextRowBuffer extends AbstractRecord {
    public TextBuffer buffer = new TextBuffer();

    @Override
    public final int getKindId() {
        return 3;
    }

    public final int getCount() {
        return this.buffer.getCount();
    }

    @Override
    public final int getLength() {
        return this.buffer.getLength();
    }

    @Override
    public final boolean isSeparator(char ch) {
        return ch == '|' || ch == '-' || ch == ':' || ch == ' ';
    }

    @Override
    public final boolean appendText(String text, int insertAt) {
        if (!this.buffer.appendText(text, insertAt)) {
            return false;
        }
        // State changes only when the buffer accepted the text; a refused append leaves it as it
        // was.
        this.state = 2;
        return true;
    }

    @Override
    public final byte getTypeCode() {
        return 20;
    }

    @Override
    public final boolean dispatch(Element element) {
        // Type 12 attaches as is and is notified. Type 13 contributes a copy of its first item,
        // and type 19 attaches directly. Every other type is refused with false.
        byte typeCode = element.getTypeCode();
        switch(typeCode) {
            case 12:
                ListUtils.addElement(this.children, element);
                element.parent = this;
                element.onAttached();
                return true;
            case 13:
                TextElementList textNode = (TextElementList)element;
                // An empty list, or an empty copy of its first item, is refused and nothing is
                // added.
                if (textNode.items.size() == 0) {
                    return false;
                }
                TextBuffer copied = new TextBuffer(textNode.items.get(0));
                if (copied.isEmpty()) {
                    return false;
                } else {
                    ListUtils.addElement(this.children, copied);
                    copied.parent = this;
                    return true;
                }
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            default:
                return false;
            case 19:
                TextBuffer textBuffer = (TextBuffer)element;
                ListUtils.addElement(this.children, textBuffer);
                // Unlike type 12, the buffer is attached without an onAttached call.
                textBuffer.parent = this;
                return true;
        }
    }
}
