package app.document;

/**
 * A destination that keeps the plain text of its groups and nothing else.
 */
public final class RtfGenericDestination extends RtfDestination {
    public final StringBuilder text = new StringBuilder();

    public RtfGenericDestination(RtfTokenProcessor processor) {
        super(processor, 2);
    }

    @Override
    public void applyListText(RtfToken token) {
        text.append(token.getText());
    }

    @Override
    public RtfDestination chooseDestination(RtfGroup nestedGroup) {
        return this;
    }
}
