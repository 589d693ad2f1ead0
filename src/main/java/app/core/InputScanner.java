package app.core;

/**
 * The input a scanner reads: the characters of inputBuffer from inputPtr up to inputEnd.
 */
public class InputScanner {
    public char[] inputBuffer;
    public int inputPtr;
    public int inputEnd;
}
