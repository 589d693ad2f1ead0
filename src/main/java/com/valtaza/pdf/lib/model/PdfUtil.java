package com.valtaza.pdf.lib.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.rendering.ImageType;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Turns pictures into one PDF and a PDF into pictures, in the background, writing the results under the app's
 * own files folder ({@link FileUtil#generateFilePath}). Each listener hears {@code onStart} at once and
 * {@code onEnd} once, on the main thread, when the files are complete.
 */
public final class PdfUtil {

    private static final String TAG = "PdfUtil";
    /** Folder, under the app's files folder, of the PDFs made from pictures. */
    private static final String PDF_FOLDER = "/img2pdf";
    /** Folder, under the app's files folder, of the pictures made from PDFs: one sub-folder per PDF. */
    private static final String IMG_FOLDER = "/pdf2img";
    /** Pages become pictures at twice their size in points, 144 dpi ... */
    private static final float RENDER_SCALE = 2f;
    /** ... unless that makes a side longer than this many pixels. */
    private static final int MAX_RENDER_SIDE = 4096;

    private PdfUtil() {
    }

    /**
     * Writes one PDF with one page per picture, in list order. Each page is A4 wide and as high as its picture's
     * shape asks; a JPEG goes in as it is, other pictures without loss.
     *
     * @param imgPaths the pictures' absolute paths; at least one
     */
    public static void img2Pdf(List<String> imgPaths, IPdfCreateListener listener) {
        List<String> paths = new ArrayList<>(imgPaths);
        // On the caller's (main) thread: utilcode may have to find the app here first.
        PDFBoxResourceLoader.init(Utils.getApp());
        listener.onStart();
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                emitter.onNext(writePdf(paths));
            }

            @Override
            public void accept(String savePath) {
                listener.onEnd(!savePath.isEmpty(), savePath.isEmpty() ? null : savePath);
            }
        });
    }

    /**
     * Renders every page of a PDF to a PNG picture, in page order. A page that cannot be rendered is left out.
     *
     * @param pdfPath the PDF's absolute path
     */
    public static void pdf2Img(String pdfPath, IPdf2ImgListener listener) {
        PDFBoxResourceLoader.init(Utils.getApp());
        listener.onStart();
        RxUtil.create(new RxUtil.Callback<List<String>>() {
            @Override
            public void doBackground(ObservableEmitter<List<String>> emitter) {
                emitter.onNext(renderPages(pdfPath));
            }

            @Override
            public void accept(List<String> imgPaths) {
                listener.onEnd(imgPaths.size(), imgPaths);
            }
        });
    }

    /**
     * @return the written PDF's path, or "" when a picture could not be read or the file not written
     */
    private static String writePdf(List<String> imgPaths) {
        File out = new File(FileUtil.generateFilePath(PDF_FOLDER, ".pdf"));
        try (PDDocument document = new PDDocument()) {
            float width = PDRectangle.A4.getWidth();
            for (String path : imgPaths) {
                PDImageXObject image = readImage(document, path);
                float height = width * image.getHeight() / image.getWidth();
                PDPage page = new PDPage(new PDRectangle(width, height));
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.drawImage(image, 0, 0, width, height);
                }
            }
            document.save(out);
            return out.getPath();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "img2Pdf", e);
            out.delete();
            return "";
        }
    }

    /**
     * Reads a picture for a page, turned upright as its EXIF orientation says.
     */
    private static PDImageXObject readImage(PDDocument document, String path) throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new IOException("no picture at " + path);
        }
        int degrees = rotationOf(path);
        if (degrees == 0 && isJpeg(path)) {
            try (InputStream in = new FileInputStream(path)) {
                return JPEGFactory.createFromStream(document, in);
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            return JPEGFactory.createFromImage(document, bitmap, 0.92f);
        }
        return LosslessFactory.createFromImage(document, bitmap);
    }

    private static int rotationOf(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static boolean isJpeg(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return in.read() == 0xFF && in.read() == 0xD8;
        }
    }

    /**
     * @return the pictures written, named {@code <pdf name>_<page number>.png}; empty when the PDF cannot be read
     */
    private static List<String> renderPages(String pdfPath) {
        List<String> imgPaths = new ArrayList<>();
        File dir = new File(FileUtil.generateFilePath(IMG_FOLDER, ""));
        String name = FileUtils.getFileNameNoExtension(pdfPath);
        try (PDDocument document = PDDocument.load(new File(pdfPath))) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                try {
                    PDRectangle box = document.getPage(i).getCropBox();
                    float longest = Math.max(box.getWidth(), box.getHeight());
                    float scale = Math.min(RENDER_SCALE, MAX_RENDER_SIDE / longest);
                    Bitmap bitmap = renderer.renderImage(i, scale, ImageType.RGB);
                    File img = new File(dir, name + "_" + (i + 1) + ".png");
                    dir.mkdirs();
                    try (OutputStream out = new FileOutputStream(img)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    bitmap.recycle();
                    imgPaths.add(img.getPath());
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "pdf2Img page " + (i + 1), e);
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "pdf2Img", e);
        }
        return imgPaths;
    }
}
