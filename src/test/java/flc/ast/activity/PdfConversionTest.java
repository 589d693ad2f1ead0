/*
 * Runs the picture-to-PDF and PDF-to-picture conversions through their screens. A test media
 * provider is registered under the media store authority so the pick lists show files the test
 * writes. Inputs are made with java.awt, ImageIO and PdfBox, and outputs are read back with the
 * same libraries. Each result screen is built from the intent the convert screen started, and
 * result paths are read from the result activities' static savePath fields. Because the work
 * finishes asynchronously, waitFor alternates sleeping and idling the main looper, polling lists,
 * drawables, toasts and started activities until a condition holds or 30 s pass.
 */
package flc.ast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.UtilsFileProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clad.yang.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * The PDF conversions through their screens: pictures of the media store to one PDF, shown and saved; a PDF of
 * the media store to pictures, shown and saved to the gallery; and the refusals and failures on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfConversionTest {

    /**
     * Each test adds to it the files that should show in the pick lists, with their MIME types.
     */
    private TestMediaProvider media;

    @Before
    public void setUp() {
        // What the system does at the app's start: utilcode's provider from the manifest takes the app.
        Robolectric.buildContentProvider(UtilsFileProvider.class).create(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveContentProvider("com.clad.yang.utilcode.fileprovider", 0));
        // Registered under MediaStore.AUTHORITY, so the screens' media queries reach it.
        media = Robolectric.setupContentProvider(TestMediaProvider.class, MediaStore.AUTHORITY);
        // The shared storage is mounted, so its root is the test's own folder, not /system.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void picturesBecomeOnePdfInTapOrderShownAndSavedUnderTheGivenName() throws Exception {
        // Lies under the external storage mounted in setUp, so the files land in the test's own
        // folder.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The sizes give distinct height-to-width ratios: wide is 1/3, tall is 4 and square is 1,
        // so the PDF's page sizes reveal the page order.
        File wide = picture(pictures, "wide.jpg", 300, 100);
        File tall = picture(pictures, "tall.png", 100, 400);
        File square = picture(pictures, "square.jpg", 200, 200);
        media.add(wide, "image/jpeg");
        media.add(tall, "image/png");
        media.add(square, "image/jpeg");

        PicConvertPdfActivity activity = Robolectric.buildActivity(PicConvertPdfActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvPictureList);
        // The list fills asynchronously, so the test waits for all three rows.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Tapping a picked picture again unpicks it, so the pages are tall, then square.
        for (File tapped : new File[]{tall, wide, square, wide}) {
            // The tap order is tall, wide, square, wide: the second tap on wide unpicks it,
            // leaving two picks, tall then square.
            tapRow(list, tapped.getPath(), row -> ((com.valtaza.picselect.entity.SelectMediaEntity) row).getPath());
        }
        TextView convert = activity.findViewById(R.id.tvImport);
        // The button text carries the count of picked items, here 2.
        assertEquals(activity.getString(R.string.import_num, 2), convert.getText().toString());

        convert.performClick();
        // A tip dialog shows while converting and must be dismissed once the result screen is
        // started.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.pic_convert_pdf_tip),
                ((TextView) tip.findViewById(R.id.tvContent)).getText().toString());
        Intent shown = waitForStartedActivity();
        assertEquals(PdfResultActivity.class.getName(), shown.getComponent().getClassName());
        assertFalse(tip.isShowing());
        // The written PDF's path is taken from the result activity's static field.
        String pdf = PdfResultActivity.savePath;
        try (PDDocument document = PDDocument.load(new File(pdf))) {
            assertEquals(2, document.getNumberOfPages());
            // Page 0 has ratio 4 (tall, 400/100) and page 1 has ratio 1 (square), so the pages
            // follow the tap order and keep each picture's shape.
            assertEquals(4f, heightToWidth(document.getPage(0)), 0.01f);
            assertEquals(1f, heightToWidth(document.getPage(1)), 0.01f);
        }

        // The result screen is built with the exact intent the convert screen started.
        PdfResultActivity result = Robolectric.buildActivity(PdfResultActivity.class, shown).setup().get();
        PDFView viewer = result.findViewById(R.id.pdfView);
        // Waits until the viewer has an adapter and its first child shows a bitmap.
        waitFor(() -> viewer.getAdapter() != null && viewer.getChildCount() > 0
                && drawn((ImageView) viewer.getChildAt(0)) != null);
        assertEquals(2, viewer.getAdapter().getItemCount());
        Bitmap tallPage = drawn((ImageView) viewer.getChildAt(0));
        // The first rendered page keeps tall's 4:1 ratio.
        assertEquals(4f, (float) tallPage.getHeight() / tallPage.getWidth(), 0.01f);

        // A name that a file in the storage root already has fails the save and keeps that file.
        File older = new File(PathUtils.getRootPathExternalFirst(), "taken.pdf");
        // Three bytes, so the length check below shows the file was left untouched.
        java.nio.file.Files.write(older.toPath(), new byte[]{1, 2, 3});
        EditText name = openNameDialog(result);
        name.setText("taken");
        ShadowDialog.getLatestDialog().findViewById(R.id.ivConfirm).performClick();
        // Saving under a name already taken must toast save_fail; the older file keeps its 3 bytes
        // and the converted PDF stays in place.
        waitFor(() -> result.getString(R.string.save_fail).equals(LatestToast.text()));
        assertEquals(3, older.length());
        assertTrue(new File(pdf).isFile());

        name = openNameDialog(result);
        // The name dialog is prefilled with the PDF's file name without ".pdf".
        assertEquals(new File(pdf).getName().replace(".pdf", ""), name.getText().toString());
        name.setText("my scan");
        ShadowDialog.getLatestDialog().findViewById(R.id.ivConfirm).performClick();
        waitFor(() -> result.getString(R.string.save_success).equals(LatestToast.text()));
        assertTrue(new File(PathUtils.getRootPathExternalFirst(), "my scan.pdf").isFile());
        // A successful save moves the PDF: "my scan.pdf" appears in the root and the original path
        // is gone.
        assertFalse(new File(pdf).exists());
    }

    @Test
    public void pdfPagesBecomePicturesAndTheShownOneIsSavedToTheGallery() throws Exception {
        File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // Three A5 pages, each labelled with its number.
        File report = pdf(documents, "report.pdf", 3);
        media.add(report, "application/pdf");

        PdfConvertPicActivity activity = Robolectric.buildActivity(PdfConvertPicActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvPdfList);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // PdfBean rows are matched by their path.
        tapRow(list, report.getPath(), row -> ((flc.ast.bean.PdfBean) row).getPath());
        TextView convert = activity.findViewById(R.id.tvImport);
        assertEquals(activity.getString(R.string.import_num, 1), convert.getText().toString());

        convert.performClick();
        Intent shown = waitForStartedActivity();
        assertEquals(PicResultActivity.class.getName(), shown.getComponent().getClassName());
        File first = new File(PicResultActivity.savePath);
        String[] pages = first.getParentFile().list();
        Arrays.sort(pages);
        // One PNG per page, named after the PDF with a 1-based page suffix.
        assertEquals(Arrays.asList("report_1.png", "report_2.png", "report_3.png"), Arrays.asList(pages));
        BufferedImage page = ImageIO.read(first);
        // Pages are rendered at twice A5's size in points, so A5's width of about 419.5 pt gives
        // about 839 px; a tolerance of 1 absorbs rounding.
        assertEquals(Math.round(PDRectangle.A5.getWidth() * 2), page.getWidth(), 1);
        assertEquals(Math.round(PDRectangle.A5.getHeight() * 2), page.getHeight(), 1);

        PicResultActivity result = Robolectric.buildActivity(PicResultActivity.class, shown).setup().get();
        waitFor(() -> drawn(result.findViewById(R.id.ivConvImg)) != null);
        Bitmap shownPage = drawn(result.findViewById(R.id.ivConvImg));
        // The shown bitmap may be scaled, so only its ratio is compared, within 0.02.
        assertEquals((float) page.getHeight() / page.getWidth(), (float) shownPage.getHeight() / shownPage.getWidth(),
                0.02f);
        EditText name = openNameDialog(result);
        // The name dialog is prefilled with the first page's file name without ".png".
        assertEquals("report_1", name.getText().toString());
        name.setText("cover");
        ShadowDialog.getLatestDialog().findViewById(R.id.ivConfirm).performClick();
        waitFor(() -> result.getString(R.string.save_success).equals(LatestToast.text()));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "cover.png");
        // Saving copies the page into the public Pictures folder under the new name; the equal
        // length and the source still existing show a copy, not a move.
        assertEquals(first.length(), saved.length());
        assertTrue(first.isFile());
    }

    @Test
    public void convertingWithNothingPickedIsRefusedWithItsMessage() throws Exception {
        PicConvertPdfActivity pictures = Robolectric.buildActivity(PicConvertPdfActivity.class).setup().get();
        // With no media added, the picture list shows its empty message once loading ends.
        waitFor(() -> pictures.findViewById(R.id.tvPictureNoData).getVisibility() == View.VISIBLE);
        pictures.findViewById(R.id.tvImport).performClick();
        idle();
        // Converting with nothing picked must toast please_sel_picture instead of going on.
        assertEquals(pictures.getString(R.string.please_sel_picture), LatestToast.text());

        media.add(pdf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "a.pdf", 1),
                "application/pdf");
        PdfConvertPicActivity pdfs = Robolectric.buildActivity(PdfConvertPicActivity.class).setup().get();
        RecyclerView list = pdfs.findViewById(R.id.rvPdfList);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        pdfs.findViewById(R.id.tvImport).performClick();
        idle();
        assertEquals(pdfs.getString(R.string.please_sel_pdf), LatestToast.text());
        // Neither refusal opened a dialog, so the tip dialog never appeared.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUnreadablePdfOrALostResultEndsWithoutAResult() throws Exception {
        File broken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "broken.pdf");
        broken.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // Bytes that are not a PDF make the conversion fail when the file is read.
            out.write("not a PDF".getBytes());
        }
        media.add(broken, "application/pdf");
        PdfConvertPicActivity activity = Robolectric.buildActivity(PdfConvertPicActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvPdfList);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, broken.getPath(), row -> ((flc.ast.bean.PdfBean) row).getPath());
        activity.findViewById(R.id.tvImport).performClick();
        // The failure shows conv_def, and no activity may have been started.
        waitFor(() -> activity.getString(R.string.conv_def).equals(LatestToast.text()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A result screen restored after its process died has lost its file and closes.
        PdfResultActivity.savePath = null;
        // With savePath null, the result screen is already finishing right after setup.
        assertTrue(Robolectric.buildActivity(PdfResultActivity.class).setup().get().isFinishing());
    }

    /**
     * Fills width by height pixels with one colour and saves PNG or JPEG according to the name's
     * ending; the assert fails if ImageIO finds no writer for the format.
     */
    private static File picture(File dir, String name, int width, int height) throws IOException {
        dir.mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(java.awt.Color.ORANGE);
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        File file = new File(dir, name);
        assertTrue(ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", file));
        return file;
    }

    /**
     * Writes an A5 PDF whose pages carry their number in Helvetica.
     */
    private static File pdf(File dir, String name, int pages) throws IOException {
        dir.mkdirs();
        // PdfBox on Android needs its resource loader set up before fonts are used.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        File file = new File(dir, name);
        try (PDDocument document = new PDDocument()) {
            for (int i = 1; i <= pages; i++) {
                PDPage page = new PDPage(PDRectangle.A5);
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA, 24);
                    // Offset (50, 500) in points falls inside the A5 page's height of about 595
                    // points.
                    content.newLineAtOffset(50, 500);
                    content.showText("Page " + i);
                    content.endText();
                }
            }
            document.save(file);
        }
        return file;
    }

    /**
     * The bitmap that {@code view} shows, or null while it shows none.
     */
    private static Bitmap drawn(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Also null while the view shows a drawable that is not a bitmap.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private static float heightToWidth(PDPage page) {
        // Media box sizes are in points; a page made from a 100×400 picture gives 4.
        return page.getMediaBox().getHeight() / page.getMediaBox().getWidth();
    }

    /**
     * Taps the list row whose item has {@code path}.
     */
    private static void tapRow(RecyclerView list, String path, Function<Object, String> pathOf) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (path.equals(pathOf.apply(adapter.getItem(i)))) {
                // findViewHolderForAdapterPosition gives null for a row not laid out, so the row
                // must be on screen; idling afterwards runs what the click posted.
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle();
                return;
            }
        }
        // Reached only when no row's item has the path.
        fail("no row for " + path);
    }

    private static EditText openNameDialog(Activity result) {
        // tvSave opens the name dialog, which is then read back as the latest dialog.
        result.findViewById(R.id.tvSave).performClick();
        idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.etName);
    }

    private static Intent waitForStartedActivity() throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the array slot keeps the
        // one the lambda pulled out.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }


    private static void idle() {
        // Advances the main looper's clock by 50 ms, running tasks posted or due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Lets the background work and the main thread (its clock too) run until {@code done}, for at most 30 s.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline uses the wall clock because the background work runs in real time, not on
        // the looper's clock.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Sleeping gives background threads time to work; idling then runs whatever they
            // posted to the main thread.
            Thread.sleep(10);
            idle();
        }
    }
}
