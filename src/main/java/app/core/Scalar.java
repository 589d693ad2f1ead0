/*
 * Holds a float together with a kind: kind 1 values print as the float, while the default
 * constructor's kind 0 with value 1.0 falls back to Object.toString.
 */
package app.core;

public class Scalar {
    public final int kind;
    public float value;

    public Scalar() {
        this.kind = 0;
        this.value = 1.0f;
    }

    @Override
    public String toString() {
        int i = this.kind;
        switch (i) {
            case 1:
                return Float.toString(this.value);
            default:
                return super.toString();
        }
    }

    public Scalar(float value) {
        this.kind = 1;
        this.value = value;
    }
}
