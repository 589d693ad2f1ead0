package app.document;

import app.core.BufferedByteSource;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Opens the documents fields refer to, such as the document of an RD field.
 */
public final class Resolver {
    private Resolver() {
    }

    /**
     * The document an RD field names (its first argument; with \f a path relative to the
     * directory of the field's document), or null when it has none or it cannot be read.
     */
    public static HostWindow resolveHost(RefDocField field) {
        field.parseSource();
        FieldInstruction instruction = field.getInstruction();
        String name = instruction.getArgumentText(0);
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        File file = new File(name.trim());
        HostWindow host = field.getStart().getHostWindow();
        if (instruction.findSwitch("\\f") != null && host != null && host.baseDirectory != null) {
            file = new File(host.baseDirectory, name.trim());
        }
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            return new HostWindow(new BufferedByteSource(data, false), null, false);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
