/*
 * Builds a map of preset text warp definitions from a bundled XML resource, one entry per line,
 * keyed by the text inside the line's first tag.
 */
package app.document;

import java.util.HashMap;

import app.core.ByteSource;
import app.core.LazyValue;
import app.core.PrintUtils;
import app.core.ResourceLoader;
import app.core.StringUtils;
import app.core.TextReader;
import app.core.XmlDefaults;
import app.core.XmlSettings;

public final class PresetTextWarps implements ResourceProvider {
    public static volatile HashMap<String, String> cache;
    public static Object lock = new Object();

    public static HashMap<String, String> loadPresetWarps() {
        LazyValue<XmlSettings> xmlConfig = XmlDefaults.settings;

        ByteSource resource = ResourceLoader.openResource("Aspose.Words.Resources.PresetTextWarpDefinitions.xml", HostWindow.class);
        TextReader reader = new TextReader(resource);

        try {
            HashMap<String, String> result = new HashMap<>(190);

            // The first two lines are skipped, and reading stops at the end of the data or at the
            // line starting with the closing root tag.
            reader.readLine();
            reader.readLine();

            String line = reader.readLine();
            while (line != null && !StringUtils.startsWith(line, "</presetTextWarpDefinitions>", 5)) {
                int startIndex = StringUtils.indexOf(line, "<", 5);
                int endIndex = StringUtils.indexOf(line, ">", 5);
                // The key runs from just after the first "<" to just before the first ">", so
                // "<abc>" gives abc, and the value is the whole line.
                PrintUtils.put(result, line.substring(startIndex + 1, endIndex - startIndex - 1 + startIndex + 1), line);

                line = reader.readLine();
            }

            return result;
        } finally {
            reader.close();
        }
    }
}
