// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer), which no registry serves and whose
// pdfium side is native: the same view and loading calls, rendering through pdfbox-android.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.ImageType;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a PDF's pages one under the other, each as wide as the view. The document is opened and each page is
 * rendered on one background thread, a page only when it scrolls into sight.
 */
public class PDFView extends RecyclerView {

    private static final String TAG = "PDFView";
    /** Pages are rendered at 1.5 times their size in points, 108 dpi. */
    private static final float RENDER_SCALE = 1.5f;

    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    /** Touched on the worker thread only. */
    private PDDocument mDocument;
    private PDFRenderer mRenderer;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * @return the setup of a load of {@code file}
     */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mWorker.execute(this::closeDocument);
        mWorker.shutdown();
    }

    private void closeDocument() {
        if (mDocument != null) {
            try {
                mDocument.close();
            } catch (IOException e) {
                Log.w(TAG, "close", e);
            }
            mDocument = null;
            mRenderer = null;
        }
    }

    /**
     * Worker thread: opens the file and hands the page shapes to a new adapter on the main thread.
     */
    private void open(File file) {
        closeDocument();
        try {
            PDFBoxResourceLoader.init(getContext());
            mDocument = PDDocument.load(file);
            mRenderer = new PDFRenderer(mDocument);
            float[] ratios = new float[mDocument.getNumberOfPages()];
            for (int i = 0; i < ratios.length; i++) {
                PDRectangle box = mDocument.getPage(i).getCropBox();
                boolean turned = mDocument.getPage(i).getRotation() % 180 != 0;
                ratios[i] = turned ? box.getWidth() / box.getHeight() : box.getHeight() / box.getWidth();
            }
            mMain.post(() -> setAdapter(new PageAdapter(ratios)));
        } catch (IOException e) {
            Log.w(TAG, "cannot open " + file, e);
            closeDocument();
        }
    }

    /**
     * Where the load of one file is set up; {@link #load()} starts it.
     */
    public class Configurator {

        private final File mFile;

        Configurator(File file) {
            mFile = file;
        }

        /**
         * Opens the file in the background and shows its pages; a file that cannot be read shows none.
         */
        public void load() {
            setAdapter(null);
            mWorker.execute(() -> open(mFile));
        }
    }

    /**
     * One row per page, each with the page's height-to-width ratio.
     */
    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final float[] mRatios;

        PageAdapter(float[] ratios) {
            mRatios = ratios;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PageView page = new PageView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = 8;
            page.setLayoutParams(params);
            return new ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            PageView page = (PageView) holder.itemView;
            page.mRatio = mRatios[position];
            page.mPage = position;
            page.setImageBitmap(null);
            page.requestLayout();
            mWorker.execute(() -> {
                if (mRenderer == null) {
                    return;
                }
                try {
                    Bitmap bitmap = mRenderer.renderImage(position, RENDER_SCALE, ImageType.RGB);
                    mMain.post(() -> {
                        if (page.mPage == position) {
                            page.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    Log.w(TAG, "cannot render page " + position, e);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRatios.length;
        }
    }

    /**
     * A page: white until rendered, as wide as the list and as high as the page's shape makes it.
     */
    private static class PageView extends AppCompatImageView {

        float mRatio = 1.414f;
        int mPage = -1;

        PageView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, Math.round(width * mRatio));
        }
    }
}
