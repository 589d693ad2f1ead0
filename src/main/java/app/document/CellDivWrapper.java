/*
 * Wraps the children of the nearest enclosing td or th cell in a new inline-block div with visible
 * overflow and height and width of 100. When the style of the cell's parent has a height, that
 * height is copied as well. matches treats two wrappers as equal when they resolve to the same
 * cell.
 */
package app.document;

import java.util.Objects;

public class CellDivWrapper extends DivWrapperBase {
    public DivElement parent;

    public CellDivWrapper(DivElement targetParent) {
        parent = targetParent;
    }

    @Override
    public final void applyStyle() {
        // applyStyle needs a td or th ancestor, because findCell returns null when there is none.
        DivElement targetCell = findCell();
        DivElement targetDiv = new DivElement("div", 0);
        StyleDeclarations declarations = new StyleDeclarations();
        declarations.add(new StyleDeclaration("display", new StringValue("inline-block"), (byte) 0));
        declarations.add(new StyleDeclaration("overflow", new StringValue("visible"), (byte) 0));
        declarations.add(new StyleDeclaration("height", new NumberValue(100.0d), (byte) 0));
        declarations.add(new StyleDeclaration("width", new NumberValue(100.0d), (byte) 0));

        // After resolve, the height value must be a SizeValue; its amount and unit are copied into
        // a new SizeValue.
        StyleDeclaration heightEntry = targetCell.parent.getStyle().properties.get("height");
        if (heightEntry != null) {
            heightEntry.value.resolve();
            Objects.requireNonNull(heightEntry.value.get());
            SizeValue size = (SizeValue) heightEntry.value.get();
            double amount = size.amount;
            int unit = size.unit;
            declarations.add(new StyleDeclaration("height", new SizeValue(amount, unit), (byte) 0));
        }

        targetDiv.body.set(new StyleBlockWrapper(declarations.build()));

        // move the cell's content into the wrapping div
        while (targetCell.children.getCount() != 0) {
            Node child = targetCell.children.get(0);
            targetCell.children.remove(child);
            targetDiv.children.add(child);
        }

        targetCell.children.add(targetDiv);
    }

    @Override
    public final boolean matches(DivWrapperBase other) {
        CellDivWrapper wrapper = other instanceof CellDivWrapper ? (CellDivWrapper) other : null;
        return wrapper != null
                && (findCell() == wrapper.findCell());
    }

    public final DivElement findCell() {
        DivElement element = parent.parent;
        DivElement targetCell = null;

        // The search starts at the parent's parent, so the parent element itself is never taken as
        // the cell.
        for (; element != null && targetCell == null; element = element.parent) {
            if ("td".equals(element.tagName) || "th".equals(element.tagName))
                targetCell = element;
        }

        return targetCell;
    }
}
