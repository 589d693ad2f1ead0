package app.document;

import app.core.RenderGroup;
import app.core.Renderer;
import app.core.StyleCollection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A style source that starts empty: CSS properties by name in the order they are set, and the
 * document styles they come with. StyleFactory implementations hand it out.
 */
public class BasicStyleSource implements StyleSource {
    public final LinkedHashMap<String, String> properties;
    public final StyleCollection styles = new StyleCollection();

    /** An empty source with room for capacity properties. */
    public BasicStyleSource(int capacity) {
        this.properties = new LinkedHashMap<>(capacity);
    }

    @Override
    public StyleCollection getStyles() {
        return styles;
    }

    /** The properties as one "style" attribute: "name:value" pairs joined by ";". */
    @Override
    public StyleAttribute getStyle() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> property : properties.entrySet()) {
            if (text.length() > 0) {
                text.append(';');
            }
            text.append(property.getKey()).append(':').append(property.getValue());
        }
        return new StyleAttribute("style", text.toString());
    }

    @Override
    public int getCount() {
        return properties.size();
    }

    /** A new, empty renderer that draws with this source's styles. */
    public Renderer toRenderer() {
        RenderGroup renderer = new RenderGroup();
        renderer.styles = this;
        return renderer;
    }
}
