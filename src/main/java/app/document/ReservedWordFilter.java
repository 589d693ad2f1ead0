/*
 * Classifies a word as category 2 when KEYWORDS finds it at any of its seven positions, and as 0
 * otherwise.
 */
package app.document;

import app.core.PatternList;

public class ReservedWordFilter extends PositionRef implements FieldSupport {
  public static final PatternList KEYWORDS = new PatternList(
      "", "", "", "", "", "", "");

  @Deprecated
  @Override
  public int isKeyword(String w) {
    switch (KEYWORDS.indexOf(w)) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:

        return 2;
      default:
        return 0;
    }
  }
}
