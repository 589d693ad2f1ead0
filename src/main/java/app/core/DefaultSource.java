/*
 * Sets up an embedded image entry with a generated label and an empty in-memory byte stream
 * wrapped for writing. The stream and writer fields refer to the same stream.
 */
package app.core;

import java.util.Objects;

public final class DefaultSource {

    public EmbeddedImage content;
    public BufferedByteSource stream;
    public String label;
    public TypedWrapper writer;
    public boolean flag;

    public DefaultSource(Attribute attribute, EmbeddedImage content) {
        // The attribute's sizeRef must be a ControlDefinition; a null value throws from
        // requireNonNull, and another type fails the cast.
        ControlDefinition control = (ControlDefinition) attribute.sizeRef;
        Objects.requireNonNull(control);
        // The label joins the name of kinds[2] with the control's counter plus one, so a counter
        // of 4 produces that name followed by 5.
        String label = StringUtils.format("{0}{1}", (String) ControlDefinition.kinds[2].name, control.counter.value + 1);
        BufferedByteSource stream = this.stream = new BufferedByteSource(0);
        this.writer = new TypedWrapper(stream, 7);
        this.label = label;
        this.content = content;
    }

}
