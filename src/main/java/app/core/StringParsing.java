/*
 * Builds an Identifier from the string and returns the result of its shared().
 */
package app.core;

public final class StringParsing {

    public static Identifier parse(String content) {
        Identifier parser = new Identifier(content);
        return parser.shared();
    }

}
