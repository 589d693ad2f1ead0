package app.document;

/**
 * The document-wide math settings (m:mathPr): breaking of binary operators, justification
 * (RunValues.JUSTIFICATION), limit locations (RunValues.limitLocation), spacing and margins in
 * twips, and the math font.
 */
public final class MathSettings {
    public int breakBinary;
    public int breakBinarySubtraction;
    public int defaultJustification = 1;
    public boolean displayDefault = true;
    public int integralLimit;
    public int naryLimit = 1;
    public int interSpacing;
    public int intraSpacing;
    public int leftMargin;
    public int rightMargin;
    public int preSpacing;
    public int postSpacing;
    public String mathFont = "";
    public boolean smallFraction;
    public int wrapIndent = 0x5A0;
    public boolean wrapRight;
}
