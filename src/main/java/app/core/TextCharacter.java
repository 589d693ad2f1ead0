package app.core;

/**
 * One character of a text value together with its formatting; text builders take it alongside
 * the plain char.
 */
public interface TextCharacter {
}
