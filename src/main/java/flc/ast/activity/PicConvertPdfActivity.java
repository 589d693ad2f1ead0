/*
 * Lets the user tick several pictures from the device and hand their paths to a conversion prompt.
 * initData loads the pictures in the background and shows the list, or the empty text when there
 * are none. Each tap toggles a row and adds its path to listSel or removes it, and the import
 * label shows the count. The import button passes listSel to ConvertTipDialog with type 1, or
 * shows a toast while nothing is ticked.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clad.yang.R;

import flc.ast.BaseAc;
import flc.ast.adapter.PictureAdapter;
import flc.ast.databinding.ActivityPicConvertPdfBinding;
import flc.ast.dialog.ConvertTipDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import loader.PictureLoader;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;

public class PicConvertPdfActivity extends BaseAc<ActivityPicConvertPdfBinding> {

    private PictureAdapter pictureAdapter;
    /**
     * Paths in the order they were ticked; a path that is unticked is removed by value, so the
     * count always matches the ticked rows.
     */
    private List<String> listSel = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_pic_convert_pdf;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.backImage.setOnClickListener(this::onBackClick);
        mDataBinding.importText.setOnClickListener(this);
        mDataBinding.pictureList.setLayoutManager(new LinearLayoutManager(mContext));
        pictureAdapter = new PictureAdapter();
        mDataBinding.pictureList.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // The label starts at 0 because nothing is ticked yet.
        mDataBinding.importText.setText(getString(R.string.import_num, 0));
        getData();
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List>() {
            @Override
            public void doBackground(ObservableEmitter<List> emitter) {
                // The load runs off the main thread; the list is only touched in accept on the
                // main thread.
                emitter.onNext(PictureLoader.loadPictures(mContext, 1));
            }

            @Override
            public void accept(List pictures) {
                if (pictures.size() > 0) {
                    pictureAdapter.setList(pictures);
                    mDataBinding.pictureList.setVisibility(View.VISIBLE);
                    mDataBinding.noDataText.setVisibility(View.GONE);
                } else {
                    mDataBinding.pictureList.setVisibility(View.GONE);
                    mDataBinding.noDataText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The row's checked flag decides the branch, so a second tap on the same row undoes the
        // first. For example, tapping rows 2, 5 and 2 again leaves only row 5's path and a count
        // of 1.
        if (pictureAdapter.getItem(position).isChecked()) {
            pictureAdapter.getItem(position).setChecked(false);
            listSel.remove(pictureAdapter.getItem(position).getPath());
        } else {
            pictureAdapter.getItem(position).setChecked(true);
            listSel.add(pictureAdapter.getItem(position).getPath());
        }
        // Only this row changed, so only it is redrawn.
        pictureAdapter.notifyItemChanged(position);
        mDataBinding.importText.setText(getString(R.string.import_num, listSel.size()));
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvImport) {
            if (listSel.size() == 0) {
                ToastUtils.showShort(getString(R.string.please_sel_picture));
                return;
            }
            showConvertTipDialog();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void showConvertTipDialog() {
        ConvertTipDialog convertTipDialog = new ConvertTipDialog(mContext);
        convertTipDialog.type = 1;
        // The dialog receives this same list object rather than a copy, so the paths are in the
        // order they were ticked.
        convertTipDialog.listSel = listSel;
        convertTipDialog.show();
    }
}
