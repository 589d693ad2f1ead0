/*
 * Edits the list of turntable options, which holds at most eight entries. Options load from
 * TurntableDataSaver into listData. The adapter shows a copy of listData plus an empty add cell
 * while there are fewer than eight options. Taps on the add cell open AddOptionDialog, delete
 * icons remove options, and only the save button writes listData back and closes the screen.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clad.yang.R;

import flc.ast.BaseAc;
import flc.ast.adapter.OptionAdapter;
import flc.ast.databinding.ActivitySetOptionBinding;
import flc.ast.dialog.AddOptionDialog;

import java.util.ArrayList;
import java.util.List;

import store.TurntableDataSaver;

public class SetOptionActivity extends BaseAc<ActivitySetOptionBinding> {

    public OptionAdapter optionAdapter;
    /**
     * The real options without the add cell; this is the list that gets saved.
     */
    public List<String> listData = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_set_option;
    }

    @Override
    public void initView() {
        mDataBinding.backImage.setOnClickListener(this::onBackClick);
        mDataBinding.saveText.setOnClickListener(this);
        mDataBinding.optionList.setLayoutManager(new LinearLayoutManager(mContext));
        optionAdapter = new OptionAdapter();
        mDataBinding.optionList.setAdapter(optionAdapter);
        // Delete icons are registered so taps on them go to onItemChildClick rather than
        // onItemClickCallback.
        optionAdapter.addChildClickViewIds(R.id.ivOptionItemDelete);
        optionAdapter.setOnItemClickListener(this);
        optionAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        listData.clear();
        List<String> options = TurntableDataSaver.loadOptions();
        listData.addAll(options);
        // The adapter gets a separate list so the add cell never ends up in listData.
        List<String> list = new ArrayList<>();
        list.addAll(listData);
        // The add cell appears only below eight options. For example, seven options give eight
        // rows with the add cell last, and eight give eight rows with none.
        if (listData != null && listData.size() < 8) {
            list.add("");
        }
        optionAdapter.setList(list);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvSave) {
            // Options are written only here; leaving with back does not save them in this class.
            TurntableDataSaver.saveOptions(listData);
            ToastUtils.showShort(getString(R.string.save_success));
            finish();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.ivOptionItemDelete) {
            // Positions match listData indexes because the add cell is always last and has no
            // delete icon to tap.
            listData.remove(position);
            List<String> list = new ArrayList<>();
            list.addAll(listData);
            if (listData != null && listData.size() < 8) {
                list.add("");
            }
            optionAdapter.setList(list);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        //增加选项
        if (TextUtils.isEmpty(optionAdapter.getItem(position))) {
            showAddOptionDialog();
        }
    }

    private void showAddOptionDialog() {
        AddOptionDialog addOptionDialog = new AddOptionDialog(mContext);
        addOptionDialog.setListener(new AddOptionDialog.OptionAddListener() {
            @Override
            public void onAdd(String optionStr) {
                // The new option goes to the end, before the add cell; at eight options the add
                // cell is dropped.
                listData.add(optionStr);
                List<String> list = new ArrayList<>();
                list.addAll(listData);
                if (listData != null && listData.size() < 8) {
                    list.add("");
                }
                optionAdapter.setList(list);
            }
        });
        addOptionDialog.show();
    }
}
