// Stand-in for the maker's picture selector module (com.valtaza.picselect), which no registry serves: one picture.
package com.valtaza.picselect.entity;

/**
 * One picture of the device's media store, as the picture loader lists it, with the mark of whether the
 * user has picked it.
 */
public class SelectMediaEntity {

    private final String path;
    private final String uri;
    private final String mediaName;
    private final long size;
    private boolean checked;

    public SelectMediaEntity(String path, String uri, String mediaName, long size) {
        this.path = path;
        this.uri = uri;
        this.mediaName = mediaName;
        this.size = size;
    }

    /**
     * @return the file's absolute path
     */
    public String getPath() {
        return path;
    }

    /**
     * @return the picture's content URI in the media store, as text
     */
    public String getUri() {
        return uri;
    }

    public String getMediaName() {
        return mediaName;
    }

    /**
     * @return the file's size in bytes
     */
    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
