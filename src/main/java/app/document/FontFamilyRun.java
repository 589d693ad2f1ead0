package app.document;

/**
 * Sets the font family based upon the currently active font source.
 */
public final class FontFamilyRun extends OperationRecorder
{
	public int fontMode;
	public DocumentWriter fontSource;
	public StyleState paragraph;
	public String fontName;

	public FontFamilyRun(app.core.RecordContext ctx, int fontMode, DocumentWriter fontSource, StyleState paragraph, String runDesc, int scriptId, String fontName)
	{
		super(ctx, runDesc);
		this.fontMode = fontMode;
		this.fontSource = fontSource;
		this.paragraph = paragraph;

		appendIndex(0);
		appendText(runDesc);
		appendValue(context.current, scriptId);

		this.fontName = fontName;
	}

	@Override
	final public void apply(RunTable pr)
	{
		RunEntry atts = pr.entries[this.context.current];

		switch (this.fontMode)
		{
			case 0:
			case 1: atts.run.getFont().setName(fontName);break;
			case 2:

				// Resolve the font from the source while the state is switched to mode 1
				this.paragraph.setMode(1, false);
				FontResolver.resolve(this.fontSource, 0, this.paragraph, atts.run.getRunProperties());
				this.paragraph.setMode(0, false);

				// If family is still unset - then use Times New Roman
				if (this.paragraph.getStyle().properties.get("font-family") == null)
				{
					atts.run.getFont().setName("Times New Roman");
				}

				break;
		}

		// Apply the -aw-font-weight property
		Property weightProp = this.paragraph.getComputedStyle().properties.get("-aw-font-weight");
		if (weightProp != null)
		{
			boolean bold = CssValues.BOLD.matches(weightProp.value);

			atts.run.getRunProperties().setFlag(60, bold);
			atts.run.getRunProperties().setFlag(250, bold);
		}
	}

	@Override
	final public boolean needsSourceStyle()
	{
		return fontMode == 2;
	}
}
