package flc.ast.bean;

/**
 * One item picked for sending, or one received. {@code type}: 1 picture, 2 video, 3 audio, 4 app, 5 contact.
 * {@code path} is where the item is: a content URI for media, the package name for an app on the send screen,
 * the phone number for a contact, a file path for a received file.
 */
public class SelectFileBean {

    private int type;
    private String name;
    private String path;
    private long size;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
