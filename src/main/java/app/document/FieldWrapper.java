/*
 * Exposes a field's code: both its text and its range come from argument 1 of the field code. It
 * always reports not hidden and not empty, and isEmpty only throws when the host window has no
 * settings.
 */
package app.document;

import java.util.Objects;

public class FieldWrapper extends PositionRef implements FieldCodeNode {
    @Override
    @Deprecated
    public String getText() {
        return getFieldCode().getArgument(1);
    }

    @Override
    @Deprecated
    public boolean isEmpty() {
        HostWindow readerHost = getFieldStart().getHostWindow();
        Objects.requireNonNull(readerHost.getSettings());
        return false;
    }

    @Override
    public final RangeSpec getRange() {
        return FieldRanges.create(getFieldCode().getArgumentNode(1));
    }

    @Override
    @Deprecated
    public boolean isHidden() {
        return false;
    }
}
