package app.document;

/**
 * A GREETINGLINE field (type 94): a mail merge greeting line.
 */
public class GreetingLineField extends PositionRef {
}
