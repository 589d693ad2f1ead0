/*
 * Acts as a page-reference field driven by its field instruction. initialize must run first: it
 * records whether the first argument has text, looks up the range named by that argument, and
 * reads the \l switch into lineWidth. getPage and splitAt work only through getValidPage, which
 * yields the range when there is text and the range is not empty. splitAt wraps the range in new
 * start and end markers.
 */
package app.document;

import app.core.PatternList;

public final class PageNumberField extends PositionRef
implements PageField, FieldSupport {

	/**
	 * classifyCode maps a code by its position in this list.
	 */
	public static final PatternList fieldCodes =
		new PatternList("\\n", "\\f", "\\l");
	
	public RangeSpec page;
	public int lineWidth;
	public boolean hasText;

	@Override
	@Deprecated
	public final boolean isFieldBegin() {
		return false;
	}
	
	@Override
	@Deprecated
	public final boolean isSingleLine() {
		return true;
	}
	
	@Override
	public final void initialize(
			LayoutContext x, LayoutEngine layout, LayoutArea area) {
		this.regions = new RegionStack(x, layout, area);
		LazyText flattened = getInstruction().getArgument(0);
		hasText = flattened != null && flattened.getText(true).length() > 0;
		final FieldInstruction arr = getInstruction();
		this.page = arr.findRange(arr.getArgument(0));
		
		if (getInstruction().findSwitch("\\l") != null) {
			// lineWidth takes the switch's integer only when NumberFormats accepts it. It is 1
			// when the value is invalid or the switch is absent.
			final int result = getInstruction().getSwitch("\\l")
					.getInt(1);
			if (NumberFormats.isValid(result))
				lineWidth = result;
			else lineWidth = 1;
		} else lineWidth = 1;
	}

	@Override
	public final boolean hasNewline() {
		return getInstruction().findSwitch("\\n") != null;
	}

	@Override
	@Deprecated
	public final int getPageIndex() {
		return lineWidth;
	}
	
	@Override
	@Deprecated
	public final int getPageNumber() {
		throw new IllegalStateException();
	}

	@Override
	@Deprecated
	public final SectionNode getPage() {
		final RangeSpec page = getValidPage();
		if (page == null)
			return null;
		// The page is the ancestor of kind 8 above the range's start node.
		return (SectionNode)page.start.node.getAncestor(8);
	}
	
	@Override
	@Deprecated
	public final RangeSpec getNextPage() {
		return null;
	}
	
	@Override
	@Deprecated
	public final RangeSpec splitAt(String string) {
		final RangeSpec page = getValidPage();
		if (page == null)
			return null;
		final RangeStartMarker beg = new RangeStartMarker(getDocument().nextId(), string, 0);
		RangeSpec.Position arg = page.start;
		DocNode last = arg.node;
		// The start marker goes after the start node when the position is after it, otherwise
		// before it. The end marker likewise goes before the end node only when the position is
		// before it.
		if (!arg.isAfter())
			last.getParent().insert(beg, last, false);
		else last.getParent().insert(beg, last, true);
		final RangeEndMarker end = new RangeEndMarker(getDocument().nextId(), string);
		arg = page.end;
		last = arg.node;
		if (arg.isBefore())
			last.getParent().insert(end, last, false);
		else last.getParent().insert(end, last, true);
		return RangeFactory.create(beg, end);
	}
	
	public final RangeSpec getValidPage() {
		if (!hasText ||
			this.page.isEmpty())
			return null;
		// The range is normalized before it is returned, so callers get it in that state.
		this.page.normalize();
		return page;
	}

	@Override
	@Deprecated
	public final int indexOfName(String instr) {
		throw new IllegalStateException();
	}
	
	@Override
	@Deprecated
	public final String getFieldCodeText() {
		throw new IllegalStateException();
	}
	
	@Override
	@Deprecated
	public final int classifyCode(String code) {
		switch (fieldCodes.indexOf(code)) {
		// The first code gives 1, the second or third gives 2, and anything else gives 0.
		case 0:
			return 1;
		case 1:
		case 2:
			return 2;
		}
		return 0;
	}
	
}
