// Stand-in for the maker's framework (stark.common.basic), which no registry serves: one address-book entry.
package stark.common.basic.bean;

/**
 * A contact as the address book lists it: a name and one phone number; {@code selected} marks it in a picker.
 */
public class ContactInfo {

    private String name;
    private String phone;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
