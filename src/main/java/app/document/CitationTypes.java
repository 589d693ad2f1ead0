/*
 * Holds one shared table of seven citation category names under ids 1 to 7. The constructor fills
 * it when the static instance is created.
 */
package app.document;

import common.CategoryMap;

/**
 * Provides the default citation category names.
 */
public class CitationTypes {
	public static CitationTypes instance = new CitationTypes();
	public CategoryMap<String> categories;
	
	/**
	 * Instantiates a new citation types instance.
	 */
	public CitationTypes() {
		categories = new CategoryMap<>(0);
		
		// Ids run consecutively from 1, and each entry passes false as its third argument.
		categories.define(1, "Cases", false);
		categories.define(2, "Statutes", false);
		categories.define(3, "Other Authorities", false);
		categories.define(4, "Rules", false);
		categories.define(5, "Treatises", false);
		categories.define(6, "Regulations", false);
		categories.define(7, "Constitutional Provisions", false);
	}
}
