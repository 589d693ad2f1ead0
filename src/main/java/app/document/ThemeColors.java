package app.document;

import app.core.PatternList;
import app.core.PatternUtils;

public final class ThemeColors {
	/**
	 * indexOfScheme switches on positions in this list, so inserting or reordering names shifts
	 * every case after it.
	 */
	public static final PatternList SCHEME_NAMES = new PatternList("accent1", "accent2",
			"accent3", "accent4", "accent5", "accent6", "dk1", "dk2", "folHlink",
			"followedHyperlink", "hlink", "hyperlink", "lt1", "light1", "lt2", "light2",
			"tx1", "text1", "text2", "tx2", "bg1", "background1", "bg2", "background2");

	/**
	 * Returns the scheme color name for the specified color index.
	 */
	public static String nameOf(int index) {
		// -1 maps to the empty name, the reverse of indexOfScheme on empty input. Values outside
		// -1..15 throw.
		switch (index) {
		case (int) -1:
			return "";

		case (int) 0:
			return "dk1";

		case (int) 1:
			return "lt1";

		case (int) 2:
			return "dk2";

		case (int) 3:
			return "lt2";

		case (int) 4:
			return "accent1";

		case (int) 5:
			return "accent2";

		case (int) 6:
			return "accent3";

		case (int) 7:
			return "accent4";

		case (int) 8:
			return "accent5";

		case (int) 9:
			return "accent6";

		case (int) 10:
			return "hlink";

		case (int) 11:
			return "folHlink";

		case (int) 12:
			return "tx1";

		case (int) 13:
			return "tx2";

		case (int) 14:
			return "bg1";

		case (int) 15:
			return "bg2";

		default:
			throw new IllegalArgumentException(
					"Specified argument was out of the range of valid values.\r\nParameter name: color");
		}
	}

	/**
	 * Returns the color index which corresponds to the specified scheme color
	 * name, or -1 if the name is empty.
	 */
	public static int indexOfScheme(final String scheme) {
		if (!PatternUtils.hasText(scheme))
			return -1;

		// Long and short aliases share an index, for example hyperlink and hlink both give 10,
		// while nameOf returns only the short form. Any position outside 0..23 falls to the
		// default and gives 0, the same as dk1.
		switch (SCHEME_NAMES.indexOf(scheme)) {
		case (0):
			// accent1
			return (int) 4;
		case (1):
			// accent2
			return (int) 5;
		case (2):
			// accent3
			return (int) 6;
		case (3):
			// accent4
			return (int) 7;
		case (4):
			// accent5
			return (int) 8;
		case (5):
			// accent6
			return (int) 9;
		case (6):
			// dk1
			return (int) 0;
		case (7):
			// dk2
			return (int) 2;
		case (8):
			// folHlink
			return (int) 11;
		case (9):
			// followedHyperlink
			return (int) 11;
		case (10):
			// hlink
			return (int) 10;
		case (11):
			// hyperlink
			return (int) 10;
		case (12):
			// lt1
			return (int) 1;
		case (13):
			// light1
			return (int) 1;
		case (14):
			// lt2
			return (int) 3;
		case (15):
			// light2
			return (int) 3;
		case (16):
			// tx1
			return (int) 12;
		case (17):
			// text1
			return (int) 12;
		case (18):
			// text2
			return (int) 13;
		case (19):
			// tx2
			return (int) 13;
		case (20):
			// bg1
			return (int) 14;
		case (21):
			// background1
			return (int) 14;
		case (22):
			// bg2
			return (int) 15;
		case (23):
			// background2
			return (int) 15;
		default:
			return (int) 0;
		}
	}
}
