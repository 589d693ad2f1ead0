/*
 * Packs each character of a list of BidiParagraph spans into one 64-bit word holding the
 * character, its type, level, mirrored flag, original flag and span index, and resolves the levels
 * of those words. The constructor fills data and inserts U+202A, U+202B and U+202C characters
 * derived from the level lists of neighbouring spans. resolveRuns then runs explicit-level,
 * per-run type, implicit-level and clean-up passes over data, and can optionally mirror and
 * reorder. It finally cuts runs wherever the level, span index or mirrored bit changes. Fields are
 * read and written through getField and setField using the shared static masks and shifts.
 */
package app.core;

import java.util.ArrayList;

public final class BidiReorderer {

	// indices of the bit fields packed into each element of data
	private static final int PRECEDING_PROPERTIES = 0;
	private static final int MIRRORED = 1;
	private static final int PRECEDING_TYPE = 2;
	private static final int PRECEDING_LEVEL = 3;
	private static final int ORIGINAL = 4;
	private static final int PAGE = 5;
	/**
	 * Filled once by the static block and indexed by the field constants above; every instance
	 * shares them, so changing one alters the layout of all packed words.
	 */
	public static long[] masks;
	public static int[] shifts;
	public int baseLevel;
	public boolean hasNsm;
	public boolean hasArabic;
	public boolean rightToLeft;
	/**
	 * One packed word per character, inserted control characters included; the constructor fixes
	 * its length, and resolveRuns may swap in a reordered array of the same length.
	 */
	public long[] data;
	public boolean mirrorChars;
	public boolean resolveNeutrals;
	/**
	 * Set by resolveRuns once all resolution passes finish; runs are built only when it is true.
	 */
	public boolean resolved;

	static {
		// bit offset and bit width of each field
		int[][] offsetsLengths = {
			new int[]
			{
				0,
				16
			},
			new int[]
			{
				16,
				1
			},
			new int[]
			{
				17,
				7
			},
			new int[]
			{
				24,
				8
			},
			new int[]
			{
				32,
				1
			},
			new int[]
			{
				33,
				31
			}
		};

		BidiReorderer.masks = new long[offsetsLengths.length];
		BidiReorderer.shifts = new int[offsetsLengths.length];

		// Fields are laid out from the most significant bit down, so the shift is the count of
		// bits below the field. For PRECEDING_LEVEL, offset 24 and width 8 give shift 64 - 32 = 32
		// and mask 0xFF << 32; for PAGE, offset 33 and width 31 give shift 0. The widths add up to
		// exactly 64.
		for (int i = 0; i < offsetsLengths.length; i++) {
			int offset = offsetsLengths[i][0];
			int length = offsetsLengths[i][1];
			int shift = 64 - (offset + length);

			BidiReorderer.masks[i] = ((1L << length) - 1L) << shift;
			BidiReorderer.shifts[i] = shift;
		}
	}

	/**
	 * Sizes data in a first pass, then fills it in a second. Each span's characters are preceded
	 * by the control characters that move from the previous span's level list to its own, and the
	 * last list is closed at the end.
	 */
	public BidiReorderer(BidiParagraph[] spans, boolean rightToLeft, boolean mirrorChars, boolean resolveNeutrals) {

		this.mirrorChars = mirrorChars;
		this.resolveNeutrals = resolveNeutrals;
		this.rightToLeft = rightToLeft;
		// Level 1 when either flag is set, otherwise 0; resolveRuns uses it as the starting level
		// and the reset level.
		this.baseLevel = (rightToLeft || mirrorChars) ? 1 : 0;

		boolean mirror = (mirrorChars && rightToLeft);

		ResourceNamer levels = new ResourceNamer(1);
		int totalLength = 0;

		for (var i = 0; i < spans.length; i++) {
			var span = spans[i];

			totalLength += span.text.length();

			var controlChars = transitionControls(levels, span.levels);

			totalLength += controlChars.length;
			levels = span.levels;
		}

		var controlChars = closingControls(levels);

		totalLength += controlChars.length;
		data = new long[totalLength];

		levels = new ResourceNamer(1);

		int offset = 0;

		for (int i = 0; i < spans.length; i++) {

			// When mirror is set, the spans are written from last to first; the PAGE field still
			// stores each span's real index.
			int index = mirror ? spans.length - i - 1 : i;
			var span = spans[index];

			var controlChars0 = transitionControls(levels, span.levels);
			for (var c : controlChars0) {
				// Inserted controls are marked original and never get the type 5 to 13 change in
				// setCharData.
				setCharData(offset, c, index, true, false);
				++offset;
			}

			levels = span.levels;
			for (int j = 0; j < span.text.length(); j++) {
				setCharData(offset, span.text.charAt(j), index, span.original, span.canOverride);
				++offset;
			}
		}

		var controlChars1 = closingControls(levels);
		for (var c : controlChars1) {
			// Closing controls are attributed to the last span index.
			setCharData(offset, c, spans.length - 1, true, false);
			++offset;
		}
	}

	/**
	 * Reverses the order of maximal groups of adjacent runs that share level parity, keeping the
	 * order inside each group. For levels [1,1,2] starting at 0, the group [1,1] lands at offset 3
	 * - 0 - 2 = 1 and the level-2 run at offset 0, giving [2,1,1]. Lengths 0 and 1 return
	 * unchanged.
	 */
	public static void reverseRuns(BidiRun[] sequence, int start, int length) {
		if (length <= 1)
			return;

		var runs = new BidiRun[length];
		var runStart = start;
		int runLength = 0;
		int runParity = -1;

		// The extra pass with i equal to length flushes the last group; the first pass has
		// runParity -1 and runLength 0, so it copies nothing.
		for (int i = 0; i <= length; ++i) {
			boolean sameParity = i < length && sequence[start + i].level % 2 == runParity;

			if (sameParity) {
				++runLength;
				continue;
			}

			// A group that starts g positions into the range is placed so that it ends at length
			// minus g.
			var offset = length - (runStart - start) - runLength;

			if (runLength == 1)
				runs[offset] = sequence[runStart];
			else if (runLength > 1)
				ArrayUtil.copy(sequence, runStart, runs, offset, runLength);

			runStart = start + i;

			runParity = runStart < sequence.length
				? sequence[runStart].level % 2
				: -1;

			runLength = 1;
		}

		// Groups are collected in runs first because they move to other positions and would
		// overwrite unread entries if written straight back.
		ArrayUtil.copy(runs, 0, sequence, start, length);
	}

	/**
	 * One maximal stretch of equal level in data, from start inclusive to end exclusive; sos and
	 * eos are 0 for even and 1 for odd, as given by directionOf.
	 */
	public static final class LevelRun {

		public int start;
		public int end;
		public int sos;
		public int eos;
		public int level;

		public LevelRun(int start, int end, int sos, int eos, int level) {

			this.start = start;
			this.end = end;
			this.sos = sos;
			this.eos = eos;
			this.level = level;
		}
	}

	/**
	 * The target is empty, so there is no shared prefix: the result is one U+202C for each entry
	 * of from.counters, and the opening loop adds nothing.
	 */
	public static char[] closingControls(ResourceNamer from) {

		int[] target = new int[0];
		int si = 0;

		while (si < from.counters.length && si < target.length) {
			if (from.counters[si] != target[si])
				break;
			++si;
		}

		int closeCount = from.counters.length - si;
		int nchars = (target.length - si) + closeCount;
		var chars = new char[nchars];
		int index = 0;

		for (var i = si; i < from.counters.length; ++i) {
			chars[index++] = '\u202c';
		}

		for (; si < target.length; ++si) {

			char c;

			switch (target[si]) {
				case 0:
					c = '\u202a';
					break;

				case 1:
					c = '\u202b';
					break;

				default:
					throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: level");
			}

			chars[index++] = c;
		}

		return chars;
	}

	/**
	 * Skips the common prefix of both counter arrays and emits one U+202C for each remaining entry
	 * of from. It then opens each remaining entry of to with U+202A for 0 or U+202B for 1; any
	 * other value throws. Going from [0,1] to [0,0,1] gives U+202C, U+202A, U+202B.
	 */
	public static char[] transitionControls(ResourceNamer from, ResourceNamer to) {

		int si = 0;
		int li = 0;

		while (si < from.counters.length && li < to.counters.length) {
			if (from.counters[si] != to.counters[li])
				break;
			++si;
			++li;
		}

		int closeCount = from.counters.length - si;
		int nchars = closeCount + (to.counters.length - li);
		var chars = new char[nchars];
		int index = 0;

		for (var i = si; i < from.counters.length; ++i) {
			chars[index++] = '\u202c';
		}

		while (li < to.counters.length) {

			char c;

			switch (to.counters[li]) {
				case 0:
					c = '\u202a';
					break;

				case 1:
					c = '\u202b';
					break;

				default:
					throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: level");
			}

			chars[index++] = c;
			++li;
		}

		return chars;
	}

	/**
	 * Builds a reorderer and, unless it is already resolved, runs these steps in order: explicit
	 * levels from the embedding controls, a split into level runs, type rewrites run by run, and
	 * levels raised from the final types. Levels are then reset around types 10 and 11 and at the
	 * end, the optional mirror and neutral steps run, and the characters are grouped into BidiRun
	 * objects.
	 */
	public static BidiRun[] resolveRuns(BidiParagraph[] spans, boolean rightToLeft, boolean mirrorChars, boolean resolveNeutrals) {

		var s = new BidiReorderer(spans, rightToLeft, mirrorChars, resolveNeutrals);

		if (!s.resolved) {

			int lastCharLevel = s.baseLevel;
			int[] overrideStatuses = ArrayUtils.emptyInts();

			// The stack holds saved levels, while overrideStatuses grows in step with stackDepth
			// and holds the override state to restore on each pop: 0 means none, 2 forces type 0
			// and 1 forces type 1.
			var stack = new LevelStack();

			var stackDepth = 0;
			int currentOverrideStatus = 0;
			int currentLevel = lastCharLevel;

			for (var i = 0; i < s.data.length; i++) {

				var type = (int) s.getField(i, PRECEDING_TYPE);

				switch (type) {
					// left-to-right embedding or override
					case 15:
					case 16:
						// The control itself keeps the level of the last real character; the block
						// below also marks it type 9 if it is a format character.
						s.setLevel(i, lastCharLevel);

						// Past the cap the push is ignored and the level stays put. Otherwise the
						// new level is the next even one: 0 and 1 both give 2, and 2 gives 4.
						if (currentLevel < 59) {
							stack.push(currentLevel);

							if (stackDepth == overrideStatuses.length) {

								// Capacity starts at 4 and doubles whenever the depth reaches it.
								var statusesBigger = new int[overrideStatuses.length == 0 ? 4 : overrideStatuses.length * 2];
								ArrayUtil.copy(overrideStatuses, 0, statusesBigger, 0, stackDepth);
								overrideStatuses = statusesBigger;
							}

							overrideStatuses[stackDepth] = currentOverrideStatus;

							++stackDepth;
							currentLevel = (currentLevel | 1) + 1;
							currentOverrideStatus = (type == 15 ? 0 : 2);
						}

						break;

					// right-to-left embedding or override
					case 17:
					case 18:
						s.setLevel(i, lastCharLevel);

						if (currentLevel < 60) {
							stack.push(currentLevel);

							if (stackDepth == overrideStatuses.length) {

								var statusesBigger = new int[overrideStatuses.length == 0 ? 4 : overrideStatuses.length * 2];
								ArrayUtil.copy(overrideStatuses, 0, statusesBigger, 0, stackDepth);
								overrideStatuses = statusesBigger;
							}

							overrideStatuses[stackDepth] = currentOverrideStatus;

							++stackDepth;
							// Next odd level: 0 gives 1, while 1 and 2 both give 3.
							currentLevel = (currentLevel + 1) | 1;
							currentOverrideStatus = (type == 17 ? 0 : 1);
						}

						break;
				}

				if (type != 10) {
					// Format characters and type 9 become type 9 at the previous level; later
					// passes skip type 9 when they look for neighbours.
					if (!isFormatChar(s.charAt(i)) && type != 9) {
						s.setLevel(i, currentLevel);

						if (currentOverrideStatus == 2)
							s.setType(i, 0);
						else if (currentOverrideStatus == 1)
							s.setType(i, 1);

						lastCharLevel = currentLevel;
					} else {
						s.setLevel(i, lastCharLevel);
						s.setType(i, 9);
					}
				}

				// pop directional formatting
				if (type == 14) {
					// A pop with nothing pushed is ignored; otherwise the saved level and override
					// state are restored and the vacated slot is zeroed.
					if (stack.size > 0) {
						currentLevel = stack.get(stack.size - 1);
						stack.removeAt(stack.size - 1);

						if (stackDepth != 0) {
							--stackDepth;
						} else {
							throw new IllegalStateException("The stack is empty.");
						}

						currentOverrideStatus = overrideStatuses[stackDepth];
						overrideStatuses[stackDepth] = 0;
					}
				}

				// paragraph separator resets the embedding state
				if (type == 10) {
					// Type 10 drops all nesting and returns to baseLevel.
					s.setLevel(i, s.baseLevel);
					currentLevel = s.baseLevel;
					stack.clear();
					ArrayUtil.clearRange(overrideStatuses, 0, stackDepth);
					stackDepth = 0;
					currentOverrideStatus = 0;
				}
			}

			var levelRuns = new ArrayList<LevelRun>();

			// Cuts data into maximal equal-level stretches. The sos and eos of each take the
			// higher of its level and the level of the nearest non-type-9 neighbour, or baseLevel
			// at either end; level 1 next to level 2 gives max 2, so direction 0.
			for (int runStart = 0; runStart < s.data.length; ) {

				int position;
				int level = (int) s.getField(runStart, PRECEDING_LEVEL);

				for (position = runStart + 1;
					 position < s.data.length
						 && (int) s.getField(position, PRECEDING_LEVEL) == level;
					 ++position)
					;

				int previousLevel = s.baseLevel;

				for (int z = runStart - 1; z >= 0; z--) {

					var t = (int) s.getField(z, PRECEDING_TYPE);
					if (t != 9) {
						previousLevel = (int) s.getField(z, PRECEDING_LEVEL);
						break;
					}
				}

				int nextLevel = s.baseLevel;

				for (int z = position; z < s.data.length; ++z) {

					var t = (int) s.getField(z, PRECEDING_TYPE);
					if (t != 9) {
						nextLevel = (int) s.getField(z, PRECEDING_LEVEL);
						break;
					}
				}

				int sosType = directionOf(Math.max(previousLevel, level));
				int eosType = directionOf(Math.max(nextLevel, level));

				levelRuns.add(new LevelRun(runStart, position, sosType, eosType, level));
				runStart = position;
			}

			for (var levelRun : levelRuns) {

				int j;
				int k;
				int n;
				int p;

				if (s.hasNsm) {

					// Each type 8 takes the type of the nearest earlier non-type-9 character in
					// the run, or sos at the start of the run.
					var lastValidType = levelRun.sos;

					for (j = levelRun.start; j < levelRun.end; ++j) {
						var typeJ = (int) s.getField(j, PRECEDING_TYPE);

						if (typeJ == 8)
							s.setType(j, lastValidType);
						else if (typeJ != 9)
							lastValidType = typeJ;
					}
				}

				// Type 3 becomes 6 when the last of types 0, 1 and 2 before it was 2, and stays 3
				// otherwise.
				int context = 3;

				for (j = levelRun.start; j < levelRun.end; ++j) {

					var typeJ = (int) s.getField(j, PRECEDING_TYPE);

					if (typeJ == 0 || typeJ == 1) {
						context = 3;
					} else if (typeJ == 2) {
						context = 6;
					} else if (typeJ == 3) {
						s.setType(j, context);
					}
				}

				// Runs only when some character had type 2 or 6 at load time; every remaining type
				// 2 then becomes 1.
				if (s.hasArabic) {

					for (j = levelRun.start; j < levelRun.end; ++j) {
						if ((int) s.getField(j, PRECEDING_TYPE) == 2)
							s.setType(j, 1);
					}
				}

				// A single type 4 or 7 between two type 3 characters takes type 3, skipping type 9
				// on either side; type 7 also joins two type 6 characters. The first and last
				// positions of a run are never tested.
				for (j = levelRun.start + 1; j < levelRun.end - 1; ++j) {

					var typeJ = (int) s.getField(j, PRECEDING_TYPE);

					if (typeJ == 4 || typeJ == 7) {
						k = j - 1;

						while (k >= levelRun.start && (int) s.getField(k, PRECEDING_TYPE) == 9)
							--k;

						if (k >= levelRun.start) {
							var typeK = (int) s.getField(k, PRECEDING_TYPE);

							if ((typeK == 3 || (typeK == 6 && typeJ == 7))) {
								n = j + 1;

								while (n < levelRun.end && (int) s.getField(n, PRECEDING_TYPE) == 9)
									++n;

								if ((n < levelRun.end && (int) s.getField(n, PRECEDING_TYPE) == typeK)) {

									boolean commaOutsideString = false;

									// In right-to-left mode, a +, - or / is left unchanged if any
									// character from k to n has ORIGINAL 0, which only text from
									// spans with original false carries.
									if (s.rightToLeft && isArithmeticSign(s.charAt(j))) {

										for (p = k; p <= n; ++p) {

											if (s.getField(p, ORIGINAL) == 0) {
												commaOutsideString = true;
												break;
											}
										}
									}

									if (!commaOutsideString) {

										for (p = k + 1; p <= n - 1; ++p)
											s.setType(p, typeK);
									}
								}
							}
						}
					}
				}

				// A stretch of types 5 and 9 that contains at least one 5 becomes type 3 when the
				// character just before it (or sos) is 3, or failing that the one just after it
				// (or eos) is 3. Setting j to k resumes after the stretch.
				for (j = levelRun.start; j < levelRun.end; ++j) {

					var typeJ = (int) s.getField(j, PRECEDING_TYPE);

					if (typeJ == 5 || typeJ == 9) {
						var allBoundary = typeJ == 9;
						k = j;

						while (k < levelRun.end
							&& ((int) s.getField(k, PRECEDING_TYPE) == 5 || (int) s.getField(k, PRECEDING_TYPE) == 9)) {

							if ((int) s.getField(k, PRECEDING_TYPE) != 9)
								allBoundary = false;

							++k;
						}

						if (!allBoundary) {

							int firstN = j > levelRun.start ? (int) s.getField(j - 1, PRECEDING_TYPE) : levelRun.sos;

							if (firstN != 3)
								firstN = k < levelRun.end ? (int) s.getField(k, PRECEDING_TYPE) : levelRun.eos;

							if (firstN == 3) {
								for (; j < k; ++j)
									s.setType(j, 3);
							}
						}

						j = k;
					}
				}

				// Any remaining stretch of types 4, 5, 7 and 9 that is not all type 9 becomes type
				// 13.
				for (k = levelRun.start; k < levelRun.end; ++k) {

					var typeK = (int) s.getField(k, PRECEDING_TYPE);

					if (isSeparator((int) s.getField(k, PRECEDING_TYPE))) {

						var allBoundary = typeK == 9;
						n = k + 1;

						while (n < levelRun.end && isSeparator((int) s.getField(n, PRECEDING_TYPE))) {
							if ((int) s.getField(n, PRECEDING_TYPE) != 9)
								allBoundary = false;
							++n;
						}

						if (!allBoundary) {
							for (p = k; p < n; p++)
								s.setType(p, 13);
						}
					}
				}

				// Type 3 becomes 0 when the last of types 0 and 1 seen, or sos at the start, was
				// 0; otherwise it stays 3.
				int directionType = levelRun.sos == 0 ? 0 : 3;

				for (k = levelRun.start; k < levelRun.end; ++k) {

					var typeK = (int) s.getField(k, PRECEDING_TYPE);

					if (typeK == 1)
						directionType = 3;
					else if (typeK == 0)
						directionType = 0;
					else if (typeK == 3)
						s.setType(k, directionType);
				}

				// A stretch of types 9 to 13 takes the type on both sides when they agree,
				// counting 3 and 6 as 1 and using sos and eos at the edges; otherwise it takes the
				// run's own direction. With 3 before and 1 after, both count as 1 and the stretch
				// becomes 1; with 0 and 1 around a level-2 run, it becomes 0.
				for (j = levelRun.start; j < levelRun.end; ++j) {

					if (isNeutral((int) s.getField(j, PRECEDING_TYPE))) {
						n = j;

						while (n < levelRun.end && isNeutral((int) s.getField(n, PRECEDING_TYPE)))
							++n;

						int leadingType = j == levelRun.start ? levelRun.sos : (int) s.getField(j - 1, PRECEDING_TYPE);

						if (leadingType == 6 || leadingType == 3)
							leadingType = 1;

						int trailingType = n == levelRun.end ? levelRun.eos : (int) s.getField(n, PRECEDING_TYPE);

						if (trailingType == 6 || trailingType == 3)
							trailingType = 1;

						var newType = leadingType == trailingType
							? leadingType
							: directionOf(levelRun.level);

						for (; j < n; ++j)
							s.setType(j, newType);

						j = n;
					}
				}
			}

			// Raises levels from the final types. On an even level, type 1 adds 1 and types 3 and
			// 6 add 2; on an odd level, types 0, 3 and 6 add 1. So level 0 with type 3 becomes 2,
			// and level 1 with type 0 becomes 2.
			for (int i = 0; i < s.data.length; i++) {

				var type = (int) s.getField(i, PRECEDING_TYPE);
				var level = (int) s.getField(i, PRECEDING_LEVEL);

				if (level % 2 == 0) {
					switch (type) {
						case 1:
							++level;
							break;

						case 6:
						case 3:
							level += 2;
							break;
					}
				} else {
					switch (type) {
						case 0:
						case 6:
						case 3:
							++level;
							break;
					}
				}

				s.setLevel(i, level);
			}

			int lastLevel = s.baseLevel;

			// Uses each character's own looked-up type, not the resolved one. Types 10 and 11
			// return to baseLevel, together with the stretch of types 12 and 9 and format
			// characters just before them. Format and type 9 characters then copy the level of the
			// last other character.
			for (int i = 0; i < s.data.length; i++) {

				var type = BidiCharTypes.bidiType(s.charAt(i));

				if (type == 10 || type == 11) {
					s.setLevel(i, s.baseLevel);

					for (var j = i - 1; j >= 0; j--) {

						var t = BidiCharTypes.bidiType(s.charAt(j));
						if ((t == 12 || t == 9) || isFormatChar(s.charAt(j)))
							s.setLevel(j, s.baseLevel);
						else
							break;
					}
				}

				if (!isFormatChar(s.charAt(i)) && type != 9)
					lastLevel = (int) s.getField(i, PRECEDING_LEVEL);
				else
					s.setLevel(i, lastLevel);
			}

			// Trailing types 12 and 9 and format characters at the very end also return to
			// baseLevel.
			for (var i = s.data.length - 1; i >= 0; i--) {
				var type = BidiCharTypes.bidiType(s.charAt(i));

				if (type != 12 && type != 9 && !isFormatChar(s.charAt(i)))
					break;

				s.setLevel(i, s.baseLevel);
			}

			// Cuts data into equal-level stretches, then reverses and mirrors the odd-level ones.
			// Each stretch is written to data2 at length minus its end, so the order of stretches
			// is reversed: with length 5 and stretches [0,2) and [2,5), the first lands at 3 and
			// the second at 0. The sentinel level -1 flushes the last stretch.
			if (s.mirrorChars) {

				var data2 = new long[s.data.length];

				int b = -1;
				int offs = 0;
				int len = 0;

				for (int i = 0; i < s.data.length + 1; i++) {

					int l;

					if (i < s.data.length) {
						l = (int) s.getField(i, PRECEDING_LEVEL);
					} else {
						l = -1;
					}

					if (l != b) {

						if (len > 0) {

							if (b % 2 == 1) {

								ArrayUtil.reverse(s.data, offs, len);

								for (var j = offs; j < offs + len; ++j) {

									var oldChar = s.charAt(j);
									var newChar = BidiCharTypes.mirror(oldChar);

									// Only the character field changes; the stored type stays as
									// resolved.
									if (newChar != oldChar)
										s.setField(j, PRECEDING_PROPERTIES, newChar);
								}
							}

							ArrayUtil.copy(s.data, offs, data2, s.data.length - i, len);
						}

						offs = i;
						b = l;
						len = 0;
					}

					len++;
				}

				s.data = data2;
			}

			// A stretch of non-format characters at one even level qualifies when it has at least
			// one character of looked-up type 3 or 6 and its other characters are only , . :
			// U+060C + - /. Such a stretch drops toward its neighbours: level 2 between 1 and 1
			// gives max(min(2,1), min(2,1)) = 1. A missing neighbour at either end counts as -1,
			// so only the other neighbour can lower the level.
			if (s.resolveNeutrals) {

				int start = 0;
				boolean hasStrong = false;
				boolean hasNumeric = false;
				boolean hasAmbiguousChars = false;
				int length = 0;
				int level = -1;
				int lastLevel0 = -1;

				for (var i = 0; i < s.data.length + 1; i++) {

					int nextLevel;
					char type;

					if (i < s.data.length) {
						type = s.charAt(i);
						nextLevel = (int) s.getField(i, PRECEDING_LEVEL);
					} else {
						nextLevel = -1;
						type = (char) 0xffff;
					}

					if (!isFormatChar(type)) {

						if (nextLevel != level) {

							if (hasStrong && !hasAmbiguousChars) {

								var indicatedLevel = Math.min(level, lastLevel0);

								indicatedLevel = Math.max(indicatedLevel, Math.min(level, nextLevel));

								var targetLevel = indicatedLevel >= 0
									? Math.min(indicatedLevel, level)
									: level;

								if (targetLevel != level) {
									for (int j = 0; j < length; ++j)
										s.setLevel(start + j, targetLevel);
								}

								// When the new level is odd and a +, - or / appeared, the MIRRORED
								// bit is set on the whole stretch, which later marks its run
								// reversed and mirrored.
								if ((targetLevel % 2) == 1 && hasNumeric) {

									for (int j = 0; j < length; ++j)
										s.setField(start + j, MIRRORED, 1);
								}
							}

							start = i;
							lastLevel0 = level;
							hasStrong = false;
							hasNumeric = false;
							hasAmbiguousChars = false;
							length = 0;
							level = nextLevel;
						}

						++length;

						// Flags are gathered only on even levels, so stretches at odd levels are
						// never adjusted.
						if ((level % 2) == 0) {

							var ct = BidiCharTypes.bidiType(type);

							if (ct == 3 || ct == 6)
								hasStrong = true;
							else if (isArithmeticSign(type))
								hasNumeric = true;
							else if ((type != ',' && type != '.' && type != ':' && type != '\u060C'))
								hasAmbiguousChars = true;
						}
					}
				}
			}

			s.resolved = true;
		}

		BidiRun[] events;

		if (s.resolved) {

			var runs = new ArrayList<BidiRun>();

			// A new run starts wherever the level, span index or MIRRORED bit changes; format
			// characters are skipped and never split a run. The sentinel step uses ~properties so
			// that the last run always flushes.
			var mask = masks[PRECEDING_LEVEL] | masks[PAGE] | masks[MIRRORED];
			int offset = 0;
			long properties = 0;
			long properties2;
			var sb = new StringBuilder();

			for (var i = 0; i <= s.data.length; ++i) {

				char type;

				if (i < s.data.length) {
					type = s.charAt(i);
				} else {
					type = (char) 0xffff;
				}

				if (!isFormatChar(type)) {

					if (i >= s.data.length)
						properties2 = ~properties;
					else
						properties2 = s.data[i] & mask;

					if (properties2 != properties) {

						if (sb.length() > 0) {

							// Each run takes its level, span index and type from its first
							// character.
							var run = new BidiRun(sb.toString(), (int) s.getField(offset, PRECEDING_LEVEL), (int) s.getField(offset, PAGE));
							run.type = (int) s.getField(offset, PRECEDING_TYPE);

							if (s.getField(offset, MIRRORED) != 0) {
								run.reversed = true;
								run.mirrored = true;
							}

							runs.add(run);
						}

						sb.setLength(0);
						offset = i;
						properties = properties2;
					}

					sb.append(type);
				}
			}

			events = runs.toArray(new BidiRun[]{

			});

			// From the highest level down to one above the lowest, each maximal sequence of runs
			// at or above the current level goes through reverseRuns, which reverses parity groups
			// rather than single runs. Finally the whole list is reversed the same way when the
			// lowest level's parity differs from baseLevel.
			if (s.resolveNeutrals) {

				var baseLevel = s.baseLevel;
				var len = events.length;
				int hiLevel = Integer.MIN_VALUE;
				int loLevel = Integer.MAX_VALUE;

				for (var i = 0; i < len; ++i) {
					var run = events[i];
					loLevel = Math.min(loLevel, run.level);
					hiLevel = Math.max(hiLevel, run.level);
				}

				while (hiLevel > loLevel) {

					int runBegin = 0;
					int runLength = 0;

					for (var j = 0; j <= events.length; ++j) {

						boolean atLeastLevel;

						if (j < events.length) {
							atLeastLevel = events[j].level >= hiLevel;
						} else {
							atLeastLevel = false;
						}

						if (atLeastLevel) {
							if (runLength == 0)
								runBegin = j;
							++runLength;
						} else {
							// Called at every break; lengths 0 and 1 do nothing inside
							// reverseRuns.
							reverseRuns(events, runBegin, runLength);
							runBegin = j;
							runLength = 0;
						}
					}

					--hiLevel;
				}

				if ((loLevel % 2) != (baseLevel % 2)) {
					reverseRuns(events, 0, events.length);
				}
			}
		} else {
			events = new BidiRun[0];
		}

		return events;
	}

	/**
	 * Stores the character, its looked-up type, level 0, the span index and the original flag at
	 * offset. The visible flag, which the constructor takes from canOverride, turns type 5 into 13
	 * in right-to-left mode. Types 2 or 6 set hasArabic and type 8 sets hasNsm; these flags gate
	 * later passes in resolveRuns.
	 */
	public final void setCharData(int offset, char c, int spanIndex, boolean original, boolean visible) {

		setField(offset, PRECEDING_PROPERTIES, c);

		var type = BidiCharTypes.bidiType(c);

		if (rightToLeft && type == 5 && visible)
			type = 13;

		setField(offset, PRECEDING_TYPE, type);
		setField(offset, PRECEDING_LEVEL, 0);
		setField(offset, PAGE, spanIndex);
		setField(offset, ORIGINAL, original ? 1 : 0);

		if (type == 2 || type == 6) {
			hasArabic = true;
		}
		if (type == 8) {
			hasNsm = true;
		}
	}

	public static boolean isArithmeticSign(char c) {
		return c == '+' || c == '-' || c == '/';
	}

	/**
	 * Matches U+202A through U+202E; these characters are skipped when runs are built, and they
	 * take a neighbour's level.
	 */
	public static boolean isFormatChar(char c) {
		return c == '\u202a' || c == '\u202b'
			|| c == '\u202d' || c == '\u202e'
			|| c == '\u202c';
	}

	/**
	 * Even levels give 0 and odd levels give 1.
	 */
	public static int directionOf(int level) {

		return level % 2 == 0
			? 0
			: 1;
	}

	/**
	 * True for types 9 to 13, the stretches that the last per-run pass fills in from their
	 * neighbours.
	 */
	public static boolean isNeutral(int type) {

		return type == 12 || type == 13
			|| type == 10 || type == 11
			|| type == 9;
	}

	/**
	 * Types 4, 5, 7 and 9; stretches of them become type 13 in resolveRuns.
	 */
	public static boolean isSeparator(int n) {

		return n == 4 || n == 5
			|| n == 7 || n == 9;
	}

	public final char charAt(int index) {
		return (char) getField(index, PRECEDING_PROPERTIES);
	}

	/**
	 * Masks out the field and shifts it down with an unsigned shift, so the top field that holds
	 * the character does not sign-extend.
	 */
	public final long getField(int offset, int property) {
		return (data[offset] & masks[property]) >>> shifts[property];
	}

	public final void setLevel(int offset, int level) {
		setField(offset, PRECEDING_LEVEL, level);
	}

	public final void setType(int offset, int type) {

		setField(offset, PRECEDING_TYPE, type);
	}

	/**
	 * Bits of value beyond the field width are dropped by the mask, so a level of 300 in the 8-bit
	 * level field stores 44; other fields are left untouched.
	 */
	public final void setField(int offset, int property, long value) {
		var v = data[offset];
		var newValue = value << shifts[property];
		data[offset] = (v & ~masks[property]) | (newValue & masks[property]);
	}
}
