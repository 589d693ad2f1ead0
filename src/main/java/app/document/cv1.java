package app.document;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The state of a DOCX export that the comment parts are written in: the compatibility mode and
 * target Word version, the parts created so far, the ids already used and the paragraph ids
 * given out.
 */
public class cv1 {
    /** The ids in use across the export. */
    public final Export e;
    /** The paragraph id given to each paragraph, such as a comment's last paragraph. */
    public final ParagraphIds x = new ParagraphIds();
    /** The parts created by N0, in order. */
    public final ArrayList<tv1> parts = new ArrayList<>();
    /** The compatibility mode; 0 writes only the parts of the original format. */
    public int compatibility;
    /** The Word version written for, such as 15 for Word 2013 or 16 for Word 2016. */
    public int version;

    /** An export with one paragraph id set per model (document part) index. */
    public cv1(int compatibility, int version, int modelCount) {
        this.compatibility = compatibility;
        this.version = version;
        this.e = new Export(modelCount);
    }

    public int l() {
        return compatibility;
    }

    public int b1() {
        return version;
    }

    /** Creates the writer of a new part and keeps it among the parts. */
    public tv1 N0(String name, String contentType, String relationshipType) {
        tv1 part = new tv1(name, contentType, relationshipType);
        parts.add(part);
        return part;
    }

    /** The relationship types of the parts. */
    public RelationshipTypes i1() {
        return new RelationshipTypes();
    }

    /** The export's id registries. */
    public static final class Export {
        public final Ids a;

        Export(int modelCount) {
            this.a = new Ids(modelCount);
        }
    }

    /** The durable ids in use (v) and the paragraph ids in use per model index (u, HashSets). */
    public static final class Ids {
        public final HashSet<Integer> v = new HashSet<>();
        public final Object[] u;

        Ids(int modelCount) {
            u = new Object[modelCount];
            for (int i = 0; i < modelCount; i++) {
                u[i] = new HashSet<Integer>();
            }
        }
    }

    /** The paragraph id of each paragraph node. */
    public static final class ParagraphIds {
        public final HashMap<Object, Integer> ids = new HashMap<>();

        /** Records the id of a node; an earlier id is kept unless replace is set. */
        public void d(Object node, int id, boolean replace) {
            if (replace || !ids.containsKey(node)) {
                ids.put(node, id);
            }
        }
    }

    /** Relationship types by part kind: 14 comments, 15 extended, 16 ids, 17 extensible, 54 people. */
    public static final class RelationshipTypes {
        public String b(int kind) {
            switch (kind) {
                case 14:
                    return "http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments";
                case 15:
                    return "http://schemas.microsoft.com/office/2011/relationships/commentsExtended";
                case 16:
                    return "http://schemas.microsoft.com/office/2016/09/relationships/commentsIds";
                case 17:
                    return "http://schemas.microsoft.com/office/2018/08/relationships/commentsExtensible";
                case 54:
                    return "http://schemas.microsoft.com/office/2011/relationships/people";
                default:
                    throw new IllegalArgumentException("Unknown part kind " + kind);
            }
        }
    }
}
