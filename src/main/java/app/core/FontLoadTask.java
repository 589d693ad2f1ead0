package app.core;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the faces of every font source on a background thread; the result is in fonts once done.
 */
public class FontLoadTask {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Iterable<FontSource> sources;
    public volatile ArrayList<FontInfo> fonts;
    public final Runnable job;

    public FontLoadTask(Iterable<FontSource> sources) {
        this.sources = sources;
        this.job = () -> {
            ArrayList<FontInfo> found = new ArrayList<>();
            int id = 0;
            for (FontSource source : this.sources) {
                new TrueTypeSubsetter().collectFonts(found, source, id++);
            }
            fonts = found;
        };
    }
}
