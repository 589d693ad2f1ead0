package app.document;

/**
 * A SYMBOL field (type 57): shows one character of a font.
 */
public class SymbolField extends PositionRef {
}
