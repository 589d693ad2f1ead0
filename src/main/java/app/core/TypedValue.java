/*
 * Holds one tagged value with its data type code and element count. The constructor rejects type
 * codes outside 1 to 13 and negative counts.
 */
package app.core;

public final class TypedValue {
    public int tag;
    public int type;
    public int count;
    public Object value;

    public TypedValue(int t, int y, int c, Object v) {
        if (y <= 0 || y > 13) {
            throw new IllegalArgumentException(MessageUtil.format("Unknown data type ", y));
        } else if (c < 0) {
            throw new IllegalArgumentException("count < 0!");
        } else {
            this.tag = t;
            this.type = y;
            this.count = c;
            this.value = v;
        }
    }

}
