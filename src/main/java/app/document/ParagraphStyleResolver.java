/*
 * Maps the element being converted to a document style, creating or reusing styles that come from
 * CSS rules. findStyle tries these sources in turn: an explicit -aw-style-name, the most specific
 * selector at level 1, a class attribute on p, span or table, the default character style, a
 * heading tag, and finally the configured default paragraph or character index. resolveStyleFor
 * creates one style per selector and type, caches it, and reuses an existing matching style.
 * Throughout, 12287 is the value the code treats as "no id chosen". styleFailed stops any further
 * style creation after the collection refuses a new id.
 */
package app.document;

import app.core.BitPacker;
import app.core.ByteUtil;
import app.core.IdentityHashSet;
import app.core.PatternList;
import app.core.PrintUtils;
import app.core.StringUtils;
import app.core.StyleCollection;

/**
 * Resolves and creates paragraph/character styles from CSS rules.
 */
public final class ParagraphStyleResolver extends StyleResolverBase {
    /**
     * Maps a (selector, style type) key to its resolved style, or to StyleCache.NONE when the
     * lookup found nothing, so misses are not recomputed.
     */
    public StyleCache cache;
    /**
     * The index of a tag in this list selects style ids 1 to 6 for h1 to h6.
     */
    public static final PatternList HEADING_TAGS = new PatternList("h1", "h2", "h3", "h4", "h5", "h6");
    public int characterStyleIndex;
    public int paragraphStyleIndex;
    public boolean styleFailed;
    /**
     * Set only when findStyle resolves a style through a class attribute. currentStyle returns it,
     * and each findStyle call clears it first.
     */
    public Extension lastStyle;

    public ParagraphStyleResolver(final ElementContext context, final HostWindow host, final int paragraphStyleIndex, final int characterStyleIndex, final StyleApplier fontApplier, final StyleApplier propertyApplier) {
        super(host, context, propertyApplier, fontApplier);
        cache = new StyleCache();
        this.paragraphStyleIndex = paragraphStyleIndex;
        this.characterStyleIndex = characterStyleIndex;
    }
    /**
     * Returns an empty string for any type other than 1, 2 or 3. A class "x" that conflicts with a
     * type-5 style would therefore be retried as "x " with a trailing space.
     */
    public static String styleNameFor(final int styleType) {
        String name = "";
        switch (styleType) {
            case 1:
                name = "Paragraph";
                break;
            case 2:
                name = "Character";
                break;
            case 3:
                name = "Table";
                break;
        }
        return name;
    }
    @Override
    public final void applyDefaultStyles() {
        // Applies the CSS rules for style ids 1 to 9. Ids without a rule are skipped, so those
        // styles are not created here.
        for(int i = 1; i <= 9; i++) {
            StyleProperties props = context.rules.getRule(i);
            if (props == null) {
                continue;
            }
            final Extension style = host.styles.findOrCreateStyle(i, true);
            applyProperties(style, props);
            if (props.properties.get("font-family") == null) {
                FontSettings font = style.getFont();
                String defaultFont;
                DefaultFontHolder holder = host.getDocument().defaults.fontHolder;
                // The document default font name is read under the holder's lock, so the read sees
                // a value written by another thread.
                synchronized((holder.lock)) {
                    defaultFont = holder.value;
                }
                font.setName(defaultFont);
            }
            if (props.properties.get("font-style") == null) {
                // Without a font-style property, font flag 70 is cleared instead of being left
                // inherited.
                style.getFont().setFlag(70, false);
            }
        }
        StyleCollection styleCollection = host.styles;
        boolean value = true;
        // This runs after the loop, so the double stored under property 220 for style 1 replaces
        // anything rule 1 set there.
        Extension headingStyle = styleCollection.findOrCreateStyle(1, value);
        FontSettings font = headingStyle.getFont();
        IntMap intMap = font.properties;
        int i2 = 220;
        intMap.setDouble(i2, PrintUtils.roundHalfPoints(18.0));
        // Styles 0, 85, 87 and 88 get only their rule properties, with no font defaults filled in.
        applyStyleByIndex(0);
        applyStyleByIndex(85);
        applyStyleByIndex(87);
        applyStyleByIndex(88);
    }
    @Override
    public final Extension findStyle(final int styleType) {
        lastStyle = null;
        Extension result = null;
        int styleId;
        final StyleAttribute attr = context.getStyleNode().properties.get("-aw-style-name");
        if (attr != null) {
            styleId = StyleNames.idOf(attr.value);
            boolean validStyle = false;
            // Named ids 85, 87 and 88 are accepted only for character lookups (type 2), and every
            // other id only for paragraph lookups (type 1). A mismatch falls through to the
            // selector search.
            switch (styleId) {
            case 88:
            case 87:
            case 85:
                validStyle = styleType == 2;
                break;
            default:
                validStyle = styleType == 1;
                break;
            }
            if (validStyle) {
                result = host.styles.findOrCreateStyle(styleId, true);
            }
            if (result != null) {
                return result;
            }
        }
        Selector selector = null;
        for (final Selector selector2 : context.levels.getLevel(1).selectors) {
            // A later selector replaces the current one only when compareTo returns exactly 1.
            // Among selectors with equal specificity, the first one in the list wins.
            if (selector != null && selector2.getSpecificity().compareTo(selector.getSpecificity()) != 1) {
                continue;
            }
            selector = selector2;
        }
        if (selector != null) {
            result = resolveStyleFor(selector, styleType);
            return result;
        }
        final HtmlElement element = context.getElement();
        final String tagName = element.getTagName();
        String classValue = element.getAttribute("class", "");
        // An empty class attribute skips this branch, so the element falls through to the default
        // and heading lookups.
        if (("p".equals(tagName) || "span".equals(tagName) || "table".equals(tagName)) && !StringUtils.sameValue(classValue, "")) {
            Extension named = host.styles.findStyleByName(classValue);
            if (named != null && named.type != styleType) {
                // A name clash with a style of another type is retried with the type name
                // appended. For example, class "note" sought as type 2 while "note" is a paragraph
                // style becomes "note Character".
                classValue = StringUtils.format("{0} {1}", classValue, styleNameFor(styleType));
                named = host.styles.findStyleByName(classValue);
            }
            if (named != null && named.type != styleType) {
                named = null;
            }
            if (named == null) {
                // createStyle may return null after styleFailed is set. In that case lastStyle and
                // the result are both null.
                named = createStyle(classValue, styleType);
            }
            lastStyle = named;
            return named;
        }
        // Character lookups use the default style before the tag is considered. A null result
        // falls through to the configured character index.
        if (styleType == 2) {
           Extension defaultStyle = findDefaultStyle();
           if (defaultStyle != null) {
               result = defaultStyle;
               return result;
           }
        }
        final HtmlElement element2 = context.getElement();
        if (styleType == 1) {
            switch (HEADING_TAGS.indexOf(StringUtils.toLowerCase(element2.getTagName()))) {
            case 0:
                styleId = 1;
                break;
            case 1:
                styleId = 2;
                break;
            case 2:
                styleId = 3;
                break;
            case 3:
                styleId = 4;
                break;
            case 4:
                styleId = 5;
                break;
            case 5:
                styleId = 6;
                break;
            default:
                styleId = 12287;
                break;
            }
        }
        else {
            styleId = 12287;
        }
        // Any non-heading tag, and every non-paragraph type, falls back to the
        // constructor-supplied index. A type other than 1 or 2 stays at 12287 and yields null.
        if (styleId == 12287) {
            styleId = getStyleIndex(styleType);
        }
        if (styleId != 12287) {
            result = host.styles.findOrCreateStyleByCode(styleId, true);
        }
        return result;
    }
    public final Extension resolveStyleFor(final Selector selector, final int styleType) {
        final StyleKey key = new StyleKey(selector, styleType);
        // A cached StyleCache.NONE means an earlier lookup for this key found nothing. That value
        // is not null, so resolution is skipped and null is returned at the end.
        Extension style = ByteUtil.lookup(cache.map, key);
        Extension result = null;
        if (style == null) {
            if (styleType == 1) {
                int styleId = 12287;
                // Only type 1 maps a heading element to styles 1 to 6. Other element names leave
                // 12287, and the name-based path runs.
                switch (HEADING_TAGS.indexOf(selector.getElementName())) {
                case 0:
                    styleId = 1;
                    break;
                case 1:
                    styleId = 2;
                    break;
                case 2:
                    styleId = 3;
                    break;
                case 3:
                    styleId = 4;
                    break;
                case 4:
                    styleId = 5;
                    break;
                case 5:
                    styleId = 6;
                    break;
                }
                if (styleId != 12287) {
                    style = this.host.styles.findOrCreateStyle(styleId, true);
                }
            }
            if (style == null) {
                String styleName = selector.getName();
                style = host.styles.findStyleByName(styleName);
                // A same-named style of another type is dropped and the name is suffixed, so a new
                // style is created below under the new name.
                if (style != null && style.type != styleType) {
                    styleName = StringUtils.format("{0} {1}", styleName, styleNameFor(styleType));
                    style = null;
                }
                final StyleProperties props = context.findRule(selector);
                if (props != null) {
                    // A new style is built when the rule carries properties or no usable style
                    // exists. An empty rule therefore keeps the existing same-named style.
                    if (props.getCount() != 0 || style == null) {
                        style = createStyle(styleName, styleType);
                        result = style;
                        if (result != null) {
                            int createdType = style.type;
                            int parentId;
                            // Type 3 styles are always based on id 11, whatever the selector.
                            if (createdType == 3) {
                                parentId = 11;
                            }
                            else {
                                parentId = 12287;
                                if (selector instanceof CombinedSelector) {
                                    final CombinedSelector combined = (CombinedSelector) selector;
                                    final ParentSelector base = combined.base;
                                    // For an element-plus-class selector, the new style is based
                                    // on the style resolved, recursively, for its element part,
                                    // and that result is cached too. Any other selector shape uses
                                    // the configured index.
                                    if (base instanceof ElementSelector && combined.condition instanceof ClassSelector) {
                                        final Extension parentStyle = resolveStyleFor(base, createdType);
                                        if (parentStyle != null) {
                                            parentId = parentStyle.id;
                                        }
                                        else {
                                            parentId = 12287;
                                        }
                                    }
                                    else {
                                        parentId = 12287;
                                    }
                                }
                                if (parentId == 12287) {
                                    parentId = getStyleIndex(style.type);
                                }
                            }
                            // These assignments replace the basedOn value that createStyle set,
                            // and prepare runs again before properties are applied.
                            style.basedOn = parentId;
                            style.prepare();
                            applyProperties(style, props);
                            String uniqueName = styleName;
                            int c = 0;
                            Extension existing;
                            // Looks for an equal style among the name and its numbered variants.
                            do {
                                existing = host.styles.findStyleForName(uniqueName, false);
                                uniqueName = StringUtils.format("{0}_{1}", styleName, (c++));
                            } while (existing != null && (BitPacker.isDuplicate(existing, style) || existing.isBuiltIn()
                                    || !existing.matchesStyle(style, new IdentityHashSet<Object>())));
                            // A matching existing style is reused, and the style just built is
                            // removed from the collection.
                            if (existing != null) {
                                host.styles.removeStyle(style);
                                style = existing;
                            }
                        }
                    }
                }
                else {
                    // A selector with no rule falls back to the configured index and does not
                    // create a named style.
                    final int styleIndex = getStyleIndex(styleType);
                    if (styleIndex != 12287) {
                        style = host.styles.findOrCreateStyleByCode(styleIndex, true);
                    }
                    else {
                        style = null;
                    }
                }
            }
            final StyleCache styleCache = cache;
            final StyleKey key2 = new StyleKey(selector, styleType);
            Extension cached = style;
            if (style == null) {
                cached = StyleCache.NONE;
            }
            // The entry is stored under a new key equal to the lookup key, so a repeat call with
            // the same selector and type hits the cache.
            PrintUtils.putUnique(styleCache.map, key2, cached);
        }
        if (style != StyleCache.NONE) {
            result = style;
        }
        // release is called on every non-null result, whether it came from the cache or was just
        // resolved.
        if (result != null) {
            result.release();
        }
        return result;
    }
    public final void applyProperties(final Extension style, StyleProperties props) {
        final int styleType = style.type;
        // Only paragraph (1) and character (2) styles receive properties. Any other type returns
        // unchanged.
        if (styleType != 1) {
            if (styleType != 2) {
                return;
            }
        }
        if (style.type == 1) {
            final ParagraphFormat format = style.getParagraphFormat();
            ((StyleApplier)propertyApplier).applyProps(format, props);
        }
        ((StyleApplier)fontApplier).applyFont(style.getFont(), style.type, props);
    }
    @Override
    public final Extension currentStyle() {
        return lastStyle;
    }
    public final Extension createStyle(final String styleName, final int styleType) {
        // Once nextStyleId has thrown IllegalStateException, every later call returns null without
        // trying again.
        if (styleFailed) {
            return null;
        }
        int styleId;
        try {
            styleId = host.styles.nextStyleId();
        }
        catch (final IllegalStateException ex) {
            styleFailed = true;
            return null;
        }
        final Extension style = Extension.create(styleType, styleId, 4094, host.styles.styleNameKey(styleName));
        host.styles.addStyle(style);
        // The style is based on id 11 for tables and on the configured paragraph or character
        // index otherwise.
        style.basedOn = ((styleType != 3) ? getStyleIndex(styleType) : 11);
        style.prepare();
        return style;
    }
    public final int getStyleIndex(final int styleType) {
        // Type 1 yields the paragraph index and type 2 the character index. Any other type yields
        // 12287.
        int result = 12287;
        switch (styleType) {
        case 1:
            result = paragraphStyleIndex;
            break;
        case 2:
            result = characterStyleIndex;
            break;
        }
        return result;
    }
    /**
     * Does nothing when context.rules has no rule for the id, so the style is not created.
     */
    public final void applyStyleByIndex(final int i) {
        final StyleProperties props = context.rules.getRule(i);
        if (props != null) {
            final Extension style = host.styles.findOrCreateStyle(i, true);
            applyProperties(style, props);
        }
    }
}
