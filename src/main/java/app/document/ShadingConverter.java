package app.document;

import app.core.Alignment;

/**
 * Writes a shading as CSS: the color the pattern looks like from afar, the foreground mixed
 * into the background by the texture's share.
 */
public final class ShadingConverter {
    private ShadingConverter() {
    }

    /** Writes background-color; a clear shading with an automatic background writes nothing. */
    public static void apply(Shading shading, BorderWriter list) {
        if (shading == null || (shading.texture == 0 && (shading.background.isAuto() || shading.background.isEmpty()))) {
            return;
        }
        // An automatic background is white and an automatic foreground black, as Word draws them.
        Alignment back = shading.background.isAuto() || shading.background.isEmpty() ? Alignment.WHITE : shading.background;
        Alignment fore = shading.foreground.isAuto() || shading.foreground.isEmpty() ? Alignment.BLACK : shading.foreground;
        double share = Math.max(0, Math.min(1000, shading.texture)) / 1000.0;
        list.putColor("background-color", Alignment.fromRgb(mix(back.red(), fore.red(), share),
                mix(back.green(), fore.green(), share), mix(back.blue(), fore.blue(), share)));
    }

    private static int mix(int back, int fore, double share) {
        return (int) Math.round(back + (fore - back) * share);
    }
}
