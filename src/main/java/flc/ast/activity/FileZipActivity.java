/*
 * Queues files for zip compression or extraction and runs them one at a time. Each file the user
 * picks, after storage permission, becomes a row with an early random progress; the isCompCom gate
 * and the itemPos index decide which row runs. A job runs in RxUtil's doBackground step, and its
 * result step marks the row failed or raises it to a random 60 to 90, then to 100 a second later,
 * reopens the gate and calls startNext for the next waiting row. The mode comes from the static
 * isZip flag set by the caller.
 */
package flc.ast.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clad.yang.R;

import flc.ast.BaseAc;
import flc.ast.adapter.ZipAdapter;
import flc.ast.bean.MyZipBean;
import flc.ast.databinding.ActivityFileZipBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import util.PathUtil;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class FileZipActivity extends BaseAc<ActivityFileZipBinding> {

    /**
     * Set by the opening screen before launch; read in initView and initData, copied to the
     * adapter, and it picks compress or extract for every job.
     */
    public static boolean isZip;

    ZipAdapter zipAdapter;
    /**
     * Rows in pick order; each change is passed to the adapter with setList.
     */
    private List<MyZipBean> listZip = new ArrayList<>();

    /**
     * Index of the running row, or of the last finished one when idle; -1 before any pick or after
     * the list is emptied. The result callbacks read it to find their row.
     */
    int itemPos = -1;
    /**
     * True while no job runs; a file picked during a job is listed and started when the job ends.
     */
    boolean isCompCom = true;

    @Override
    public int onCreate() {
        return R.layout.activity_file_zip;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivFileZipBack.setOnClickListener(view -> onBackPressed());
        mDataBinding.ivFileZipStart.setOnClickListener(this);
        mDataBinding.rvZipList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        zipAdapter = new ZipAdapter();
        mDataBinding.rvZipList.setAdapter(zipAdapter);
        zipAdapter.addChildClickViewIds(R.id.ivZipItemDel);
        zipAdapter.setOnItemChildClickListener(this);
        zipAdapter.setOnItemClickListener(this);
        zipAdapter.isZip = isZip;
    }

    @Override
    public void initData() {
        if (isZip) {
            mDataBinding.tvZipTitle.setText(R.string.file_compress);
            mDataBinding.ivFileZipStart.setImageResource(R.drawable.ascwj2);
        } else {
            mDataBinding.tvZipTitle.setText(R.string.file_decompression);
            mDataBinding.ivFileZipStart.setImageResource(R.drawable.ascwj3);
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivFileZipStart:
                getPermission();
                break;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.ivZipItemDel:
                // Rows stay while a job runs, so that itemPos keeps pointing at its row.
                if (!isCompCom) {
                    ToastUtils.showShort(R.string.zip_busy);
                    break;
                }
                listZip.remove(position);
                zipAdapter.setList(listZip);
                zipAdapter.notifyDataSetChanged();
                // With no job running every row is done, so the index moves to the last item, or
                // to -1 once the list is empty.
                itemPos = listZip.size() - 1;
                if (listZip.size() == 0) {
                    itemPos = -1;
                    mDataBinding.tvZipNoData.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Returns i2 plus nextInt(i) modulo (i - i2 + 1); for (90, 60) that is 0..89 mod 31 plus 60,
     * so 60 to 90, and for (50, 20) it gives 20 to 50.
     */
    private int getRandom(int i, int i2) {
        Random random = new Random();
        return (random.nextInt(i) % ((i - i2) + 1)) + i2;
    }


    private void getPermission() {
        // Asks for the storage permission first; only once it is granted does a picker open for
        // any openable file type, with request code 1002 tying the result to onActivityResult.
        StkPermissionHelper.reqManageExternalStoragePermission()
            .reqPermissionDesc(getString(R.string.get_compress_permission))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    try {
                        startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 1002);
                    } catch (ActivityNotFoundException ex) {
                    }
                }
            }).request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1002 that carries a URI is handled; other results are
        // ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                //Uri转File
                File f = UriUtils.uri2File(uri);
                String filePath = f == null ? null : f.getPath();
                // A URI that can't be turned into a file path is dropped without adding a row.
                if (filePath == null || TextUtils.isEmpty(filePath)) return;
                mDataBinding.tvZipNoData.setVisibility(View.GONE);
                // New row: file name, size from FileUtils, path, and a starting progress of 20 to
                // 50 from getRandom.
                listZip.add(new MyZipBean(FileUtils.getFileName(filePath), FileUtils.getSize(filePath), filePath, getRandom(50, 20)));
                zipAdapter.setList(listZip);
                // With the gate open every earlier row is done, so itemPos + 1 is this new last
                // row; e.g. after one finished row itemPos goes from 0 to 1. While a job runs, the
                // row waits for startNext.
                if (isCompCom) {
                    isCompCom = false;
                    itemPos += 1;
                    if (isZip)
                        compress(filePath);//压缩
                    else disCompress(filePath);
                }
            }
        }
    }

    final void compress(String filePath) {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                boolean success = false;
                try {
                    // Output goes to a new path that generateFilePath builds from the /MyZip
                    // folder and the .zip suffix.
                    String zipPath = FileUtil.generateFilePath("/MyZip", ".zip");
                    File src = FileUtils.getFileByPath(filePath);
                    File zip = FileUtils.getFileByPath(zipPath);
                    if (src != null && zip != null) {
                        // An IOException leaves success false.
                        success = ZipUtils.zipFile(src, zip);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Exactly one result is emitted: false when either File is null or zipping failed.
                emitter.onNext(success);
            }

            @Override
            public void accept(Boolean result) {
                // A failure is shown at once; success shows a random 60..90, then 100 after one
                // second, when the gate reopens.
                MyZipBean bean = zipAdapter.getItem(itemPos);
                if (!result) {
                    failed(bean);
                    return;
                }
                bean.setProgress(getRandom(90, 60));
                zipAdapter.notifyItemChanged(itemPos);

                // The one-second delay holds the row at its partial value; the gate stays shut
                // until it fires, so files picked in between only queue.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        {
                            bean.setProgress(100);
                            zipAdapter.notifyDataSetChanged();
                            isCompCom = true;
                            startNext();
                        }
                    }
                }, 1000);
            }
        });
    }

    final void disCompress(String filePath) {
        // The target folder is named after the archive without its extension, e.g.
        // root/MyUnZip/photos for photos.zip.
        String targetPath = PathUtil.getRootPath() + "/MyUnZip/" + FileUtils.getFileNameNoExtension(filePath);
        // The File is resolved on the calling thread and captured by the background step.
        File f = FileUtils.getFileByPath(filePath);
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                String result = "";
                try {
                    // A non-null list from unzipFile counts as success.
                    if (ZipUtils.unzipFile(f.getPath(), targetPath) != null) {
                        result = targetPath;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The target folder on success, an empty string after a failure.
                emitter.onNext(result);
            }

            @Override
            public void accept(String result) {
                MyZipBean bean = zipAdapter.getItem(itemPos);
                if (TextUtils.isEmpty(result)) {
                    failed(bean);
                    return;
                }
                // Same two-step finish as compress: 60 to 90 now, 100 after a second.
                bean.setProgress(getRandom(90, 60));
                zipAdapter.notifyItemChanged(itemPos);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        {
                            bean.setProgress(100);
                            zipAdapter.notifyDataSetChanged();
                            isCompCom = true;
                            startNext();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Marks the running job's row as failed, tells the user and goes on with the next row.
     */
    private void failed(MyZipBean bean) {
        // -1 marks the failure, outside the 0 to 100 range used for progress.
        bean.setProgress(-1);
        zipAdapter.notifyItemChanged(itemPos);
        ToastUtils.showShort(isZip ? R.string.compress_fail : R.string.decompress_fail);
        isCompCom = true;
        // A failure doesn't stop the queue; the next waiting row still runs.
        startNext();
    }

    /**
     * Starts the job of the next row, one picked while the last job ran.
     */
    private void startNext() {
        // Runs only with the gate open and a row after itemPos; e.g. with 3 rows, itemPos 1 starts
        // row 2, while itemPos 2 ends the chain.
        if (isCompCom && itemPos < listZip.size() - 1) {
            isCompCom = false;
            itemPos += 1;
            String filePath = listZip.get(itemPos).getPath();
            if (isZip) {
                compress(filePath);
            } else {
                disCompress(filePath);
            }
        }
    }
}
