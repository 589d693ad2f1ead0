/*
 * Clamps a character into a combining-mark range and writes it under property 15040, flagged as a
 * new entry unless the result is U+0302.
 */
package app.document;

public final class CombiningMarkFilter extends DefaultPropertyTable {
  public static final int NONE;

  static {
    NONE = 0;
  }

  public final void normalizeChar(char c) {
    char newchar;

    // For example, 'A' (U+0041) becomes U+0300, U+1000 becomes U+036F, U+2192 stays as an
    // arrow-range symbol, and U+2500 becomes U+20EF.
    if (c < '\u0300') {
      newchar = '\u0300';
    } else if (c > '\u036f' && c < '\u20d0') {
      if (c < '\u121f') {
        newchar = '\u036f';
      } else {
        newchar = '\u20d0';
      }
    } else if (c > '\u20ef') {
      if (isSymbolRange(c)) {
        newchar = c;
      } else {
        newchar = '\u20ef';
      }
    } else {
      newchar = c;
    }
    boolean isNewEntry = (newchar != '\u0302');

    write(15040, newchar,
        isNewEntry);
  }

  @Override
  public final int getDepth() {
    return 2;
  }

  public static boolean isSymbolRange(char c) {
    return (c >= '\u2190' && c <= '\u21ff')
        || (c >= '\u2300' && c <= '\u23ff');
  }
}
