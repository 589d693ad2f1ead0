package app.document;

/**
 * A four-byte PLCF record read as one int.
 */
public final class PlcfValueData extends PlcfData {
    public final int value;

    public PlcfValueData(int value) {
        super(new byte[] {(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >>> 24)});
        this.value = value;
    }
}
