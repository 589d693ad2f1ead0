/*
 * Shows contacts as selectable rows, each with name, phone number and a selected or unselected
 * mark taken from its ContactInfo.
 */
package flc.ast.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clad.yang.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.bean.ContactInfo;

public class ContactsAdapter extends StkProviderMultiAdapter<ContactInfo> {

    public ContactsAdapter() {
        addItemProvider(new StkSingleSpanProvider<ContactInfo>(80));
        addItemProvider(new ContactsItemProvider());
    }

    public class ContactsItemProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_contacts;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            ContactInfo item = (ContactInfo) data;
            String name = item.getName();
            // A null or empty name falls back to a placeholder string, so the name field is never
            // blank. The phone number is shown as given.
            if (!TextUtils.isEmpty(name)) {
                helper.setText(R.id.tvContactsItemName, name);
            } else {
                helper.setText(R.id.tvContactsItemName, R.string.not_have_name_text);
            }
            helper.setText(R.id.tvContactsItemPhone, item.getPhone());
            // The mark is set on every bind so that recycled rows reflect the current item's
            // selection.
            helper.setImageResource(R.id.ivContactsItemSel, item.isSelected() ? R.drawable.ayxz : R.drawable.awxz);
        }
    }

}
