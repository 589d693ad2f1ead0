/*
 * Lists the device's videos from the media store in a four-column grid and toggles each tapped
 * video in or out of the selection list held by the SelectFileManager singleton, then asks the
 * host FileTransferActivity to refresh its count. initView has to run before a tap or the loaded
 * list arrives, because both the click handler and the load callback use the adapter and manager
 * it sets up. doBackground emits the query result once, and accept puts it in the grid or shows
 * the empty text.
 */
package flc.ast.fragment;

import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clad.yang.R;
import com.valtaza.picselect.entity.SelectMediaEntity;

import flc.ast.activity.FileTransferActivity;
import flc.ast.adapter.SelPictureAdapter;
import flc.ast.bean.SelectFileBean;
import flc.ast.databinding.FragmentVideoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import manager.SelectFileManager;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.RxUtil;

/**
 * Shows the device's videos in a four-column grid so they can be picked into the shared transfer selection.
 */
public class VideoFragment extends BaseNoModelFragment<FragmentVideoBinding> {

    private SelPictureAdapter videoAdapter;

    private SelectFileManager mInstance;

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SelectMediaEntity item = videoAdapter.getItem(position);
        // The video's content URI is the key of its entry in the shared list.
        int index = -1;
        // Linear search: the first entry whose path equals the tapped video's URI decides whether
        // this tap deselects or selects.
        for (int i = 0; i < mInstance.selectedFiles.size(); i++) {
            if (item.getUri().equals(mInstance.selectedFiles.get(i).getPath())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            mInstance.selectedFiles.remove(index);
        } else {
            SelectFileBean selectFileBean = new SelectFileBean();
            selectFileBean.setType(2);
            selectFileBean.setName(item.getMediaName());
            selectFileBean.setPath(item.getUri());
            selectFileBean.setSize(item.getSize());
            mInstance.selectedFiles.add(selectFileBean);
        }
        // index < 0 means the tap just added the video, so it is shown checked; a removal unchecks
        // it.
        item.setChecked(index < 0);
        // Redraws only the tapped cell to show its new checked state.
        videoAdapter.notifyItemChanged(position);
        ((FileTransferActivity) mContext).refreshDataCount(mInstance);
    }

    /**
     * Loads the videos in the background; an empty list hides grid a and shows view b.
     */
    private void getData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void accept(List<SelectMediaEntity> t) {
                if (t.size() > 0) {
                    videoAdapter.setList(t);
                    mDataBinding.rvVideoList.setVisibility(View.VISIBLE);
                    mDataBinding.tvVideoNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvVideoList.setVisibility(View.GONE);
                    mDataBinding.tvVideoNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> e) {
                e.onNext(loadVideos());
            }
        });
    }

    /**
     * @return the device's videos from the media store, newest first
     */
    private List<SelectMediaEntity> loadVideos() {
        List<SelectMediaEntity> result = new ArrayList<>();
        // The projection's order fixes the column indexes 0 to 3 read below.
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE};
        // try-with-resources closes the cursor; a null cursor is skipped by the loop's check and
        // yields an empty list.
        try (Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        cursor.getLong(0)).toString();
                result.add(new SelectMediaEntity(cursor.getString(1), uri, cursor.getString(2), cursor.getLong(3)));
            }
        }
        return result;
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        // The same manager instance is passed to the activity on every tap.
        mInstance = SelectFileManager.getInstance();

        mDataBinding.rvVideoList.setLayoutManager(new GridLayoutManager(mContext, 4));
        videoAdapter = new SelPictureAdapter();
        mDataBinding.rvVideoList.setAdapter(videoAdapter);
        // Registers the fragment itself, so taps land in onItemClickCallback with the adapter
        // position.
        videoAdapter.setOnItemClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_video;
    }
}
