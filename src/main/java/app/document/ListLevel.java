package app.document;

/**
 * Adds a level number to the table.
 * It also keeps the run format (font) of the level's number.
 */
public class ListLevel extends MaxpTable {

    public int level;
    /** The run format (font) of the level's number. */
    public final ConfigValues numberFormatting = new ConfigValues();

    public void setNumberFormat(int numberFormat) {
        this.numberFormat = numberFormat;
    }

    /** The font of the level's number. */
    public FontSettings getFont() {
        return new FontSettings(numberFormatting, null);
    }

    /**
     * Sets the level text; "%1" to "%9" stand for the numbers of levels 1 to 9 and are kept as
     * the placeholder characters 0 to 8, so "%1." is kept as "\0.".
     */
    public void setLevelText(String levelText) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < levelText.length(); i++) {
            char c = levelText.charAt(i);
            if (c == '%' && i + 1 < levelText.length() && levelText.charAt(i + 1) >= '1' && levelText.charAt(i + 1) <= '9') {
                text.append((char) (levelText.charAt(++i) - '1'));
            } else {
                text.append(c);
            }
        }
        this.text = text.toString();
    }
}
