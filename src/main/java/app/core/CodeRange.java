package app.core;

/**
 * A range of character codes, start to end inclusive, with the code it maps to.
 */
public class CodeRange {
    public final int code;
    public final int start;
    public final int end;

    public CodeRange(int code, int start, int end) {
        this.code = code;
        this.start = start;
        this.end = end;
    }
}
