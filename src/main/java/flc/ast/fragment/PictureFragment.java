/*
 * Shows a four-column grid of pictures and toggles each tap in the shared SelectFileManager
 * selection, keyed by the picture's URI. initView fetches the manager and builds the adapter
 * before initData loads pictures through PictureLoader. Each tap flips the checked flag, adds or
 * removes the matching entry, and asks the host FileTransferActivity to refresh its count.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clad.yang.R;

import flc.ast.activity.FileTransferActivity;
import flc.ast.adapter.SelPictureAdapter;
import flc.ast.bean.SelectFileBean;
import flc.ast.databinding.FragmentPictureBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import loader.PictureLoader;

import manager.SelectFileManager;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.RxUtil;

public class PictureFragment extends BaseNoModelFragment<FragmentPictureBinding> {

    private SelPictureAdapter pictureAdapter;

    private SelectFileManager mInstance;

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // This picker uses the checked flag, not a selected flag, and flips it before the lookup
        // below.
        pictureAdapter.getItem(position).setChecked(!pictureAdapter.getItem(position).isChecked());
        pictureAdapter.notifyDataSetChanged();
        boolean existFlag = false;
        // Holds the matched entry's position after the break; it is read only when existFlag is
        // true.
        int index = -1;
        for (SelectFileBean e : mInstance.selectedFiles) {
            index++;
            if (pictureAdapter.getItem(position).getUri().equals(e.getPath())) {
                existFlag = true;
                break;
            }
        }
        if (existFlag) {
            mInstance.selectedFiles.remove(index);
        } else {
            SelectFileBean selectFileBean = new SelectFileBean();
            // Type 1 marks entries from this picker; the media name, URI and size come from the
            // picture bean.
            selectFileBean.setType(1);
            selectFileBean.setName(pictureAdapter.getItem(position).getMediaName());
            selectFileBean.setPath(pictureAdapter.getItem(position).getUri());
            selectFileBean.setSize(pictureAdapter.getItem(position).getSize());
            mInstance.selectedFiles.add(selectFileBean);
        }
        ((FileTransferActivity) mContext).refreshDataCount(mInstance);
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List>() {
            @Override
            public void accept(List t) {
                // Unlike the other pickers, there is no null check here; an empty list shows the
                // no-data view.
                if (t.size() > 0) {
                    pictureAdapter.setList(t);
                    mDataBinding.rvPictureList.setVisibility(View.VISIBLE);
                    mDataBinding.tvPictureNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvPictureList.setVisibility(View.GONE);
                    mDataBinding.tvPictureNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List> e) {
                // Calls PictureLoader.loadPictures with the context and 1 as given, and emits the
                // full result once.
                e.onNext(PictureLoader.loadPictures(mContext, 1));
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        mInstance = SelectFileManager.getInstance();

        mDataBinding.rvPictureList.setLayoutManager(new GridLayoutManager(mContext, 4));
        pictureAdapter = new SelPictureAdapter();
        mDataBinding.rvPictureList.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_picture;
    }
}
