/*
 * Lets the user pick one PDF found on the device and hand it to a conversion prompt. initData
 * scans in the background for documents of the PDF MIME type and fills the list, or shows the
 * empty text when none are found. A tap marks a single row and stores its path in selPath. The
 * import button then passes that path to ConvertTipDialog with type 0, or shows a toast while
 * nothing is chosen.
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
import flc.ast.adapter.PdfAdapter;
import flc.ast.bean.PdfBean;
import flc.ast.databinding.ActivityPdfConvertPicBinding;
import flc.ast.dialog.ConvertTipDialog;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.RxUtil;

public class PdfConvertPicActivity extends BaseAc<ActivityPdfConvertPicBinding> {

    private PdfAdapter pdfAdapter;
    /**
     * Index of the row now marked; it starts at 0, so the first tap clears row 0, which was never
     * marked, before marking the tapped row.
     */
    private int oldPosition;
    /**
     * Path of the chosen PDF; it stays empty until a row is tapped, and the import button checks
     * that.
     */
    private String selPath = "";

    @Override
    public int onCreate() {
        return R.layout.activity_pdf_convert_pic;
    }

    @Override
    public void initView() {
        // The count label starts at 0 because nothing is selected when the screen opens.
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.backImage.setOnClickListener(this::onBackClick);
        mDataBinding.importText.setOnClickListener(this);
        mDataBinding.pdfList.setLayoutManager(new LinearLayoutManager(mContext));
        pdfAdapter = new PdfAdapter();
        mDataBinding.pdfList.setAdapter(pdfAdapter);
        pdfAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        mDataBinding.importText.setText(getString(R.string.import_num, 0));
        getPdfData();
    }

    private void getPdfData() {
        // Filled on the main thread in accept, so the list is only built after the background load
        // has finished.
        List<PdfBean> pdfBeans = new ArrayList<>();
        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("application/pdf");
        RxUtil.create(new RxUtil.Callback<List<MediaInfo>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
                // Runs off the main thread; the query is limited to the single PDF MIME type added
                // above.
                List<MediaInfo> mediaInfos = MediaLoader.loadDoc(mimeTypes);
                emitter.onNext(mediaInfos);
            }

            @Override
            public void accept(List<MediaInfo> mediaInfos) {
                if (mediaInfos.size() > 0) {
                    for (MediaInfo mediaInfo : mediaInfos) {
                        pdfBeans.add(new PdfBean(mediaInfo.getPath()));
                    }
                }
                // One MediaInfo becomes one PdfBean, so the list is hidden only when the scan
                // returned nothing.
                if (pdfBeans.size() > 0) {
                    pdfAdapter.setList(pdfBeans);
                    mDataBinding.pdfList.setVisibility(View.VISIBLE);
                    mDataBinding.noDataText.setVisibility(View.GONE);
                } else {
                    mDataBinding.pdfList.setVisibility(View.GONE);
                    mDataBinding.noDataText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only one row is marked at a time: the previous row is cleared first, then the tapped row
        // is marked. For example, tapping row 3 after row 1 clears row 1 and marks row 3.
        pdfAdapter.getItem(oldPosition).setSelected(false);
        oldPosition = position;
        pdfAdapter.getItem(oldPosition).setSelected(true);
        // Redraws the whole list because two rows changed: the one cleared and the one marked.
        pdfAdapter.notifyDataSetChanged();
        selPath = pdfAdapter.getItem(oldPosition).getPath();
        // With single selection, the label can only read 0 or 1.
        mDataBinding.importText.setText(getString(R.string.import_num, 1));
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvImport) {
            if (TextUtils.isEmpty(selPath)) {
                ToastUtils.showShort(getString(R.string.please_sel_pdf));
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
        // Type 0 is the PDF-to-picture path; only selPath is passed, not a list.
        convertTipDialog.type = 0;
        convertTipDialog.selPath = selPath;
        convertTipDialog.show();
    }
}
