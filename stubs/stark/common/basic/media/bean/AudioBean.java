// Stand-in for the maker's framework (stark.common.basic), which no registry serves: an audio file of the media store.
package stark.common.basic.media.bean;

/**
 * One audio file found in the media store: its name, its content URI, its size in bytes, and whether it is
 * picked.
 */
public class AudioBean {

    private final String name;
    private final String uri;
    private final long size;
    private boolean selected;

    public AudioBean(String name, String uri, long size) {
        this.name = name;
        this.uri = uri;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
