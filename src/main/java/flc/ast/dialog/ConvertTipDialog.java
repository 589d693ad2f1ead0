/*
 * Runs one conversion while showing a progress bar: type 0 turns the PDF at selPath into images,
 * and any other type turns the image paths in listSel into one PDF. type must be set before
 * initView runs, because initView reads it at once; the delayed task reads the input fields later.
 * On completion the bar jumps to 100 and the dialog closes. The result path is then placed in a
 * static field of PdfResultActivity or PicResultActivity before that activity starts, and a
 * failure shows a toast instead.
 */
package flc.ast.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.clad.yang.R;
import com.valtaza.pdf.lib.model.IPdf2ImgListener;
import com.valtaza.pdf.lib.model.IPdfCreateListener;
import com.valtaza.pdf.lib.model.PdfUtil;

import flc.ast.activity.PdfResultActivity;
import flc.ast.activity.PicResultActivity;
import flc.ast.databinding.DialogConvertTipBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stark.common.basic.base.BaseSmartDialog;

public class ConvertTipDialog extends BaseSmartDialog<DialogConvertTipBinding> implements View.OnClickListener {

    /**
     * 0 selects PDF-to-image; every other value selects image-to-PDF.
     */
    public int type;
    public String selPath = "";
    public List<String> listSel = new ArrayList<>();

    private ConvertListener listener;

    public void setListener(ConvertListener listener) {
        this.listener = listener;
    }

    public interface ConvertListener {

    }

    public ConvertTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_convert_tip;
    }

    @Override
    public void initView(View view) {
        if (type == 0) {
            mDataBinding.tvContent.setText(getContext().getString(R.string.pdf_convert_pic_tip));
        } else {
            mDataBinding.tvContent.setText(getContext().getString(R.string.pic_convert_pdf_tip));
        }
        // The starting value is random in 10 to 59 and does not track real progress. For example,
        // nextInt(50) returning 27 shows 37%.
        int percent = new Random().nextInt(50) + 10;
        mDataBinding.sbProgress.setProgress(percent);
        mDataBinding.tvProgress.setText(percent + getContext().getString(R.string.unit_percent));

        // Starts the conversion 500 ms later on the thread whose Looper the new Handler picked up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    pdfConvImg();
                } else {
                    imgConvPdf();
                }
            }
        }, 500);
    }

    private void imgConvPdf() {
        PdfUtil.img2Pdf(listSel, new IPdfCreateListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(boolean success, String savePath) {
                mDataBinding.sbProgress.setProgress(100);
                mDataBinding.tvProgress.setText(100 + getContext().getString(R.string.unit_percent));
                dismiss();
                if (success) {
                    // The path is passed through a static field rather than the Intent, and it is
                    // set before the activity starts.
                    PdfResultActivity.savePath = savePath;
                    Intent intent = new Intent(getContext(), PdfResultActivity.class);
                    getContext().startActivity(intent);
                } else {
                    ToastUtils.showShort(getContext().getString(R.string.conv_def));
                }
            }
        });
    }

    private void pdfConvImg() {
        PdfUtil.pdf2Img(selPath, new IPdf2ImgListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(int successNum, List<String> objects) {
                mDataBinding.sbProgress.setProgress(100);
                mDataBinding.tvProgress.setText(100 + getContext().getString(R.string.unit_percent));
                dismiss();
                // A null or empty list counts as failure whatever successNum says.
                if (objects == null || objects.size() == 0) {
                    ToastUtils.showShort(R.string.conv_def);
                } else {
                    // Only the first image path is handed over, even when the list holds more.
                    PicResultActivity.savePath = objects.get(0);
                    Intent intent = new Intent(getContext(), PicResultActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
