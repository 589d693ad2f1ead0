package app.core;

import java.io.IOException;

public final class ExceptionText {
    /**
     * A null message is appended as the text "null"; the return is the builder's whole text, not
     * only the message.
     */
    public static String appendMessage(IOException exception, StringBuilder builder) {
        builder.append(exception.getMessage());
        return builder.toString();
    }

    /** The same for any exception: the builder's text followed by the exception's message. */
    public static String append(Exception exception, StringBuilder builder) {
        builder.append(exception.getMessage());
        return builder.toString();
    }
}
