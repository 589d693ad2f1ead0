package app.document;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Property lookups shared by document nodes: cell measurements, effective run properties, shape
 * values, and loading data a node keeps on disk.
 */
public final class NodeUtils {
    /** The cell property holding the left padding (the cell reads it from row property 4300). */
    public static final int CELL_PADDING_LEFT = 3070;
    /** The cell property holding the spacing between cells (from row property 4020). */
    public static final int CELL_SPACING = 3090;

    private NodeUtils() {
    }

    /** Opens the bookmark the bookmarkStart marker the reader stands on starts. */
    /** The value key has for the store: its own, or the one it inherits (styles, defaults). */
    public static Object getFormatValue(IndexedStore store, int key) {
        Object value = store.getValue(key);
        return value != null ? value : store.getInheritedValue(key);
    }

    public static void handleStart(ReadContext rz) {
        rz.startRange("bookmark");
    }

    /** Ends the bookmark of the bookmarkEnd marker the reader stands on. */
    public static void handleEnd(ReadContext rz) {
        rz.endRange("bookmark");
    }

    /** The cell's int property key, from its own properties or the default; 0 when not a number. */
    public static int getIntProperty(LayoutNode cell, int key) {
        Object value = cell.properties.get(key);
        if (value == null) {
            value = AttributeStore.getDefault(key);
        }
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** The cell's left padding. */
    public static int getIndent(LayoutNode cell) {
        return getIntProperty(cell, CELL_PADDING_LEFT);
    }

    /** The spacing around the cell. */
    public static int getSpacing(LayoutNode cell) {
        return getIntProperty(cell, CELL_SPACING);
    }

    /** The number of grid columns cell spans (its format's grid span). */
    public static int getColumnSpan(TableCell cell) {
        return cell.cellFormat.getGridSpan();
    }

    /**
     * The width the table's cell spacing takes across a row, in points: one gap before, between
     * and after the grid columns.
     */
    public static double getBorderSpacing(Table table) {
        double spacing = table.getCellSpacing();
        return spacing == 0 ? 0 : spacing * (table.getColumnCount() + 1);
    }

    /**
     * The bytes of the file at location, or null when it cannot be read. A relative location is
     * taken against the working directory; the document part is kept for callers that resolve
     * against it.
     */
    public static byte[] loadData(String location, DocumentPart resolver) {
        try {
            return Files.readAllBytes(new File(location).toPath());
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * The run's own value of index, else the first value an enclosing node that stores values
     * inherits for it.
     */
    public static Object getEffectiveProperty(RunElement run, int index) {
        Object value = run.getProperty(index);
        for (DocNode node = run.getParentNode(); value == null && node != null; node = node.getParentNode()) {
            if (node instanceof IndexedStore) {
                value = ((IndexedStore) node).getInheritedValue(index);
            }
        }
        return value;
    }

    /**
     * The run properties in effect for run. Runs keep their complete formatting in their own
     * properties, so every depth gives that set.
     */
    public static ConfigSource getEffectiveRunProperties(RunElement run, int depth) {
        return run.getRunProperties();
    }

    /** The shape's value of key: its own, else the shape type's or the global default. */
    public static Object resolveValue(Shape shape, int key) {
        return shape.getAttribute(key);
    }

    /** The style the shape keeps under key, or null when that value is not a style. */
    public static ConfigSource styleFor(Shape shape, int key) {
        Object value = shape.getAttribute(key);
        return value instanceof ConfigSource ? (ConfigSource) value : null;
    }

    /**
     * Puts into target, for every key the node stores in own, the value the node has at order: its
     * own value there, else the value resolved through lists, styles and defaults. The document is
     * the node's own document.
     */
    public static void mergeProperties(DocumentPart document, SiblingNode node, ConfigSource own,
                                       ConfigSource target, int order) {
        if (!(own instanceof ConfigValues)) {
            return;
        }
        AttributeStore store = ((ConfigValues) own).values;
        for (int i = 0; i < store.count; i++) {
            int key = store.keys[i];
            Object value = node.getPropertyOrDefault(key, order);
            if (value != null) {
                target.set(key, value);
            }
        }
    }

    /** The feature settings kept for each document part. */
    private static final java.util.Map<DocumentPart, FeatureSettings> SETTINGS = new java.util.WeakHashMap<>();

    /**
     * The feature settings of node's document part; when it has none, new settings when create,
     * otherwise null.
     */
    public static FeatureSettings getSettings(Positionable node, boolean create) {
        DocumentPart part = node.getDocumentPart();
        synchronized (SETTINGS) {
            FeatureSettings settings = SETTINGS.get(part);
            if (settings == null && create) {
                settings = new FeatureSettings();
                SETTINGS.put(part, settings);
            }
            return settings;
        }
    }

    /** Writes the value as an attribute of four upper-case hex digits; 0 (unset) writes none. */
    public static void writeHexAttribute(XmlWriter writer, String name, int value) {
        if (value != 0) {
            writer.writeAttribute(name, String.format(java.util.Locale.ROOT, "%04X", value & 0xffff));
        }
    }

    /** The name of the acd (allocated command) at the index of a document's list: acd0, acd1 ... */
    public static String getAcdName(int index) {
        return "acd" + index;
    }

    /**
     * Sets up a list level: its index, number format, level text (placeholders 0 to 8 for the
     * numbers of levels 1 to 9), alignment, the positions of its number, text and tab (kept
     * with its paragraph properties), its linked style index (12287 for none) and what follows
     * the number (0 a tab, 1 a space, 2 nothing). Numbering starts at 1.
     */
    public static void configureLevel(ListLevel level, int index, int numberFormat, String text, int alignment,
                                      int numberPosition, int textPosition, int tabPosition, int styleIndex,
                                      int follow) {
        level.level = index;
        level.numberFormat = numberFormat;
        level.text = text;
        level.alignment = alignment;
        level.startAt = 1;
        level.paragraphProperties.put("numberPosition", numberPosition);
        level.paragraphProperties.put("textPosition", textPosition);
        level.paragraphProperties.put("tabPosition", tabPosition);
        level.styleIndex = styleIndex;
        level.follow = follow;
    }

    /**
     * Computes a formula read by FieldParser: a number (NumericNode), a text (StringResult), a
     * name standing alone (ParsedField), or an error (ErrorResult) when an operator or function
     * gets values it cannot take or the queue does not compute to one value.
     */
    public static ParseResult evaluate(PendingQueue queue) {
        java.util.ArrayList<ParseResult> stack = new java.util.ArrayList<>();
        for (Object[] entry : queue.items) {
            String kind = (String) entry[0];
            if ("num".equals(kind)) {
                stack.add(new NumericNode((Double) entry[1]));
            } else if ("str".equals(kind)) {
                stack.add(new StringResult((String) entry[1]));
            } else if ("name".equals(kind)) {
                stack.add(new ParsedField((String) entry[1]));
            } else if ("op".equals(kind)) {
                String op = (String) entry[1];
                int arity = "neg".equals(op) || "%".equals(op) ? 1 : 2;
                if (stack.size() < arity) {
                    return ParseResults.valueError();
                }
                double[] values = new double[arity];
                for (int i = arity - 1; i >= 0; i--) {
                    ParseResult value = stack.remove(stack.size() - 1);
                    if (value.getType() != ParseResult.TYPE_NUMBER) {
                        return ParseResults.valueError();
                    }
                    values[i] = value.getNumber();
                }
                stack.add(new NumericNode(applyOperator(op, values)));
            } else {
                int count = (Integer) entry[2];
                if (stack.size() < count) {
                    return ParseResults.valueError();
                }
                double[] values = new double[count];
                for (int i = count - 1; i >= 0; i--) {
                    ParseResult value = stack.remove(stack.size() - 1);
                    if (value.getType() != ParseResult.TYPE_NUMBER) {
                        return ParseResults.valueError();
                    }
                    values[i] = value.getNumber();
                }
                Double result = applyFunction((String) entry[1], values);
                if (result == null) {
                    return ParseResults.valueError();
                }
                stack.add(new NumericNode(result));
            }
        }
        return stack.size() == 1 ? stack.get(0) : ParseResults.valueError();
    }

    private static double applyOperator(String op, double[] v) {
        switch (op) {
            case "neg": return -v[0];
            case "%": return v[0] / 100;
            case "+": return v[0] + v[1];
            case "-": return v[0] - v[1];
            case "*": return v[0] * v[1];
            case "/": return v[0] / v[1];
            case "^": return Math.pow(v[0], v[1]);
            case "=": return v[0] == v[1] ? 1 : 0;
            case "<>": return v[0] != v[1] ? 1 : 0;
            case "<": return v[0] < v[1] ? 1 : 0;
            case "<=": return v[0] <= v[1] ? 1 : 0;
            case ">": return v[0] > v[1] ? 1 : 0;
            default: return v[0] >= v[1] ? 1 : 0;
        }
    }

    /** A formula function of numbers (SUM, MIN, ROUND, IF, ...); null for an unknown name or a wrong argument count. */
    private static Double applyFunction(String name, double[] v) {
        double result;
        switch (name) {
            case "TRUE": return v.length == 0 ? 1.0 : null;
            case "FALSE": return v.length == 0 ? 0.0 : null;
            case "ABS": return v.length == 1 ? Math.abs(v[0]) : null;
            case "INT": return v.length == 1 ? (double) (long) v[0] : null;
            case "SIGN": return v.length == 1 ? Math.signum(v[0]) : null;
            case "NOT": return v.length == 1 ? (v[0] == 0 ? 1.0 : 0.0) : null;
            case "MOD": return v.length == 2 && v[1] != 0 ? v[0] % v[1] : null;
            case "ROUND": {
                if (v.length != 2) {
                    return null;
                }
                double scale = Math.pow(10, (int) v[1]);
                return Math.round(v[0] * scale) / scale;
            }
            case "IF": return v.length == 3 ? (v[0] != 0 ? v[1] : v[2]) : null;
            case "COUNT": return (double) v.length;
            case "SUM":
            case "AVERAGE":
                result = 0;
                for (double x : v) {
                    result += x;
                }
                return "SUM".equals(name) ? result : v.length == 0 ? null : result / v.length;
            case "PRODUCT":
                result = 1;
                for (double x : v) {
                    result *= x;
                }
                return result;
            case "MIN":
            case "MAX":
                if (v.length == 0) {
                    return null;
                }
                result = v[0];
                for (double x : v) {
                    result = "MIN".equals(name) ? Math.min(result, x) : Math.max(result, x);
                }
                return result;
            case "AND":
            case "OR": {
                if (v.length == 0) {
                    return null;
                }
                boolean all = true;
                boolean any = false;
                for (double x : v) {
                    all &= x != 0;
                    any |= x != 0;
                }
                return ("AND".equals(name) ? all : any) ? 1.0 : 0.0;
            }
            default:
                return null;
        }
    }
}
