/*
 * Lists audio files from MediaLoader and mirrors taps into the shared SelectFileManager selection,
 * keyed by each item's URI. initView fetches the manager and builds the adapter before initData
 * starts the load. Each tap flips the row flag, adds or removes the matching entry, and asks the
 * host FileTransferActivity to refresh its count.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clad.yang.R;

import flc.ast.activity.FileTransferActivity;
import flc.ast.adapter.SelAudioAdapter;
import flc.ast.bean.SelectFileBean;
import flc.ast.databinding.FragmentAudioBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import manager.SelectFileManager;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;

public class AudioFragment extends BaseNoModelFragment<FragmentAudioBinding> {

    private SelAudioAdapter selAudioAdapter;
    private SelectFileManager mInstance;

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        boolean existFlag = false;
        // Holds the position of the matching entry once the loop breaks; its value is used only
        // when existFlag is true.
        int index = -1;
        selAudioAdapter.getItem(position).setSelected(!selAudioAdapter.getItem(position).isSelected());
        selAudioAdapter.notifyDataSetChanged();
        // Scans the shared list for an entry whose path equals this item's URI; the first match
        // stops the scan.
        for (SelectFileBean e : mInstance.selectedFiles) {
            index++;
            if (selAudioAdapter.getItem(position).getUri().equals(e.getPath())) {
                existFlag = true;
                break;
            }
        }
        if (existFlag) {
            // Removing by the counted position drops exactly the matched entry, even when other
            // pickers' entries come before it.
            mInstance.selectedFiles.remove(index);
        } else {
            SelectFileBean selectFileBean = new SelectFileBean();
            // Entries from this picker carry type 3, with name, URI and size copied from the
            // AudioBean.
            selectFileBean.setType(3);
            selectFileBean.setName(selAudioAdapter.getItem(position).getName());
            selectFileBean.setPath(selAudioAdapter.getItem(position).getUri());
            selectFileBean.setSize(selAudioAdapter.getItem(position).getSize());
            mInstance.selectedFiles.add(selectFileBean);
        }
        ((FileTransferActivity) mContext).refreshDataCount(mInstance);
    }

    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void accept(List<AudioBean> t) {
                // Null and empty results both switch to the no-data view.
                if (t == null || t.size() == 0) {
                    mDataBinding.rvAudioList.setVisibility(View.GONE);
                    mDataBinding.tvAudioNoData.setVisibility(View.VISIBLE);
                } else {
                    selAudioAdapter.setList(t);
                    mDataBinding.rvAudioList.setVisibility(View.VISIBLE);
                    mDataBinding.tvAudioNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> e) {
                // MediaLoader.loadAudio's full list is emitted in one go; no loading dialog is
                // shown while it runs.
                e.onNext(MediaLoader.loadAudio());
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
        mDataBinding.rvAudioList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        selAudioAdapter = new SelAudioAdapter();
        mDataBinding.rvAudioList.setAdapter(selAudioAdapter);
        selAudioAdapter.setOnItemClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_audio;
    }
}
