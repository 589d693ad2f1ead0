/*
 * Turns formula text into a postfix queue, shunting-yard style. Operands go straight to the queue,
 * while operators, function names and "(" markers wait on the ops stack until something of lower
 * or equal binding, a comma, a ")" or the end of the text releases them. argCounts runs parallel
 * to the "(" markers and holds an argument counter for a call, or null for a plain parenthesis.
 * Any malformed input returns null rather than throwing.
 */
package app.document;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads a field formula (numbers, texts in quotes, names, the operators + - * / ^ % = <> < <= >
 * >=, parentheses and function calls such as SUM(1,2)) into a queue in evaluation order
 * (operands before their operator), which NodeUtils.evaluate computes. Each queue entry is an
 * Object[]: {"num", Double}, {"str", String}, {"name", String}, {"op", String} or
 * {"fn", String name, Integer argument count}.
 */
public final class FieldParser {
    private FieldParser() {
    }

    /**
     * The formula of the document holder belongs to, read as settings say; null when the text is
     * not a well-formed formula.
     */
    public static PendingQueue parse(PackageHolder holder, String text, ParseSettings settings) {
        PendingQueue queue = new PendingQueue(0);
        ArrayList<Object[]> ops = new ArrayList<>();
        ArrayList<int[]> argCounts = new ArrayList<>();
        // Toggles the loop between reading an operand (number, text, name, call, "(" or sign) and
        // reading what may follow one (operator, %, comma or ")").
        boolean expectOperand = true;
        int i = 0;
        int n = text.length();
        while (i < n) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            if (expectOperand) {
                // Digits and dots are taken as one run, so "1.2.3" fails Double.valueOf and the
                // whole formula gives null.
                if (Character.isDigit(c) || c == '.') {
                    int start = i;
                    while (i < n && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.')) {
                        i++;
                    }
                    try {
                        queue.items.add(new Object[] {"num", Double.valueOf(text.substring(start, i))});
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    expectOperand = false;
                } else if (c == '"') {
                    int end = text.indexOf('"', i + 1);
                    if (end < 0) {
                        return null;
                    }
                    queue.items.add(new Object[] {"str", text.substring(i + 1, end)});
                    i = end + 1;
                    expectOperand = false;
                } else if (Character.isLetter(c) || c == '_') {
                    int start = i;
                    while (i < n && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_'
                            || text.charAt(i) == '.')) {
                        i++;
                    }
                    String name = text.substring(start, i);
                    int j = i;
                    while (j < n && Character.isWhitespace(text.charAt(j))) {
                        j++;
                    }
                    // A name followed by "(" (spaces allowed) starts a call, with its counter at 0
                    // for the commas to raise.
                    if (j < n && text.charAt(j) == '(') {
                        ops.add(new Object[] {"fn", name.toUpperCase(Locale.ROOT)});
                        ops.add(new Object[] {"("});
                        argCounts.add(new int[] {0});
                        i = j + 1;
                        int k = i;
                        while (k < n && Character.isWhitespace(text.charAt(k))) {
                            k++;
                        }
                        // For an empty call such as "SUM()", the loop is moved onto the ")" with
                        // expectOperand false, so the call closes on the next pass.
                        if (k < n && text.charAt(k) == ')') {
                            i = k;
                            expectOperand = false;
                        }
                        continue;
                    }
                    // A bare name that is not a call is allowed only when the settings permit
                    // names.
                    if (!settings.allowsNames()) {
                        return null;
                    }
                    queue.items.add(new Object[] {"name", name});
                    expectOperand = false;
                } else if (c == '(') {
                    ops.add(new Object[] {"("});
                    // A plain parenthesis gets a null counter, so a comma directly inside it makes
                    // the formula malformed.
                    argCounts.add(null);
                    i++;
                } else if (c == '-' || c == '+') {
                    if (c == '-') {
                        ops.add(new Object[] {"op", "neg"});
                    }
                    i++;
                } else {
                    return null;
                }
                continue;
            }
            // % is postfix and acts on the operand just read, so it goes straight to the queue and
            // another operator is still expected.
            if (c == '%') {
                queue.items.add(new Object[] {"op", "%"});
                i++;
                continue;
            }
            if (c == ')' || c == ',') {
                // Both a comma and ")" first flush the operators of the current argument down to
                // the nearest "(" marker. With no marker left, the comma or ")" is unmatched.
                while (!ops.isEmpty() && !"(".equals(ops.get(ops.size() - 1)[0])) {
                    queue.items.add(ops.remove(ops.size() - 1));
                }
                if (ops.isEmpty()) {
                    return null;
                }
                int[] count = argCounts.get(argCounts.size() - 1);
                // Example SUM(1,2): the one comma raises the counter to 1, and the closing ")"
                // emits the call with 1 + 1 = 2 arguments.
                if (c == ',') {
                    if (count == null) {
                        return null;
                    }
                    count[0]++;
                    expectOperand = true;
                    i++;
                    continue;
                }
                ops.remove(ops.size() - 1);
                argCounts.remove(argCounts.size() - 1);
                if (count != null) {
                    Object[] fn = ops.remove(ops.size() - 1);
                    // Text before the ")" ending in "(" means no arguments, so the count is 0
                    // rather than counter + 1.
                    boolean empty = i > 0 && text.substring(0, i).trim().endsWith("(");
                    queue.items.add(new Object[] {"fn", fn[1], empty ? 0 : count[0] + 1});
                }
                i++;
                continue;
            }
            // The two-character operators <=, <> and >= are read before single characters. Any
            // other character becomes a one-character operator, which precedence rejects if it is
            // unknown.
            String op = c == '<' && i + 1 < n && (text.charAt(i + 1) == '=' || text.charAt(i + 1) == '>')
                    ? text.substring(i, i + 2)
                    : c == '>' && i + 1 < n && text.charAt(i + 1) == '=' ? ">=" : String.valueOf(c);
            if (precedence(op) < 0) {
                return null;
            }
            // Operators of equal or higher binding leave first, so "1-2-3" queues 1 2 - 3 -. An
            // incoming "^" pops nothing, so "2^3^2" queues 2 3 2 ^ ^.
            while (!ops.isEmpty() && "op".equals(ops.get(ops.size() - 1)[0])
                    && precedence((String) ops.get(ops.size() - 1)[1]) >= precedence(op) && !"^".equals(op)) {
                queue.items.add(ops.remove(ops.size() - 1));
            }
            ops.add(new Object[] {"op", op});
            i += op.length();
            expectOperand = true;
        }
        // An empty formula, or one ending after an operator, comma or "(", is malformed.
        if (expectOperand) {
            return null;
        }
        while (!ops.isEmpty()) {
            Object[] op = ops.remove(ops.size() - 1);
            // A leftover "(" marker or function name means a parenthesis was never closed.
            if (!"op".equals(op[0])) {
                return null;
            }
            queue.items.add(op);
        }
        return queue.items.isEmpty() ? null : queue;
    }

    /** How tightly an operator binds; -1 for a character that is no operator. */
    static int precedence(String op) {
        // "neg" outranks "^", yet "^" never pops, so "-2^2" queues 2 2 ^ neg.
        switch (op) {
            case "=":
            case "<>":
            case "<":
            case "<=":
            case ">":
            case ">=":
                return 1;
            case "+":
            case "-":
                return 2;
            case "*":
            case "/":
                return 3;
            case "^":
                return 4;
            case "neg":
                return 5;
            default:
                return -1;
        }
    }
}
