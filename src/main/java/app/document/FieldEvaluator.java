package app.document;

import java.util.Locale;

/**
 * Evaluates the condition of a field such as NEXTIF or SKIPIF: "left operator right", where the
 * operator is =, <>, <, <=, > or >=. Two numbers are compared as numbers, anything else as texts
 * ignoring case; with = and <> a right text may hold the wildcards * and ?.
 */
public final class FieldEvaluator {
    private FieldEvaluator() {
    }

    /** 1 when the condition of field holds and 0 when it does not; an error for a malformed one. */
    public static ParseResult evaluate(PositionRef field, FieldContext context) {
        FieldInstruction code = context.instruction;
        String left = code.getArgumentText(0);
        String operator = code.getArgumentText(1);
        String right = code.getArgumentText(2);
        if (left == null || operator == null || right == null) {
            return new ErrorResult();
        }
        Double leftNumber = toNumber(left);
        Double rightNumber = toNumber(right);
        int order;
        boolean equal;
        if (leftNumber != null && rightNumber != null) {
            order = Double.compare(leftNumber, rightNumber);
            equal = order == 0;
        } else {
            order = left.toLowerCase(Locale.ROOT).compareTo(right.toLowerCase(Locale.ROOT));
            equal = wildcardPattern(right).matcher(left).matches();
        }
        boolean holds;
        switch (operator) {
            case "=":
                holds = equal;
                break;
            case "<>":
                holds = !equal;
                break;
            case "<":
                holds = order < 0;
                break;
            case "<=":
                holds = order <= 0;
                break;
            case ">":
                holds = order > 0;
                break;
            case ">=":
                holds = order >= 0;
                break;
            default:
                return new ErrorResult();
        }
        return new NumericNode(holds ? 1 : 0);
    }

    private static Double toNumber(String text) {
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The text as a pattern ignoring case, where * stands for any text and ? for one char. */
    private static java.util.regex.Pattern wildcardPattern(String text) {
        StringBuilder pattern = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '*') {
                pattern.append(".*");
            } else if (c == '?') {
                pattern.append('.');
            } else {
                pattern.append(java.util.regex.Pattern.quote(String.valueOf(c)));
            }
        }
        return java.util.regex.Pattern.compile(pattern.toString(),
                java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.UNICODE_CASE | java.util.regex.Pattern.DOTALL);
    }
}
