package app.document;

import java.util.ArrayList;

/**
 * An EPUB book being written: its title and the files that make up the package.
 */
public class EpubDocument {
    public String title = "";
    public final ArrayList<FileOutput> files = new ArrayList<>();
}
