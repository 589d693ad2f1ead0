/*
 * Resolves a template-path field, with openSource and the static factory both calling
 * resolveTemplatePath with a host window and the field code. The template name comes from the
 * window's properties and falls back to "Normal.dotm" when it is null or empty. Without the \p
 * switch only the file name is kept. getSwitchKind gives kind 1 for \p and kind 0 for anything
 * else.
 */
package app.document;

import app.core.FileNameUtils;
import app.core.PatternList;
import app.core.StringUtils;
import java.util.Objects;

public class TemplatePathField extends PositionRef implements FieldSupport {

    public static PathFactory factory = new TemplatePathFactory((byte) 0);

    public static final PatternList pattern = new PatternList("\\p");

    public static final class TemplatePathFactory implements PathFactory {
        public TemplatePathFactory(byte b) {
        }

        @Override
        public final ParseResult create(HostWindow window, FieldCode fieldCode) {
            return new StringResult(TemplatePathField.resolveTemplatePath(window, fieldCode));
        }
    }

    @Override
    public final FieldResult openSource() {
        HostWindow reader = getFieldStart().getHostWindow();
        String templatePath = resolveTemplatePath(reader, getFieldCode());
        return new TextFieldResult(this, templatePath, true);
    }

    // Without the \p switch only the file name of the template is returned.
    public static String resolveTemplatePath(HostWindow reader, FieldCode fieldCode) {
        String value = reader.properties.templateName;
        if (StringUtils.isNullOrEmpty(value)) {
            // With no template name set, a missing attached template throws here; otherwise the
            // value still falls through to the default name.
            Objects.requireNonNull(reader.getAttachedTemplate());
            value = null;
        }
        if (StringUtils.isNullOrEmpty(value)) {
            value = "Normal.dotm";
        }
        if (!fieldCode.hasSwitch("\\p")) {
            value = FileNameUtils.getFileName(value);
        }
        return value;
    }

    @Override
    @Deprecated
    public int getSwitchKind(String str) {
        // \p sits at index 0, so it alone gives 1; any other string, listed or not, gives 0.
        return pattern.indexOf(str) != 0 ? 0 : 1;
    }
}
