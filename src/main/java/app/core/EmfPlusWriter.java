package app.core;

/**
 * Writes the fields of EMF+ records, little-endian, through out.
 */
public final class EmfPlusWriter {
    public final RecordWriter out;

    public EmfPlusWriter(RecordWriter out) {
        this.out = out;
    }

    /**
     * Writes the body of a transform record: the six floats of the matrix in EMF+ order, m11,
     * m12, m21, m22, dx, dy (24 bytes).
     */
    public void writeStart(GradientMapper mapper) {
        out.writeInt(Float.floatToRawIntBits(mapper.m11));
        out.writeInt(Float.floatToRawIntBits(mapper.m12));
        out.writeInt(Float.floatToRawIntBits(mapper.m21));
        out.writeInt(Float.floatToRawIntBits(mapper.m22));
        out.writeInt(Float.floatToRawIntBits(mapper.dx));
        out.writeInt(Float.floatToRawIntBits(mapper.dy));
    }
}
