/*
 * Maps the HTML tags and class names found in the document's paragraphs to paragraph (type 1) and
 * character (type 2) styles in the host model, and applies each paragraph's formats to them.
 * importElements makes two passes. The first fills the shared paragraphFormat, blockStyle and
 * inlineStyle fields from p and span tags. The second finds or creates styles, and initStyle hands
 * those shared fields to any new non-built-in style, so the first pass must finish first.
 * getExtension picks a style for the document's current tag.
 */
package app.document;

import app.core.Alignment;
import app.core.NameMap;
import app.core.PatternList;
import app.core.StringUtils;

public final class HtmlDocumentImporter extends BaseImporter {
	/**
	 * The switches depend on this order: p=0, span=1, h1–h6=2–7, a=8, em=9, strong=10.
	 */
	public static final PatternList TAG_NAMES = new PatternList("p", "span", "h1", "h2", "h3", "h4", "h5", "h6", "a", "em", "strong");
	
	public ParagraphFormat paragraphFormat = new ParagraphFormat();
	public ConfigSource blockStyle = new ConfigValues();
	public ConfigSource inlineStyle = new ConfigValues();
	/**
	 * These map a normalized class name to the style name actually used, one map for paragraph
	 * styles and one for character styles.
	 */
	public NameMap paragraphNames = new NameMap();
	public NameMap inlineNames = new NameMap();

	public HtmlDocumentImporter(HostWindow host, Document document, Builder runEmitter, Builder styleEmitter) {
		super(host, document, runEmitter, styleEmitter);
	}

	@Override
	public final void importElements() {
		for (Paragraph paragraph : ((Document)document).paragraphs) {
			for (int j = 0; j < paragraph.runs.length; ++j) {
				Element element = paragraph.runs[j] instanceof Element ? (Element)paragraph.runs[j] : null;
				if (element != null) {
					if ("p".equals(element.tagName)) {
						((Builder)runEmitter).collectParagraphFormat(new Tokenizer(paragraphFormat, ((HostWindow)host).model), paragraph.scope);
					}
					// A p tag adds its character format to blockStyle as type 1, and a span adds
					// its character format to inlineStyle as type 2; any other tag adds nothing
					// here.
					switch (TAG_NAMES.indexOf(element.tagName)) {
						case 0:
							((Builder)styleEmitter).collectCharacterFormat(new FontSettings(blockStyle, (HostWindow)host), 1, paragraph.scope);
							break;
						case 1:
							((Builder)styleEmitter).collectCharacterFormat(new FontSettings(inlineStyle, (HostWindow)host), 2, paragraph.scope);
							break;
					}
				}
			}
		}

		for (Paragraph paragraph : ((Document)document).paragraphs) {
			for (int j = 0; j < paragraph.runs.length; ++j) {
				Content content = paragraph.runs[j];

				Element element = content instanceof Element ? (Element)content : null;
				if (element != null) {
					int headingLevel = headingLevel(element.tagName);
					// 12287 is the "not a heading" result; h1–h6 go to the built-in styles 1–6.
					if (headingLevel != 12287) {
						resolveStyle(headingLevel, paragraph.scope);
					}
				}
				else {
					Reference ref = content instanceof Reference ? (Reference)content : null;
					if (ref != null) {
						// A bare Reference is taken as a paragraph class name.
						resolveNamedStyle(ref.name, 1, paragraph.scope);
					}
					else {
						Wrapper elementRef = content instanceof Wrapper ? (Wrapper)content : null;
						if (elementRef != null) {
							Element classAttribute = elementRef.content instanceof Element ? (Element)elementRef.content : null;
							Reference classAttributeRef = elementRef.part instanceof Reference ? (Reference)elementRef.part : null;

							if (classAttribute != null && classAttributeRef != null) {
								// When a Wrapper pairs an element with a class Reference, a span
								// yields a character style and any other tag a paragraph style.
								int styleType = "span".equals(classAttribute.tagName) ? 2 : 1;
								resolveNamedStyle(classAttributeRef.name, styleType, paragraph.scope);
							}
						}
					}
				}
			}
		}
	}
	
	// 12287 means the tag has no built-in heading style
	public static int headingLevel(String tagName) {
		// Example: "h3" is at index 4, so it returns 3.
		switch (TAG_NAMES.indexOf(tagName)) {
			case 2:
				return 1;
			case 3:
				return 2;
			case 4:
				return 3;
			case 5:
				return 4;
			case 6:
				return 5;
			case 7:
				return 6;
		}
		return 12287;
	}

	@Override
	public final Extension getExtension(int type) {

		switch (type) {
			case 1:
				// For a paragraph style, a heading tag wins. Next comes a class on a p tag, then
				// style 0.
				Tag tag = ((Document)document).currentTag();
				{
					int headingLevel = headingLevel(tag.name());
					if (headingLevel != 12287) {
						return resolveStyle(headingLevel, Scope.EMPTY);
					}
				}
				if ("p".equals(tag.name())) {
					// This applies only to a non-empty tag when paragraph 0 is first in its block.
					// With no attributes, style 94 is used. A class that normalizes to "msonormal"
					// falls through to style 0.
					if (!tag.isEmpty() && ((Document)document).getParagraph(0).firstInBlock) {
						String[] attributes = tag.attributes();
						if (attributes.length <= 0) {
							return resolveStyle(94, Scope.EMPTY);
						}
						String className = StringUtils.normalize(attributes[0]);
						if (!"msonormal".equals(className)) {
							return resolveNamedStyle(className, 1, Scope.EMPTY);
						}
					}
				}
				return resolveStyle(0, Scope.EMPTY);
			case 2:
				tag = ((Document)document).currentTag();
				{
					int priority = 12287;
					// a maps to 85, em to 88 and strong to 87. Other tags go on to the class
					// check.
					switch (TAG_NAMES.indexOf(tag.name())) {
						case 8:
							priority = 85;
							break;
						case 9:
							priority = 88;
							break;
						case 10:
							priority = 87;
							break;
					}
					if (priority != 12287) {
						return resolveStyle(priority, Scope.EMPTY);
					}
				}
				{
					String[] attributes = ((Document)document).currentTag().attributes();
					if (attributes.length > 0) {
						// The named character style is also applied to each paragraph that holds a
						// Reference with the same name. The name is compared with the raw
						// attribute, not the normalized one.
						Extension style = resolveNamedStyle(attributes[0], 2, Scope.EMPTY);
						for (Paragraph paragraph : ((Document)document).paragraphs) {
							for (int j = 0; j < paragraph.runs.length; ++j) {
								Reference ref = paragraph.runs[j] instanceof Reference ? (Reference)paragraph.runs[j] : null;
								if (ref != null) {
									if (StringUtils.areEqual(ref.name, attributes[0])) {
										applyStyle(style, paragraph.scope);
									}
								}
							}
						}
						return style;
					}
				}
				// With no class, an inherited style is used if there is one, otherwise style 65.
				Extension inherited = inheritedStyle();
				if (inherited != null) {
					return inherited;
				}
				return resolveStyle(65, Scope.EMPTY);
		}
		
		// Types other than 1 and 2 get no style.
		return null;
	}
	
	public final Extension resolveStyle(int type, Scope scope) {

		// Look up without creating first. Only a newly created style gets initStyle, so existing
		// styles keep their settings, and either way the scope's formats are then applied.
		Extension style = ((HostWindow)host).model.getStyle(type, false);
		if (style == null) {
			style = ((HostWindow)host).model.getStyle(type, true);
			initStyle(style);
		}
		applyStyle(style, scope);
		return style;
	}

	@Override
	public final Extension getDefault() {
		return null;
	}

	public final Extension resolveNamedStyle(String styleName, int styleType, Scope scope) {
	
		if (false
			|| styleType == 1
			|| styleType == 2
		) {
			// Only types 1 and 2 get this far; the default branch cannot be reached.
			NameMap<String> nameMap;
			switch (styleType) {
				case 1:
					nameMap = paragraphNames;
					break;
				case 2:
					nameMap = inlineNames;
					break;
				default:
					return null;
			}
		
			styleName = StringUtils.normalize(styleName);
		
			// A recorded mapping is reused. Otherwise the loop tries the name, then name1, name2
			// and so on, and stops at the first name that is missing or belongs to a style of the
			// same type. Example: if "x" is a character style and a paragraph style is wanted, it
			// tries "x1", and if "x1" is missing the result is "x1".
			String currentStyleName = nameMap.get(styleName);
		
			if (currentStyleName == null) {

				currentStyleName = styleName;
				Extension style = ((HostWindow)host).model.getStyleByName(styleName, false);
				for (int i = 1; style != null && style.type != styleType; ++i) {
					currentStyleName = styleName + Integer.toString(i);
					style = ((HostWindow)host).model.getStyleByName(currentStyleName, false);
				}
			}
		
			Extension style = ((HostWindow)host).model.getStyleByName(currentStyleName, false);
			if (style == null) {
				// A new style gets the next id, is based on 10 (character) or 0 (paragraph), and
				// is prepared, added and initialized. Only then is the mapping recorded, so later
				// calls reuse the same style.
				style = Extension.create(styleType, ((HostWindow)host).model.nextStyleId(), 0xFFE, currentStyleName);
				style.basedOn = styleType == 2 ? 10 : 0;
				style.prepare();
				((HostWindow)host).model.addStyle(style);
				initStyle(style);
				nameMap.put(styleName, currentStyleName, true);
			}
			
			applyStyle(style, scope);
			return style;
		}
		else {
			return null;
		}
	}
	
	public final void applyStyle(Extension style, Scope scope) {
	
		// Only types 1 and 2 with a non-empty scope are changed; any other input returns
		// untouched.
		if (style.type == 1 || style.type == 2) {
			if (scope.getCount() == 0) {
				return;
			}
		}
		else {
			return;
		}
		
		if (style.type == 1) {
			// Paragraph styles get a fresh paragraph format collected from the scope.
			ParagraphFormat paragraphFormat = new ParagraphFormat();
			((Builder)runEmitter).collectParagraphFormat(new Tokenizer(paragraphFormat, ((HostWindow)host).model), scope);
		
			style.setFormats(paragraphFormat, null);
		}
		
		ConfigSource newStyle = new ConfigValues();
		((Builder)styleEmitter).collectCharacterFormat(new FontSettings(newStyle, (HostWindow)host), style.type, scope);
		
		// Character values are applied onto a character style's existing format. A paragraph style
		// receives them through setFormats with no paragraph part.
		if (style.type == 2) {
			newStyle.applyTo(style.getFormat());
		}
		else {
			style.setFormats(null, newStyle);
		}
	}

	public final void initStyle(Extension style) {
		
		// Paragraph styles get fixed defaults. Font size depends on id: 1→48, 2→36, 3→27, 5→20,
		// 6→15, and 24 for anything else, including 4.
		if (style.type == 1) {
			ParagraphFormat paragraphFormat = new ParagraphFormat();
			paragraphFormat.setAlignment(0);
			paragraphFormat.set(1200, 100);
			paragraphFormat.set(1210, Boolean.TRUE);
			paragraphFormat.setSpaceAfter(100);
			paragraphFormat.set(1230, Boolean.TRUE);
			paragraphFormat.setLineSpacing(240);
			paragraphFormat.setLineSpacingRule(2);
			paragraphFormat.set(1050, Boolean.FALSE);
			paragraphFormat.set(1040, Boolean.FALSE);
			
			int fontSize = 0;
			switch (style.id) {
				case 1:
					fontSize = 48;
					break;
				case 2:
					fontSize = 36;
					break;
				case 3:
					fontSize = 27;
					break;
				case 5:
					fontSize = 20;
					break;
				case 6:
					fontSize = 15;
					break;
				default:
					fontSize = 24;
					break;
			}
			ConfigSource fontSettings = new ConfigValues();
			fontSettings.setAsciiFont("Times New Roman");
			fontSettings.setEastAsianFont("Times New Roman");
			fontSettings.setComplexScriptFont("Times New Roman");
			fontSettings.set(235, new FlagsValue(131075));
			fontSettings.setFontSize(fontSize);
			fontSettings.setComplexScriptFontSize(fontSize);
			fontSettings.set(160, Alignment.HEADING_DEFAULT);
			
			// Only id 1 also sets key 220 to 36.
			if (style.id == 1) {
				fontSettings.set(220, 36);
			}
			
			// Only built-in styles get these four flag settings.
			if (style.isBuiltIn()) {
				fontSettings.set(60, BoolEx.TRUE);
				fontSettings.set(250, BoolEx.TRUE);
				fontSettings.set(70, BoolEx.FALSE);
				fontSettings.set(260, BoolEx.FALSE);
			}
			
			style.setFormats(paragraphFormat, fontSettings);
		}
		
		// Non-built-in styles then take the importer's shared formats collected in the first pass,
		// replacing any defaults set above.
		if (!style.isBuiltIn()) {
			if (style.type == 1) {
				style.setFormats(this.paragraphFormat, blockStyle);
			}
			else if (style.type == 2) {
				style.setFormats(null, inlineStyle);
			}
		}
	}
}
