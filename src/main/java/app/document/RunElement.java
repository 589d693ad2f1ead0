/*
 * Gives document nodes a run-property store, mostly exposed through accessors that read or write
 * keys on runProperties. A font helper is built lazily from the owning part and reset on copy, so
 * each copy rebuilds its own. isBulletLike decides from the parent chain, the text's first
 * character and the resolved font whether the run acts as a bullet symbol.
 */
package app.document;

import java.util.Objects;

/**
 * Base class for nodes that carry run properties.
 */
public abstract class RunElement extends DocNode implements RunFormatting, RunNode {

	/**
	 * The constructor rejects null, though setRunProperties does not check.
	 */
	public ConfigSource runProperties;
	public FontSettings layoutHelper;
	
	@Override
	@Deprecated
	public void removeAt(int value) {
		KeyedAttributeSet store = this.runProperties;
		// prepare runs before the index lookup. A key that is absent is ignored.
		store.prepare();
		int num = store.indexOf(value);
		if (num >= 0) {
			store.removeIndex(num);
		}	
	}
	
	/**
	 * True if the run properties have their default values.
	 */
	public boolean hasDefaultStyle() {
		return runProperties.isDefault();
	}
	
	public final boolean allowsPlacement(NodeVisitor f) {
		// This returns false only when the style is default and the visitor is a LayoutVisitor.
		return !hasDefaultStyle() || !(f instanceof LayoutVisitor);
	}
	
	public RunElement(DocumentPart para, ConfigSource runProperties) {
		super(para);
		Objects.requireNonNull(runProperties, "runPr");
		this.runProperties = runProperties;
	}
	
	public final boolean hasDefaultFormatting() {
		if (hasDefaultStyle())
			return true;
		return getLayoutHelper().isDefault();
	}
	
	public final boolean isBulletLike() {
		ContainerNode parent = getParent();
		FormatScheme nu = null;
		if (parent != null) {
			ContainerNode grandParent = getParent().getParent();
			BlockContainer para = BlockContainer.class.isInstance(grandParent)
					? (BlockContainer) grandParent : null;
			// A symbol-font run whose grandparent is a block of type 13 counts as a bullet before
			// the text is examined.
			if (para != null && para.getBlockType() == 13)
				if (app.core.FontNames.isSymbolFont(
					runProperties.getFontName()))
					return true;
		}
		String content = getText();
		// A format scheme is available for theme-font resolution only when the owner part has type
		// code 1.
		if (this.getOwnerPart().getTypeCode() ==
			1)
			nu = ((HostWindow)getOwnerPart()).formatScheme;
		String family;
		if (runProperties.getThemeFont().isSet())
			family = ThemeFonts.resolve(
				runProperties.getThemeFont(), nu);
		else family = runProperties.getFontName();
		// Leading non-breaking space in a symbol font counts as a bullet.
		if (content.length() > 0 &&
			content.charAt(0) == '\u00A0')
			if (app.core.FontNames.isSymbolFont(family))
				return true;
		boolean b2 = app.core.PatternUtils.hasContent(content) &&
			app.core.PatternUtils.isSymbol(
				content.charAt(0));
		// A symbol first character in a symbol font counts only when key 400 is absent, key 240 is
		// present, and the theme font equals the default theme font.
		if (b2)
			if (app.core.FontNames.isSymbolFont(family))
				if (!runProperties.has(400))
					if (runProperties.has(240))
						if (app.core.Utils.equal(
							runProperties.getDefaultThemeFont(),
							runProperties.getThemeFont()))
							return true;
		return false;
	}

	@Override
	@Deprecated
	public EventHandler getSecondaryStyle() {
		return runProperties.getSecondaryStyle();
	}
		
	@Override
	@Deprecated
	public void setBackgroundColor(Color2 format) {
		// Key 15 holds the background color, 13 the foreground, 12 the primary style and 14 the
		// secondary style. clearColors removes 13 and 15.
		runProperties.set(15, format);
	}

	@Override
	@Deprecated
	public Color2 getBackgroundColor() {
		return runProperties.getBackgroundColor();
	}

	@Override
	@Deprecated
	public void clearFormatting() {
		runProperties.clear();
	}
	
	@Override
	@Deprecated
	public void setRunProperties(ConfigSource runProperties) {
		this.runProperties = runProperties;
	}

	@Override
	@Deprecated
	public void setForegroundColor(Color2 format) {
		runProperties.set(13, format);
	}

	@Override
	@Deprecated
	public Object getProperty(int index) {
		return runProperties.get(index);
	}

	@Override
	@Deprecated
	public Object getEffectiveProperty(int index) {
		return NodeUtils.getEffectiveProperty(this, index);
	}

	@Override
	@Deprecated
	public Color2 getForegroundColor() {
		return runProperties.getForegroundColor();
	}

	@Override
	@Deprecated
	public void setPrimaryStyle(EventHandler tabFormat) {
		runProperties.set(12, tabFormat);
	}

	@Override
	@Deprecated
	public DocumentPart getParentPart() {
		return getOwnerPart();
	}

	@Override
	@Deprecated
	public EventHandler getPrimaryStyle() {
		return runProperties.getPrimaryStyle();
	}

	@Override
	public DocNode copy(boolean deep, NodeChangeListener notifyBase) {
		RunElement other = (RunElement)super.copy(deep, notifyBase);
		// The copy gets its own duplicated property store so edits to one run do not reach the
		// other. Its helper is cleared so it is rebuilt lazily for the copy.
		other.runProperties = (ConfigSource)this.runProperties.duplicate();
		other.layoutHelper = null;
		return other;
	}
	
	@Override
	@Deprecated
	public void setProperty(int index, Object value) {
		runProperties.set(index, value);
	}
	
	@Override
	@Deprecated
	public ConfigSource getEffectiveRunProperties(int depth) {
		return NodeUtils.getEffectiveRunProperties(this, depth);
	}
	
	public FontSettings getLayoutHelper() {
		if (layoutHelper == null) {
			layoutHelper = new FontSettings(this, getOwnerPart());
		}
		return layoutHelper;
	}
	
	@Override
	@Deprecated
	public void clearColors() {
		runProperties.remove(13);
		runProperties.remove(15);
	}
	
	public SectionNode getParagraphRoot() {
		return (SectionNode)this.getAncestor(8);
	}

	@Override
	@Deprecated
	public void setSecondaryStyle(EventHandler paraFormat) {
		runProperties.set(14, paraFormat);
	}

	@Override
	@Deprecated
	public ConfigSource getRunProperties() {
		return runProperties;
	}	

	@Override
	@Deprecated
	public SectionNode getSection() {
		return getParagraphRoot();
	}


	/** The document part the run belongs to. */
	public DocumentPart getOwnerPart() {
		return part;
	}

	/** The run's text. */
	public abstract String getText();
}
