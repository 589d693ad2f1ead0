package app.document;

import app.core.ByteSource;

/**
 * Where the tokens of an RTF group go: a destination reads the control words and text of the
 * groups it is given. The processor routes each token through handleToken; each hook below
 * passes what it does not know to handleUnknown, which notes the keyword on the processor.
 */
public abstract class RtfDestination {
    public final RtfTokenProcessor processor;
    /** The destination kind. */
    public final int kind;
    /** Whether the destination's content is read but not applied. */
    public boolean ignored;
    /** The group currently handled by this destination. */
    public RtfGroup group;

    protected RtfDestination(RtfTokenProcessor processor, int kind) {
        this.processor = processor;
        this.kind = kind;
    }

    public RtfGroup getGroup() {
        return group;
    }

    /**
     * Routes one token of group: control words go to applyProperty, then applyValue, then
     * applyListProperty; text to applyListText; braces to startList and finishList.
     */
    public void handleToken(RtfGroup group, RtfToken token) {
        this.group = group;
        switch (token.type) {
            case 1:
                if (!applyProperty(token) && !applyValue(token)) {
                    applyListProperty(token);
                }
                break;
            case 2:
                startList(token);
                break;
            case 3:
                finishList();
                break;
            case 4:
                applyListText(token);
                break;
            default:
                break;
        }
    }

    /** Notes a keyword this destination does not know on the processor. */
    public void handleUnknown(RtfToken token) {
        processor.unknownKeywords.add(token.getKeyword());
    }

    /** Applies a keyword that selects a property value; false when it is not one. */
    public boolean applyProperty(RtfToken token) {
        return false;
    }

    /** Applies a keyword that carries a value; false when it is not one. */
    public boolean applyValue(RtfToken token) {
        return false;
    }

    /** Applies any other keyword; unknown ones are noted. */
    public void applyListProperty(RtfToken token) {
        handleUnknown(token);
    }

    /** Takes the text of the group; the base destination collects it on the processor. */
    public void applyListText(RtfToken token) {
        processor.skippedText.append(token.getText());
    }

    /** Called when a nested group starts within the destination's group. */
    public void startList(RtfToken token) {
        processor.depth++;
    }

    /** Called when the destination's group ends. */
    public void finishList() {
        processor.depth--;
    }

    /** The destination for a group nested in this one, or null to skip that group. */
    public RtfDestination chooseDestination(RtfGroup nestedGroup) {
        return null;
    }
}
