/*
 * Builds, when the class loads, one shared static table that pairs 36 font names with the
 * consecutive integers 0 to 35, in the order of the add calls below.
 */
package app.document;

import app.core.ShaderState;

public final class DefaultFontTable {

	/**
	 * Public and not final, so any code can replace the table or add to it after the static block
	 * has filled it.
	 */
	public static ShaderState FONT_TABLE;

	static {
		FONT_TABLE = new ShaderState(5);
		// The numbers run from 0 with no gaps or repeats, each equal to the name's position in
		// this list; a name added at the end takes 36 to keep that pattern.
		FONT_TABLE.add("Times New Roman", 0);
		FONT_TABLE.add("Arial", 1);
		FONT_TABLE.add("Courier New", 2);
		FONT_TABLE.add("Symbol", 3);
		FONT_TABLE.add("Helvetica", 4);
		FONT_TABLE.add("Courier", 5);
		FONT_TABLE.add("Tms Rmn", 6);
		FONT_TABLE.add("Helv", 7);
		FONT_TABLE.add("New York", 8);
		FONT_TABLE.add("System", 9);
		FONT_TABLE.add("Wingdings", 10);
		FONT_TABLE.add("MS Mincho", 11);
		FONT_TABLE.add("Batang", 12);
		FONT_TABLE.add("SimSun", 13);
		FONT_TABLE.add("PMingLiU", 14);
		FONT_TABLE.add("MS Gothic", 15);
		FONT_TABLE.add("Dotum", 16);
		FONT_TABLE.add("SimHei", 17);
		FONT_TABLE.add("MingLiU", 18);
		FONT_TABLE.add("Mincho", 19);
		FONT_TABLE.add("Gulim", 20);
		FONT_TABLE.add("Century", 21);
		FONT_TABLE.add("Angsana New", 22);
		FONT_TABLE.add("Cordia New", 23);
		FONT_TABLE.add("Mangal", 24);
		FONT_TABLE.add("Latha", 25);
		FONT_TABLE.add("Sylfaen", 26);
		FONT_TABLE.add("Vrinda", 27);
		FONT_TABLE.add("Raavi", 28);
		FONT_TABLE.add("Shruti", 29);
		FONT_TABLE.add("Sendnya", 30);
		FONT_TABLE.add("Gautami", 31);
		FONT_TABLE.add("Tunga", 32);
		FONT_TABLE.add("Estrangelo Edessa", 33);
		FONT_TABLE.add("Arial Unicode MS", 34);
		FONT_TABLE.add("Tahoma", 35);
	}
}
