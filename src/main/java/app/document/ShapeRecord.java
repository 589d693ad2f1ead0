package app.document;

import app.core.PrintUtils;
import app.core.StyleSourceBase;

public class ShapeRecord extends RecordBase {
    public int shapeId;
    public int shapeFlags;

    public ShapeRecord() {
        super(61450, 2);
    }

    @Override
    public final void read(StyleSourceBase reader) {
        shapeId = reader.readInt32();
        shapeFlags = reader.readInt32();
    }

    @Override
    public final void write(RecordWriter writer) {
        writer.writeInt32(shapeId);
        writer.writeInt32(shapeFlags);
    }

    public final void setFlag128(boolean value) {
        shapeFlags = PrintUtils.setBits(shapeFlags, 128, value);
    }

    public final void setFlag64(boolean value) {
        shapeFlags = PrintUtils.setBits(shapeFlags, 64, value);
    }

    public final boolean isFlagSet1024() {
        return (shapeFlags & 1024) != 0;
    }

    public final boolean isFlagSet8() {
        return (shapeFlags & 8) != 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        PrintUtils.formatMessage(builder, "{0}\n", super.toString());
        PrintUtils.formatMessage(builder, "ShapeId:{0:X}, ShapeRecordFlags:{1:X} ({2})\n", shapeId, shapeFlags, shapeFlags);
        return builder.toString();
    }
}
