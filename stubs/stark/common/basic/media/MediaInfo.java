// Stand-in for the maker's framework (stark.common.basic), which no registry serves: a media store entry.
package stark.common.basic.media;

/**
 * One file found in the device's media store.
 */
public class MediaInfo {

    private final String path;

    public MediaInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
