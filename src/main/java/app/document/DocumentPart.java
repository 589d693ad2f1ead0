package app.document;

import app.core.ListUtils;
import app.core.NameMap;
import java.util.ArrayList;

public class DocumentPart extends ShapeContent implements ShapeTree {

	public DocumentPart(String n) {
		compact = false;
	}
	public DocumentPart(String n, boolean tree) {
		this.compact = tree;
	}
	/**
	 * Every accessor below is gated on isTransient(). A non-transient shape reports inactive and
	 * not hidden, has empty name, caption and description, and ignores those setters; getName
	 * also gives an empty name for a part without a shape, such as a whole document.
	 */
	@Override public final boolean isActive() {
		return  ((DataNode)shape).isTransient()
			&&  super.isActive();
	}
	@Override public final void setBorderSetting(BorderSetting value) {
		getBorderState().borderSetting = value;
	}
	@Override public final String getDescription() {
		return  ((DataNode)shape).isTransient()
			?  super.getDescription() : ""; }
	@Override public final void setBorderStyle(PictureFill value) {
		getBorderState().borderStyle = value;
	}
	@Override public final String getCaption() {
		return  ((DataNode)shape).isTransient()
			?  super.getCaption() : ""; }
	@Override public final void setDescriptionText(String value) {
		if (((DataNode)shape).isTransient()) {
			super.setDescriptionText(value);
		}
	}
	@Override public final void setVisibleFlag(boolean value) {
		if (((DataNode)shape).isTransient()) {
			super.setVisibleFlag(value);
		}
	}
	@Override public final void setCaptionText(String value) {
		if (((DataNode)shape).isTransient()) {
			super.setCaptionText(value);
		}
	}
	@Override public final String getName() {
		return  shape instanceof DataNode && ((DataNode)shape).isTransient()
			?  super.getName() : ""; }
	@Override public final boolean isHidden() {
		return  ((DataNode)shape).isTransient()
			&&  super.isHidden();
	}
	@Override public final BorderSetting getBorderSetting() {
		return getBorderState().getBorderSetting();
	}
	@Override public final PictureFill getBorderStyle() {
		return getBorderState().getBorderStyle();
	}
	@Override public final ShapeContent copy(boolean shared, NodeChangeListener oper) {
		// Each owned sub-object is copied whether or not the copy is shared, so the copy holds no
		// mutable state in common with the original.
		DocumentPart c = (DocumentPart)super.copy(shared, oper);
		if (parentLink != null) {
			c.parentLink = parentLink.copy();
			// Without this the copied link would still point at the original part.
			c.parentLink.target = c;
		}
		if (borderState != null) {
			c.borderState = borderState.copy();
		}
		if (frame    != null)    { c.frame    = frame   .copy(); }
		if (borders  != null)    { c.borders  = borders .copy(); }
		if (fill     != null)    { c.fill     = fill    .copy(); }
		if (layout   != null)    { c.layout   = layout  .copy(); }
		if (extension != null)   { c.extension = extension.copy(); }
		if (styleSet != null)    { c.styleSet  = styleSet .copy(); }
		if (theme    != null)    { c.theme    = theme   .copy(); }
		if (shadow   != null)    { c.shadow   = shadow  .copy(); }
		if (children != null) {
			c.children = new ArrayList<>();
			// Children are deep-copied one by one into a new list.
			for (CopyableShape ch : children) {
				ListUtils.add(c.children,ch.deepCopy());
			}
		}
		if (entries != null) {
			// The map is rebuilt from copies, each keyed by the copy's own name.
			c.entries = new NameMap<>(0);
			for (NamedItem ne : entries.values()) {
				NamedItem next = ne.copy();
				c.entries.put(next.name, next, false);
			}
		}
		return c;
	}
	@Override public final int getLevelCount() {
		// A compact part reports 13 levels, otherwise 6.
		return (compact ?13 : 6);
	}
	/**
	 * Lazy getters create the object on first use, so these never return null.
	 */
	public final Shadow getShadow() {
		if (shadow == null) {
			shadow = new Shadow();
		}
		return shadow;
	}
	public final Fill getFill() {
		if (fill == null) {
			fill = new Fill();
		}
		return fill;
	}
	/** Sets the part's fill to a picture fill. */
	@Override public final void setFill(PictureFill value) {
		fill = value;
	}
	/**
	 * This type keeps no background: the getter always returns null and the setter discards its
	 * value.
	 */
	@Override public final Background getBackground() {
		return null;
	}
	@Override public final void setBackground(Background value) {
	}
	public final BorderState getBorderState() {
		if (borderState == null) {
			borderState = new BorderState();
		}
		return borderState;
	}
	public final ArrayList<CopyableShape> getChildren() {
		if (children == null) {
			children = new ArrayList<>();
		}
		return children;
	}
	public NameMap<NamedItem> entries;
	/** What the document keeps for the files imported into it. */
	public ImportSettings importSettings = new ImportSettings();

	public Frame frame;

	public Borders borders;

	public boolean flag;

	public String label;

	public String title;

	public Fill fill;

	public IndexedFormatter outline;

	public Layout layout;
	
	public StyleSet styleSet;

	public Theme theme;

	public Shadow shadow;

	public Extension extension;

	public int level;

	public int minimum;

	public ParentLink parentLink;

	public ArrayList<CopyableShape> children;

	public boolean compact;
	
	public BorderState borderState;
	
	public boolean hidden;
	
	public boolean visible = true;
	
	{
		// minimum starts at Integer.MIN_VALUE, the lowest int value.
		level = 2;
		minimum = Integer.MIN_VALUE;
	}

	/** Counts changes to the part's nodes. */
	public int modCount;

	/** The last id handed out by nextId. */
	public int lastId;

	/** A new id, unique within the part. */
	public int nextId() {
		return ++lastId;
	}

	/** The document's sections, in order. */
	public final ArrayList<Section> sections = new ArrayList<>();
	/** The page values (such as page width 2260 and height 2270, in twips) of the document's pages. */
	public ConfigValues pageSetup = new ConfigValues();

	/** The document's list definitions and the list instances paragraphs link to. */
	public ListTable listTable = new ListTable();

	/** The main text of the document: its last section, made when the document has none. */
	public Section getBody() {
		if (sections.isEmpty()) {
			Section section = new Section(null);
			section.part = this;
			sections.add(section);
		}
		return getLastSection();
	}

	/** Ends the document's text with a break of the given kind (0 a page break). */
	public void append(PageBreak pageBreak) {
		Section body = getBody();
		body.complete();
		DocNode last = body.getLastChild();
		// The break ends the last paragraph, as a page break character would.
		if (last instanceof SectionNode) {
			TextRun run = new TextRun(this, nextId(), 0);
			run.text = pageBreak.kind == 0 ? "\f" : "\n";
			((SectionNode) last).appendChild(run);
		}
	}

	/** The first section, or null when there is none. */
	public Section getFirstSection() {
		return sections.isEmpty() ? null : sections.get(0);
	}

	/** The last section, or null when there is none. */
	public Section getLastSection() {
		return sections.isEmpty() ? null : sections.get(sections.size() - 1);
	}

	/** What the document uses where content sets nothing, such as its default font. */
	public DocumentDefaults defaults = new DocumentDefaults();

	/** Facts about the document file, such as its format version. */
	public DocumentInfo info = new DocumentInfo();
	/** The lists paragraphs link to. */
	public DocumentLists registry = new DocumentLists();
	/** The styles linked paragraphs take values from, by id. */
	public StyleRegistry sinkRegistry = new StyleRegistry();
	/** The first of the part's top-level nodes, or null. */
	public DocNode firstNode;
	/** The document variables. */
	public final DocVarStore variables = new DocVarStore();

	public DocVarStore getVariables() {
		return variables;
	}

	/** The document-wide formatting values of the part. */
	public StyleSheet styleSheet = new StyleSheet();

	public StyleSheet getStyleSheet() {
		return styleSheet;
	}

	/** The styles and defaults of the document. */
	public DocumentLookup context = new DocumentLookup();
	/** The identifier of the document this part belongs to. */
	public int documentId;
	/** The key the part's glyph outlines are requested under (FontRequest). */
	public int fontKey;
	/** The last shape id handed out by nextShapeId. */
	public int lastShapeId;
	/** How many suspendUpdates calls are not yet matched by resumeUpdates. */
	public int updateSuspendCount;
	private ContextTwo renderContext;
	/** How many node changes were reported to this part, and the last node and its row. */
	public int changeCount;
	public DocNode lastChangedNode;
	public DocNode lastChangedSource;

	/** The rendering context of this part, created on first use. */
	public ContextTwo getRenderContext() {
		if (renderContext == null) {
			renderContext = new ContextTwo(this);
		}
		return renderContext;
	}

	/** A shape id not used before in this part: 1, 2, 3 ... */
	public int nextShapeId() {
		return ++lastShapeId;
	}

	/** Opens an update span: change notifications are held back until the span ends (endUpdate). */
	public app.core.UpdateScope beginUpdate() {
		suspendUpdates(0);
		return new UpdateManager.Scope(this);
	}

	/** Ends the span beginUpdate opened. */
	public void endUpdate() {
		resumeUpdates(0);
	}

	/** Holds back change notifications until the matching resumeUpdates; calls nest. */
	public void suspendUpdates(int reason) {
		updateSuspendCount++;
	}

	/** Ends one suspendUpdates; updates flow again once every call is matched. */
	public void resumeUpdates(int reason) {
		if (updateSuspendCount > 0) {
			updateSuspendCount--;
		}
	}

	/** The font layouts of the document's text, created on first use. */
	private FontCache fontCache;

	/** The cache of font layouts the document's text is measured with. */
	public FontCache getFontCache() {
		if (fontCache == null) {
			fontCache = new FontCache(this instanceof HostWindow ? (HostWindow) this : getHostWindow());
		}
		return fontCache;
	}
}
