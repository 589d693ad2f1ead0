/*
 * Resolves requested font names to FontInfo objects through the owner window's font settings,
 * holding each settings lock only around the shared read. findFont tries the font sources, then
 * the matching document font family with progressively fewer style flags, then the family's
 * alternative name. getFont adds a fixed chain of substitutions that ends at the first available
 * font or a default font. Substitutions go to the owner's warning callback once per distinct
 * message. The layout builders resolve through getFont, and the static resolve copies a run-format
 * font name into run properties and style state.
 */
package app.document;

import app.core.FontInfo;
import app.core.FontLayout;
import app.core.FontLookup;
import app.core.FontMatcher;
import app.core.HashedSet;
import app.core.NameTable;
import app.core.PatternUtils;
import app.core.StringUtils;
import app.core.TextFallbacks;

/**
 * Resolves physical fonts based on requested font names.
 */
public final class FontResolver implements FontLookup, Cloneable {

	/**
	 * Messages already reported, so reportSubstitution sends each distinct message only once for
	 * this resolver.
	 */
	public HashedSet<String> fontNames = new HashedSet<String>();
	public NameTable nameMap = new NameTable(0);
	public HostWindow owner;

	public FontResolver(HostWindow owner) {
		this.owner = owner;
	}

	@Override
	public final FontInfo resolveFont(FontInfo font, int fflags, boolean fallback) {
		Tokenizer blockBuffer = owner.getFontSettings().matcher;
		FontMatcher resolver;
		// Only the read of the matcher happens under the lock; match runs after the lock is
		// released.
		synchronized (blockBuffer.lock) {
			resolver = (FontMatcher) blockBuffer.value;
		}
		// Passes this resolver as the lookup, so the matcher can call back into getFont or
		// findFont.
		return resolver.match(font, fflags, fallback, this);
	}

	@Override
	public final FontInfo getFont(String fontName, int fflags) {
		FontInfo fi = findFont(fontName, fflags);
		if (fi != null)
			return fi;

		FontFamily fd = findFamily(fontName);

		FontInfo substt = null;
		String substInfo = null;

		FontSettings settings = owner.getFontSettings();
		synchronized (settings.lock) {
			substt = ((FontNameSubstitutionRule) settings.rules.fontNameRule).apply(fontName, fflags, fd,
					settings.sources);
		}
		// Substitutes are tried in a fixed order: the name rule, fontconfig, the table, font info,
		// the default rule, the first available source, and finally the cached default font. The
		// first non-null result wins and sets the reason text in the warning.
		if (substt != null) {
			substInfo = "font name substitution";
		} else if ((substt = owner.getFontSettings().findFontConfigSubstitute(fontName, fflags, fd)) != null) {
			substInfo = "fontconfig substitution";
		} else if ((substt = owner.getFontSettings().findTableSubstitute(fontName, fflags, fd)) != null) {
			substInfo = "table substitution";
		} else if ((substt = owner.getFontSettings().findFontInfoSubstitute(fontName, fflags, fd)) != null) {
			substInfo = "font info substitution";
		} else {
			FontSettings defaults = owner.getFontSettings();
			synchronized (defaults.lock) {
				substt = ((DefaultFontSubstitutionRule) defaults.rules.defaultFontRule).apply(fontName, fflags, fd,
						defaults.sources);
			}
			if (substt != null) {
				substInfo = "default font substitution";
			} else {
				FontSettings available = owner.getFontSettings();
				synchronized (available.lock) {
					substt = available.sources.firstAvailable();
					if (substt == null) {
						// The fallback default font is created once and stored on the settings
						// under their lock, so later calls reuse it.
						if (available.defaultFont == null)
							available.defaultFont = TextFallbacks.defaultFont();
						substt = available.defaultFont;
					}
				}
				// The exception is thrown only when neither a source font nor the default font
				// exists, so getFont never returns null.
				if (substt == null)
					throw new IllegalStateException("Cannot find any fonts in specified font sources.");
				substInfo = "first available font";
			}
		}
		reportSubstitution(fontName, substt.name, substInfo);
		return substt;
	}

	@Override
	public final FontInfo findFont(String fontName, int fflags) {
		// A null or blank name returns null before any source or family lookup.
		if (!PatternUtils.hasText(fontName))
			return null;
		FontFamily fd = findFamily(fontName);

		FontSettings settings = owner.getFontSettings();
		FontInfo fi;
		synchronized (settings.lock) {
			fi = settings.sources.find(fontName, fflags);
		}
		if (fi != null)
			return fi;

		if (fd != null) {
			// The fallbacks clear the value 2 bit, then the value 1 bit, then use no flags. For
			// example, fflags 3 tries 3, then 1, then 2, then 0.
			fi = fd.getFont(fflags);
			if (fi == null)
				fi = fd.getFont(fflags & -3);
			if (fi == null)
				fi = fd.getFont(fflags & -2);
			if (fi == null)
				fi = fd.getFont(0);
			if (fi == null && (fd.fonts != null)) {
				FontArray lv = fd.fonts;
				// The array is loaded before its items are read; the first non-null entry is used
				// whatever its flags.
				lv.ensureLoaded();
				for (FontInfo subst : (FontInfo[]) lv.items) {
					if (subst != null) {
						fi = subst;
						break;
					}
				}
			}
		}

		if (fi != null)
			return fi;

		String subFontName;
		// Without a family the lookup uses an empty name.
		if (fd != null)
			subFontName = fd.altName;
		else
			subFontName = "";

		FontSettings altSettings = owner.getFontSettings();
		synchronized (altSettings.lock) {
			fi = altSettings.sources.find(subFontName, fflags);
		}

		if (fi != null) {
			reportSubstitution(fontName, subFontName, "alternative name from document");
			return fi;
		}
		return null;
	}

	public final void reportSubstitution(String fontName, String substt, String reason) {
		// With no callback, nothing is recorded, so the same substitution can still be reported
		// after a callback is set.
		if (owner.warningCallback == null)
			return;
		String mn = StringUtils.format("Font '{0}' has not been found. Using '{1}' font instead. Reason: {2}.",
				fontName, substt, reason);
		// The key is the whole formatted message, so the same font with a different substitute or
		// reason is reported again.
		if (!(fontNames).map.containsKey(mn)) {
			WarningSink.report(131072, 1, mn, owner.warningCallback);
			(fontNames).add(mn);
		}
	}

	public final FontFamily findFamily(final String fontName) {
		// Returns the first family, in the owner's list order, whose name matches; later matches
		// are ignored.
		for (FontFamily fd : (owner.fontFamilies)) {
			if (PatternUtils.matchesName(fd.name, fontName))
				return fd;
		}
		return null;
	}

	@Override
	public final FontLayout getFontLayout(String fontName, float size, int fflagls) {
		// The single flags value serves as both the style flags and the writing-mode flags that
		// getFont uses.
		return createFont(fontName, size, fflagls, fflagls, false, false);
	}

	public final FontLayout createFont(String fontName, float size, int fflags, int writingModeFlags,
			boolean buildInfo, boolean isFirstToken) {
		// Always passes isSymbol as true; buildFont is the only path that lets a caller choose it.
		return buildFont(fontName, size, fflags, writingModeFlags, buildInfo, true, isFirstToken);
	}

	public final FontLayout buildFont(String fontName, float size, int fflags, int writingModeFlags,
			boolean buildInfo, boolean isSymbol, boolean isFirstToken) {
		// The font is resolved with writingModeFlags, while fflags go only into the layout.
		return new FontLayout(size, fflags, getFont(fontName, writingModeFlags), buildInfo, isSymbol,
				isFirstToken);
	}

	/**
	 * Takes the font of a script (0 ASCII, 1 East Asian, 2 complex script) from the run format the
	 * source writer gives new text: sets it in runProperties and declares it as the state's
	 * font-family. Without such a font nothing is set.
	 */
	public static void resolve(DocumentWriter source, int script, StyleState state, ConfigSource runProperties) {
		// A new FontSettings is built from the writer on each call, so nothing is cached between
		// calls.
		String name = new FontSettings(source, source.document).getFontNameFor(script);
		if (!PatternUtils.hasText(name))
			return;
		// Any script value other than 1 or 2, including out-of-range values, is treated as ASCII.
		switch (script) {
			case 1:
				runProperties.setEastAsianFont(name);
				break;
			case 2:
				runProperties.setComplexScriptFont(name);
				break;
			default:
				runProperties.setAsciiFont(name);
				break;
		}
		state.put("font-family", new FontValue(name));
	}
}
