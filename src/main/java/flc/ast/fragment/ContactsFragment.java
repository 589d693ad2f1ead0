/*
 * Lists the device contacts and toggles each one in the shared SelectFileManager selection,
 * matching an entry by both phone number and name. Clicks arrive through the listener set in
 * initView. initData loads the contacts through ContactUtil and either fills the adapter or shows
 * the no-data view. After each change the host FileTransferActivity refreshes its count, and only
 * then is the list redrawn.
 */
package flc.ast.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clad.yang.R;

import flc.ast.activity.FileTransferActivity;
import flc.ast.adapter.ContactsAdapter;
import flc.ast.bean.SelectFileBean;
import flc.ast.databinding.FragmentContactsBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import manager.SelectFileManager;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.ContactUtil;
import stark.common.basic.utils.RxUtil;

public class ContactsFragment extends BaseNoModelFragment<FragmentContactsBinding> {

    private ContactsAdapter contactsAdapter;
    private SelectFileManager mInstance;

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Unlike the other pickers, the row flag is set from the lookup result rather than
        // flipped, so it matches whether the contact (name and number) is in the shared list.
        boolean existFlag = false;
        // After the loop breaks this is the matched entry's position; for example, a match on the
        // third entry leaves it at 2.
        int index = -1;
        for (SelectFileBean e : mInstance.selectedFiles) {
            index++;
            // A contact counts as selected only if both phone and name match, so two contacts that
            // share a number get separate entries. TextUtils.equals treats two null names as
            // equal, but getPhone is dereferenced directly and must not be null.
            if (contactsAdapter.getItem(position).getPhone().equals(e.getPath())
                    && TextUtils.equals(contactsAdapter.getItem(position).getName(), e.getName())) {
                existFlag = true;
                break;
            }
        }
        if (existFlag) {
            contactsAdapter.getItem(position).setSelected(false);
            mInstance.selectedFiles.remove(index);
        } else {
            contactsAdapter.getItem(position).setSelected(true);
            SelectFileBean selectFileBean = new SelectFileBean();
            // Type 5 marks contact entries; the phone number is stored in the path slot that the
            // other pickers use for a URI or package name.
            selectFileBean.setType(5);
            selectFileBean.setName(contactsAdapter.getItem(position).getName());
            selectFileBean.setPath(contactsAdapter.getItem(position).getPhone());
            // Size is the phone string's character count, not a file size; "555-0100", for
            // example, gives 8.
            selectFileBean.setSize(contactsAdapter.getItem(position).getPhone().length());
            mInstance.selectedFiles.add(selectFileBean);
        }
        ((FileTransferActivity) mContext).refreshDataCount(mInstance);
        contactsAdapter.notifyDataSetChanged();
    }

    private void getContactsData() {
        // A raw List is used; the adapter receives whatever element type ContactUtil.getAllContact
        // returns.
        RxUtil.create(new RxUtil.Callback<List>() {
            @Override
            public void accept(List t) {
                if (t == null || t.size() == 0) {
                    mDataBinding.rvContactsList.setVisibility(View.GONE);
                    mDataBinding.tvContactsNoData.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.rvContactsList.setVisibility(View.VISIBLE);
                    mDataBinding.tvContactsNoData.setVisibility(View.GONE);
                    contactsAdapter.setList(t);
                }
            }

            // The annotation only silences the lint check and grants no permission at run time.
            @SuppressLint("MissingPermission")
            @Override
            public void doBackground(ObservableEmitter<List> e) {
                e.onNext(ContactUtil.getAllContact());
            }
        });
    }

    @Override
    public void initData() {
        getContactsData();
    }

    @Override
    public void initView() {
        mInstance = SelectFileManager.getInstance();

        mDataBinding.rvContactsList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        contactsAdapter = new ContactsAdapter();
        mDataBinding.rvContactsList.setAdapter(contactsAdapter);
        contactsAdapter.setOnItemClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_contacts;
    }
}
