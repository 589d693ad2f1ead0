/*
 * Rectangle record that keeps width and height in memory but stores the right and bottom edges on
 * the stream.
 */
package app.document;

import app.core.StyleSourceBase;

public final class RectangleRecord extends EscherRecord
{
    public int left;
    public int top;
    public int width;
    public int height;
    
    public RectangleRecord() {
        super(61455, 0);
    }
    
    @Override
    public final void read(final StyleSourceBase styleSourceBase) {
        this.left = styleSourceBase.readInt();
        this.top = styleSourceBase.readInt();
        // Edges 10, 20, 110 and 70 read as width 100 and height 50; write turns them back into 110
        // and 70.
        this.width = styleSourceBase.readInt() - this.left;
        this.height = styleSourceBase.readInt() - this.top;
    }
    
    @Override
    public final void write(final UpdateHandler updateHandler) {
        updateHandler.writeInt(this.left);
        updateHandler.writeInt(this.top);
        updateHandler.writeInt(this.left + this.width);
        updateHandler.writeInt(this.top + this.height);
    }
}
