package app.document;

import app.core.Renderer;

/**
 * Makes the style sources and renderers a document view starts from.
 */
public interface StyleFactory {
    StyleSource createStyles(StyleRequest request);

    StyleSource createEmptyStyles();

    Renderer createRenderer();

    Renderer createEmptyRenderer();
}
