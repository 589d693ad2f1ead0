// Stand-in for the maker's framework (stark.common.basic), which no registry serves: the look of its themed screens.
package stark.common.basic.constant;

/**
 * Light or dark look of a themed screen.
 */
public enum ThemeMode {
    LIGHT,
    DARK
}
