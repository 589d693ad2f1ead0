package app.core;

/**
 * One char of the text BidiReorder resolves: the char, its bidi type and its embedding level.
 */
public final class CharInfo {
    public char ch;
    public int type;
    public int level;
}
