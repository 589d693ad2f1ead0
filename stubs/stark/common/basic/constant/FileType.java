// Stand-in for the maker's framework (stark.common.basic), which no registry serves: the kinds of files it handles.
package stark.common.basic.constant;

/**
 * Kinds of files, compared with {@code ==}.
 */
public enum FileType {
    IMAGE,
    VIDEO,
    AUDIO,
    APK
}
