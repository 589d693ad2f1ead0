/*
 * Sets the default CSS properties for thead, tbody and tfoot elements. Each call adds inherited
 * border colors and middle vertical alignment, then a display value chosen by the tag, then the
 * border, alignment and background defaults. A table parent whose rules attribute compares to
 * "groups" over 6 characters also gets solid top and bottom borders.
 */
package app.document;

import app.core.PatternList;
import app.core.StringUtils;

/**
 * Styles a table section element (&lt;thead&gt;, &lt;tbody&gt;, or &lt;tfoot&gt;).
 */
public final class TableSectionStyler extends BaseStyler
{
	public static final PatternList SECTION_TAGS = new PatternList(
		"thead", "tbody", "tfoot");

	@Override
	public final void applyStyles(final StyleContext context, final StyleBuilder builder)
	{
		builder.add(new Property("vertical-align", CssValues.MIDDLE, (byte)0));
		builder.add(new Property("border-top-color", CssValues.INHERIT, (byte)0));
		builder.add(new Property("border-right-color", CssValues.INHERIT, (byte)0));
		builder.add(new Property("border-bottom-color", CssValues.INHERIT, (byte)0));
		builder.add(new Property("border-left-color", CssValues.INHERIT, (byte)0));

		// A tag outside the list gets -1 from indexOf, so no display property is added.
		switch(SECTION_TAGS.indexOf(context.getTagName())) {
		case 0:
			builder.add(new Property("display", CssValues.TABLE_HEADER_GROUP, (byte)0));
			break;
		case 1:
			builder.add(new Property("display", CssValues.TABLE_ROW_GROUP, (byte)0));
			break;
		case 2:
			builder.add(new Property("display", CssValues.TABLE_FOOTER_GROUP, (byte)0));
			break;
		}

		// Any hidden attribute, whatever its value, adds hidden visibility.
		if (context.getAttribute("hidden") != null)
		{
			builder.add(new Property("visibility", CssValues.HIDDEN, (byte)0));
		}

		BaseStyler.applyBorderDefaults(context, builder, true);
		BorderStyles.applyAlignment(context, builder);
		BorderStyles.applyBackground(context, builder);

		HtmlElement parent = context.getParentElement();
		if ((parent != null && "table".equals(parent.getTagName())) && StringUtils.regionMatches(parent.getAttribute("rules", ""), "groups", 6))
		{
			// Only the top and bottom borders get this width and the solid style. Left and right
			// borders are left as set before.
			Measure width = new Measure(1.0, 6);

			builder.add(new Property("border-top-width", width, (byte)0));
			builder.add(new Property("border-bottom-width", width, (byte)0));
			builder.add(new Property("border-top-style", CssValues.SOLID, (byte)0));
			builder.add(new Property("border-bottom-style", CssValues.SOLID, (byte)0));
		}
	}


}
