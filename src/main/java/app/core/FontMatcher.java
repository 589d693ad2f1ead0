/*
 * Finds installed font faces by name and style for text layout. A TtfReader built over the given
 * sources supplies the face list. findFont gathers the faces named like the request into a
 * per-name set that keeps one face per style, caches that set, and relaxes the style until one
 * matches. findFontWithFallback adds name cleanup and the static alias table on top of findFont.
 * match searches FontInfo faces and, when no name matches, asks the resolvers for a substitute
 * name from the font signature, caching the answer per signature; startPrefetch can begin loading
 * faces in the background before the first lookup.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 字体匹配器。为文本块提供字体集合。
 */
public final class FontMatcher {
    /**
     * 预设的字体别名集
     */
    public static AliasMap ALIASES;

    static {
        // Alias table consulted only by findFontWithFallback, after both the raw and the cleaned
        // name fail; keys are names that may be requested, values are the names looked up in their
        // place.
        ALIASES = new AliasMap((char) 0);
        ALIASES.put("Courier", "Courier New", true);
        ALIASES.put("David Transparent", "David", true);
        ALIASES.put("Fixed Miriam Transparent", "Miriam Fixed", true);
        ALIASES.put("KaiTi_GB2312", "KaiTi", true);
        ALIASES.put("Miriam Transparent", "Miriam", true);
        ALIASES.put("Rod Transparent", "Rod", true);
        ALIASES.put("Times", "Times New Roman", true);
        ALIASES.put("FangSong_GB2312", "FangSong", true);
        ALIASES.put("仿宋_GB2312", "FangSong", true);
    }

    /**
     * 字体源集合
     */
    public Iterable<FontSource> sources;
    /**
     * 字族收集器
     */
    public TtfReader collector;
    /**
     * 字体实体名称解析集合
     */
    public Iterable<ShapeContent> resolvers;

    /**
     * 所有字体的各种集合。
     */
    public NameMap<NodeVisitor> cache;
    /**
     * Maps a font signature to the face name the resolvers chose for it; a signature no resolver
     * can name is never stored, so it is resolved again on the next call.
     */
    public HashMap<FontSignature, String> nameCache;
    /** The search for faces that show code points a face lacks. */
    public final FontFallbacks fallbacks = new FontFallbacks(this);

    /**
     * 用字体源初始化对象。
     *
     * @param fontsources 字体源
     */
    public FontMatcher(FontSource[] fontsources) {
        this.cache = new NameMap<>(false);
        this.nameCache = new HashMap<>();
        // The same ArrayIterable over the sources backs both the sources field and the collector.
        ArrayIterable sourceList = new ArrayIterable(fontsources);
        this.sources = (Iterable<FontSource>) (Iterable) sourceList;
        this.collector = new TtfReader(sourceList);
        // Resolvers are tried in array order, FontNameResolver before FallbackNameResolver, and
        // the first non-null name wins.
        ShapeContent[] resolverArray = {new FontNameResolver(), new FallbackNameResolver()};
        this.resolvers = (Iterable<ShapeContent>) (Iterable) new ArrayIterable(resolverArray);
    }

    /**
     * Builds the set for one requested name from faces whose full names contain it, or, only when
     * none do, from faces whose family names contain it. One face per style survives, and each
     * survivor is built with TrueTypeSubsetter from its source and face index; an unmatched name
     * still yields a set built from an empty list.
     */
    public final NodeVisitor buildFontSet(String familyName) {
        ArrayList<FontEntry> arrayList = new ArrayList<>();
        for (FontEntry face : this.collector.getFaces()) {
            if (face.fullNames.contains(familyName)) {
                arrayList.add(face);
            }
        }
        if (arrayList.size() == 0) {
            for (FontEntry face : this.collector.getFaces()) {
                if (face.familyNames.contains(familyName)) {
                    arrayList.add(face);
                }
            }
        }

        IntMap best = new IntMap(0);
        for (FontEntry face : arrayList) {
            FontEntry previous = (FontEntry) best.get(face.style);

            if (previous == null) {
                best.put(face.style, face, false);
            } else {
                int style = face.style;
                // 每种样式保留一个：优先级高者优先，其次是 preferred，最后避开 synthetic。
                if (face.priority <= previous.priority && (previous.priority > face.priority || !(face.preferred && !previous.preferred) && (previous.preferred && !face.preferred || !previous.synthetic && face.synthetic))) {
                    face = previous;
                }
                best.put(style, face, false);
            }
        }

        Iterator it = best.values().iterator();
        ArrayList<RateState> arrayList2 = new ArrayList<>();
        while (it.hasNext()) {
            FontEntry face = (FontEntry) it.next();
            arrayList2.add(new TrueTypeSubsetter().build(face.source, face.faceIndex));
        }
        return new NodeVisitor(familyName, arrayList2);
    }

    /**
     * 开始预取字体。
     */
    public final void startPrefetch() {
        // Loading starts only when no faces are loaded and no loader exists yet. The job is
        // executed once, the executor is then shut down, and the isShutdown check under the task's
        // lock means execute is never called on an executor already shut down; later calls return
        // at once.
        TtfReader collector = this.collector;
        if (collector.faces == null && collector.loader == null) {
            FontLoadTask task = new FontLoadTask((Iterable) collector.sources);
            collector.loader = task;
            synchronized (task) {
                if (!task.executor.isShutdown()) {
                    task.executor.execute(task.job);
                    task.executor.shutdown();
                }
            }
        }
    }

    /**
     * 简单地找到任何合适的字体。如果失败，则返回 null。
     *
     * @return 已发现字体，如果失败则为 null
     */
    public final RateState findAnyFont() {
        // Faces are taken in collector order, and each face's own name is requested at style 0
        // with full fallback; the first face yielding any font wins, and null means none did or
        // there are no faces.
        for (FontEntry face : this.collector.getFaces()) {
            final RateState font = findFontWithFallback(face.name, 0);
            if (font != null) {
                return font;
            }
        }
        return null;
    }

    /**
     * 按样式匹配字体，逐步放宽样式要求。如果失败，则返回 null。
     *
     * @param string         用于搜索的家庭名称
     * @param style          样式标志
     * @return 找到的字体
     */
    public final RateState findFont(String string, int style) {
        // Names without text return null before the cache is touched.
        if (!PatternUtils.hasText(string)) {
            return null;
        }
        NodeVisitor fontSet = this.cache.get(string);
        if (fontSet == null) {
            // A failed build returns null without caching, so the same name is built again on the
            // next request; a successful set, even one without fonts, is cached under the exact
            // requested string.
            try {
                fontSet = buildFontSet(string);
                this.cache.put(string, fontSet, false);
            } catch (Exception e) {
                return null;
            }
        }
        RateState font = fontSet.fonts.get(style);
        if (font != null) {
            return font;
        }
        // Each step clears one bit from the requested style, not from the previous step: style 12
        // tries 12, then 8 (bit 4 cleared), then 4 (bit 8 cleared), then 12 twice more because
        // bits 2 and 1 are already clear, then 0.
        font = fontSet.fonts.get(style & -5);
        if (font != null) {
            return font;
        }
        font = fontSet.fonts.get(style & -9);
        if (font != null) {
            return font;
        }
        font = fontSet.fonts.get(style & -3);
        if (font != null) {
            return font;
        }
        font = fontSet.fonts.get(style & -2);
        if (font != null) {
            return font;
        }
        font = fontSet.fonts.get(0);
        if (font != null) {
            return font;
        }

        // 没有匹配的样式时取第一个字体
        Iterator it = fontSet.fonts.values().iterator();
        // Any remaining font is taken in whatever order the fonts map yields its values; the
        // result is null only when the set is empty.
        if (it.hasNext()) {
            return (RateState) it.next();
        }
        return null;
    }

    /**
     * 查找合适的字体，带有回退功能。如果失败，则返回 null。
     *
     * @param string        用于搜索的家庭名称
     * @param style         样式标志
     * @return 找到的字体
     */
    public final RateState findFontWithFallback(String string, int style) {
        if (!PatternUtils.hasText(string)) {
            return null;
        }
        RateState font = findFont(string, style);
        if (font != null) {
            return font;
        }

        // The second try uses the name after whitespace trimming and stripping of a leading '@';
        // it runs even when this leaves the name unchanged, and it is skipped when nothing
        // remains.
        final String trimmed = StringUtils.stripLeading(StringUtils.trim(string, StringUtils.WHITESPACE), '@');
        final boolean matcherOK = PatternUtils.hasText(trimmed);

        // 如果处理后的名称不为空。
        if (matcherOK) {
            RateState trimmedFont = findFont(trimmed, style);
            if (trimmedFont != null) {
                return trimmedFont;
            }

            // The alias is looked up only for the cleaned name, and its result is returned as is,
            // null included, without trying any further name.
            if (ALIASES.indexOf(trimmed) >= 0) {
                return findFont(ALIASES.get(trimmed), style);
            }
        }
        return null;
    }

    /**
     * The installed face for a requested font: a face named like it (full, family or face name),
     * preferring one of the requested style. Without one, and when fallback is allowed, the name
     * resolvers pick a face from the font's PANOSE signature (cached per signature), and the
     * substitution is reported through owner.
     */
    public final FontInfo match(FontInfo font, int style, boolean fallback, app.document.FontResolver owner) {
        // Without fallback the name match is returned even when it is null.
        FontInfo best = findFace(font.name, style);
        if (best != null || !fallback) {
            return best;
        }
        // When vendorId is not an Os2Table.Tag a one-byte array is used as the PANOSE bytes; the
        // other four signature arguments are always 0 here.
        byte[] panose = font.vendorId instanceof Os2Table.Tag ? ((Os2Table.Tag) font.vendorId).value : new byte[1];
        FontSignature signature = new FontSignature(panose, 0, 0, 0, 0);
        String name = this.nameCache.get(signature);
        if (name == null) {
            ArrayList<FontEntry> faces = this.collector.getFaces();
            // Every resolver receives the full face list; when all of them return null the method
            // returns null and reports nothing.
            for (ShapeContent resolver : this.resolvers) {
                name = resolver.resolveName(signature, faces);
                if (name != null) {
                    break;
                }
            }
            if (name == null) {
                return null;
            }
            this.nameCache.put(signature, name);
        }
        // The resolved name goes through the same name search as the request, and a substitution
        // is reported only when that search finds a face.
        best = findFace(name, style);
        if (best != null) {
            owner.reportSubstitution(font.name, best.name, "font signature");
        }
        return best;
    }

    /** The face named name, preferring one whose style is style; null when none has the name. */
    private FontInfo findFace(String name, int style) {
        // A face qualifies by its name, any full name or any family name; the first qualifying
        // face is kept unless a later one has the exact style and the kept one does not. With
        // faces A (style 0) and B (style 1) both named X, a request for style 1 gives B and one
        // for style 2 gives A; non-FontInfo faces are skipped, and a null name gives null.
        FontInfo best = null;
        for (FontEntry face : this.collector.getFaces()) {
            if (!(face instanceof FontInfo) || name == null) {
                continue;
            }
            boolean named = name.equals(face.name) || face.fullNames.contains(name) || face.familyNames.contains(name);
            if (named && (best == null || (face.style == style && best.style != style))) {
                best = (FontInfo) face;
            }
        }
        return best;
    }
}
