package app.core;

/**
 * Which styles the styles pane shows, as flags (such as 1 all styles, 2 custom styles, 32 heading
 * styles); 0x5024 is the default set.
 */
public final class StyleFilter {
    public int flags = 0x5024;
}
