package app.document;

import java.util.ArrayList;

/**
 * The compatibility settings of later Word versions, in order.
 */
public final class CompatSettingList {
    private final ArrayList<CompatSetting> items = new ArrayList<>();

    public int getCount() {
        return items.size();
    }

    public CompatSetting get(int index) {
        return items.get(index);
    }

    public void add(CompatSetting setting) {
        items.add(setting);
    }
}
