package app.core;

/**
 * Makes the character converters an encoder uses for characters its charset cannot map.
 */
public interface ConverterFactory {
    Converter create();

    /** Forgets any state kept between create calls. */
    void reset();
}
