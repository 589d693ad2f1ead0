/*
 * Fills a level collection from RTF list level groups. Opening a group when no level is in
 * progress appends a new ListLevel. Each control word inside that group then sets a level field, a
 * legacy field, or an entry in the level's paragraph or run keyword map. Text is kept only inside
 * \leveltext and is cut to the length given by its first character when that group closes. A level
 * stays current until the processor's depth drops to zero.
 */
package app.document;

import app.core.PatternList;

/**
 * Reads the \listlevel groups of a list into the list's levels: number format, alignment, start,
 * follow character, level text and the paragraph and run keywords of the number.
 */
public final class RtfListLevelDestination extends RtfDestination {
    /** Level keywords; the position is the case number in applyValue. */
    public static final PatternList LEVEL_KEYWORDS = new PatternList(
            "\\levelnfc", "\\levelnfcn", "\\leveljc", "\\leveljcn", "\\levelstartat", "\\levelfollow",
            "\\levellegal", "\\levelnorestart", "\\levelprev", "\\levelprevspace", "\\levelindent",
            "\\levelspace", "\\levelpicture", "\\s");
    /** Paragraph keywords kept with the level; any other keyword is a run keyword. */
    public static final PatternList PARAGRAPH_KEYWORDS = new PatternList(
            "\\fi", "\\li", "\\lin", "\\ri", "\\rin", "\\tx", "\\jclisttab", "\\ql", "\\qc", "\\qr", "\\qj");

    public final LevelCollection levels;
    /** The level being read, or null outside a \listlevel group. */
    public ListLevel currentLevel;
    private final StringBuilder levelText = new StringBuilder();
    private boolean inLevelText;

    public RtfListLevelDestination(RtfTokenProcessor processor, LevelCollection levels) {
        super(processor, 3);
        this.levels = levels;
    }

    @Override
    public void startList(RtfToken token) {
        super.startList(token);
        if (currentLevel == null) {
            currentLevel = new ListLevel();
            // The index is the count before adding, so levels are numbered 0, 1, 2 in reading
            // order.
            currentLevel.level = levels.getCount();
            levels.levels.add(currentLevel);
        }
    }

    @Override
    public void finishList() {
        // The base call lowers the processor depth first, so the check below sees the depth
        // outside the group that just closed.
        super.finishList();
        if (inLevelText) {
            // The first character of \leveltext is the length of the text that follows.
            String raw = levelText.toString();
            int length = raw.isEmpty() ? 0 : Math.min(raw.charAt(0), raw.length() - 1);
            currentLevel.text = raw.isEmpty() ? "" : raw.substring(1, 1 + length);
            inLevelText = false;
            levelText.setLength(0);
        } else if (processor.depth <= 0) {
            currentLevel = null;
        }
    }

    @Override
    public boolean applyValue(RtfToken token) {
        // Outside a level every keyword is refused here, so the base routing records it as
        // unknown.
        if (currentLevel == null) {
            return false;
        }
        if ("\\leveltext".equals(token.getKeyword()) || "\\levelnumbers".equals(token.getKeyword())) {
            // Both keywords are claimed, but only \leveltext turns text collection on, so text
            // after \levelnumbers is dropped.
            inLevelText = "\\leveltext".equals(token.getKeyword());
            return true;
        }
        int value = token.getParameter();
        switch (LEVEL_KEYWORDS.indexOf(token.getKeyword())) {
            case 0:
            case 1:
                currentLevel.numberFormat = value;
                return true;
            case 2:
            case 3:
                currentLevel.alignment = value;
                return true;
            case 4:
                currentLevel.startAt = value;
                return true;
            case 5:
                currentLevel.follow = value;
                return true;
            case 6:
                currentLevel.legal = token.getFlag();
                return true;
            case 7:
                currentLevel.noRestart = token.getFlag();
                return true;
            case 8:
                currentLevel.previous = token.getFlag();
                return true;
            case 9:
                legacy().prevSpace = token.getFlag();
                return true;
            case 10:
                legacy().indent = value;
                return true;
            case 11:
                legacy().space = value;
                return true;
            case 12:
                currentLevel.pictureIndex = value;
                return true;
            case 13:
                currentLevel.styleIndex = value;
                return true;
            default:
                // Any other keyword is kept and never reported as unknown. One without a parameter
                // is stored with a null value, which the RTF writers output as the bare control
                // word.
                Integer stored = token.hasParameter ? value : null;
                if (PARAGRAPH_KEYWORDS.indexOf(token.getKeyword()) >= 0) {
                    currentLevel.paragraphProperties.put(token.getKeyword(), stored);
                } else {
                    currentLevel.runProperties.put(token.getKeyword(), stored);
                }
                return true;
        }
    }

    /**
     * Created on first use, so a level with no legacy keywords keeps a null legacyInfo.
     */
    private MaxpTable.LegacyInfo legacy() {
        if (currentLevel.legacyInfo == null) {
            currentLevel.legacyInfo = new MaxpTable.LegacyInfo();
        }
        return currentLevel.legacyInfo;
    }

    @Override
    public void applyListText(RtfToken token) {
        if (inLevelText) {
            levelText.append(token.getText());
        }
    }

    @Override
    public RtfDestination chooseDestination(RtfGroup nestedGroup) {
        // Nested groups stay with this destination, so keywords and text inside them still reach
        // the current level.
        return this;
    }
}
