/*
 * Runs a sender and a receiver in one Robolectric process. setUp seeds a fake media store with two
 * random-byte pictures, a fake contacts provider with two entries sharing a number, and a Wi-Fi
 * DHCP address equal to the loopback. The sender screen, opened from the home's send entry, picks
 * items and shows a QR code of its address. The receiver screen, opened from the receive entry, is
 * handed that bitmap as a camera frame, and both ends then transfer on background threads while
 * waitFor pumps the main looper. Other tests cover a code closed before its port check, sending
 * nothing and a code that is not an address.
 */
package flc.ast.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.clad.yang.R;
import com.king.zxing.util.CodeUtils;

import flc.ast.HomeAc;
import flc.ast.dialog.FileSendShowQrDialog;
import flc.ast.dialog.ReceiverProgressDialog;
import flc.ast.dialog.SendProgressDialog;
import flc.ast.fragment.ContactsFragment;
import flc.ast.fragment.PictureFragment;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Sending by QR code and receiving by scanning, from the home's entries, with both ends on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {

    private Application mApp;
    /**
     * The source pictures in media-store insertion order, which the received copies are compared
     * with byte for byte.
     */
    private File[] mPictures;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        // utilcode keeps the application of an earlier test of the run, with its list of screens
        Utils.init(mApp);
        // Grants up front the media, contacts, camera and contact-writing permissions the two
        // screens use.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_CONTACTS);
        // two pictures in the media store, two contacts sharing one number in the address book
        TestMediaProvider media = Robolectric.setupContentProvider(TestMediaProvider.class, MediaStore.AUTHORITY);
        mPictures = new File[2];
        // Seed 5 makes the picture bytes identical on every run, and the sizes of 100,000 and
        // 100,007 bytes make the two files differ in length too.
        Random random = new Random(5);
        for (int i = 0; i < mPictures.length; i++) {
            byte[] bytes = new byte[100_000 + i * 7];
            random.nextBytes(bytes);
            mPictures[i] = new File(mApp.getCacheDir(), "pic" + i + ".png");
            Files.write(mPictures[i].toPath(), bytes);
            media.add(mPictures[i], "image/png");
        }
        // PHONES is static and outlives earlier tests, so it is emptied before the two entries go
        // in; received contacts end up in this same list.
        TransferProviders.Contacts.PHONES.clear();
        TransferProviders.Contacts.PHONES.add(new String[]{"Ann", "555 0100"});
        TransferProviders.Contacts.PHONES.add(new String[]{"Bob", "555 0100"});
        Robolectric.setupContentProvider(TransferProviders.Contacts.class, ContactsContract.AUTHORITY);
        // this device's Wi-Fi address is the machine's loopback
        byte[] loopback = InetAddress.getLoopbackAddress().getAddress();
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo holds the address with its first octet in the low byte, so the bytes 127,0,0,1
        // pack to 0x0100007F.
        dhcp.ipAddress = (loopback[3] & 0xff) << 24 | (loopback[2] & 0xff) << 16 | (loopback[1] & 0xff) << 8
                | (loopback[0] & 0xff);
        shadowOf(mApp.getSystemService(WifiManager.class)).setDhcpInfo(dhcp);
    }

    @Test
    public void picturesAndContactsPickedOnOneEndArriveAtTheOther() throws Exception {
        HomeAc home = Robolectric.buildActivity(HomeAc.class).setup().get();
        FileTransferActivity sender = openFromHome(home, R.id.tvSend, FileTransferActivity.class);
        // The picture list fills asynchronously, so the test waits until both rows exist before
        // tapping.
        waitFor(() -> list(sender, PictureFragment.class).getAdapter().getItemCount() == 2);
        clickRow(list(sender, PictureFragment.class), 0);
        clickRow(list(sender, PictureFragment.class), 1);
        // Tab row 4 switches to the contacts list, which must then be visible.
        clickRow(sender.findViewById(R.id.rvTransferTab), 4);
        assertTrue(fragment(sender, ContactsFragment.class).isVisible());
        waitFor(() -> list(sender, ContactsFragment.class).getAdapter().getItemCount() == 2);
        clickRow(list(sender, ContactsFragment.class), 0);
        clickRow(list(sender, ContactsFragment.class), 1);
        TextView send = sender.findViewById(R.id.tvSend);
        // The send button counts four picks: two pictures and two contacts.
        assertEquals(sender.getString(R.string.send_num, 4), send.getText().toString());

        send.performClick();
        Dialog qrDialog = ShadowDialog.getLatestDialog();
        assertTrue(qrDialog instanceof FileSendShowQrDialog);
        // The device name is the model with all whitespace removed.
        assertEquals("My device: " + Build.MODEL.replaceAll("\\s", ""),
                ((TextView) qrDialog.findViewById(R.id.tvDeviceName)).getText().toString());
        // Runs the layout and any posted work before the code image is measured.
        ShadowLooper.idleMainLooper();
        ImageView qrView = qrDialog.findViewById(R.id.iv_qr_code);
        View card = (View) qrView.getParent();
        // the whole code shows on the 320dp-wide screen
        assertTrue(qrView.getWidth() > 0 && qrView.getLeft() >= card.getPaddingLeft()
                && qrView.getRight() <= card.getWidth() - card.getPaddingRight());
        Bitmap qr = ((BitmapDrawable) qrView.getDrawable()).getBitmap();
        // The code must decode to a loopback address, which is the faked Wi-Fi address.
        assertTrue(InetAddress.getByName(CodeUtils.parseCode(qr)).isLoopbackAddress());

        FileScanQrActivity scanner = openFromHome(home, R.id.tvReceive, FileScanQrActivity.class);
        // Feeds the sender's code to the scanner as if the camera had seen it, and true means the
        // frame was accepted.
        assertTrue(scanner.getCameraScan().onFrame(qr));
        // Each wait pumps the main looper while the two ends talk on their threads, until both
        // screens finish.
        waitFor(scanner::isFinishing);
        waitFor(sender::isFinishing);

        assertFalse(qrDialog.isShowing());
        // each end counted its three items: two pictures and one item holding both contacts
        assertProgress(SendProgressDialog.class, 3);
        assertProgress(ReceiverProgressDialog.class, 3);
        ReceiverProgressDialog receiving = shown(ReceiverProgressDialog.class);
        // The receiver holds the two pictures under their source names, each with identical bytes.
        assertEquals(2, receiving.imgList.size());
        for (int i = 0; i < mPictures.length; i++) {
            File stored = new File(receiving.imgList.get(i).getPath());
            assertEquals(mPictures[i].getName(), stored.getName());
            assertArrayEquals(Files.readAllBytes(mPictures[i].toPath()), Files.readAllBytes(stored.toPath()));
        }
        // The contacts are written back into the same fake provider, so PHONES grows from 2 to 4
        // entries in the sent order.
        assertEquals(4, TransferProviders.Contacts.PHONES.size());
        assertArrayEquals(new String[]{"Ann", "555 0100"}, TransferProviders.Contacts.PHONES.get(2));
        assertArrayEquals(new String[]{"Bob", "555 0100"}, TransferProviders.Contacts.PHONES.get(3));
    }

    @Test
    public void aCodeClosedBeforeItsPortCheckStartsLeavesThePortFree() throws Exception {
        HomeAc home = Robolectric.buildActivity(HomeAc.class).setup().get();
        FileTransferActivity sender = openFromHome(home, R.id.tvSend, FileTransferActivity.class);
        waitFor(() -> list(sender, PictureFragment.class).getAdapter().getItemCount() == 2);
        clickRow(list(sender, PictureFragment.class), 0);
        // the port check of the code waits until the code is closed
        List<Runnable> held = new ArrayList<>();
        // Every task given to RxJava's io scheduler is queued in held instead of running, so the
        // port check cannot start before the dialog is dismissed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(held::add));
        try {
            ((TextView) sender.findViewById(R.id.tvSend)).performClick();
            ShadowDialog.getLatestDialog().dismiss();
        } finally {
            // Restores the default io scheduler even if the click or the dismiss throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // At least one task must have been held, which shows that the check went through the io
        // scheduler.
        assertFalse(held.isEmpty());
        List<Thread> tasks = new ArrayList<>();
        for (Runnable task : held) {
            // Each held task now runs on its own thread, after the code has been closed.
            Thread thread = new Thread(task);
            thread.start();
            tasks.add(thread);
        }
        waitFor(() -> tasks.stream().noneMatch(Thread::isAlive));
        // Binding port 8898 throws if the closed code's check still holds the port, so opening and
        // closing a server socket here shows the port is free.
        new ServerSocket(8898).close();
    }

    @Test
    public void sendWithNothingPickedIsRefused() throws Exception {
        HomeAc home = Robolectric.buildActivity(HomeAc.class).setup().get();
        FileTransferActivity sender = openFromHome(home, R.id.tvSend, FileTransferActivity.class);
        waitFor(() -> list(sender, PictureFragment.class).getAdapter().getItemCount() == 2);
        TextView send = sender.findViewById(R.id.tvSend);
        clickRow(list(sender, PictureFragment.class), 0);
        assertEquals(sender.getString(R.string.send_num, 1), send.getText().toString());
        // Tapping the same row again unpicks it, bringing the count back to 0.
        clickRow(list(sender, PictureFragment.class), 0);
        assertEquals(sender.getString(R.string.send_num, 0), send.getText().toString());

        send.performClick();
        ShadowLooper.idleMainLooper();
        // Sending with nothing picked must show the no-file toast, and the loop below checks that
        // no QR dialog was ever shown.
        assertEquals(sender.getString(R.string.no_choose_file_transfer_tips), LatestToast.text());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof FileSendShowQrDialog);
        }
    }

    @Test
    public void aCodeThatIsNoAddressIsRejectedAndScanningGoesOn() throws Exception {
        HomeAc home = Robolectric.buildActivity(HomeAc.class).setup().get();
        FileScanQrActivity scanner = openFromHome(home, R.id.tvReceive, FileScanQrActivity.class);
        // A code holding a string that is not an address must still be taken as a frame.
        assertTrue(scanner.getCameraScan().onFrame(CodeUtils.createQRCode("invalid_ip", 300)));
        ShadowLooper.idleMainLooper();
        assertEquals(scanner.getString(R.string.scan_fail_transfer), LatestToast.text());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // isAnalyzeImage stays true, so the scanner keeps reading frames after the rejection.
        assertTrue(scanner.getCameraScan().isAnalyzeImage());
    }


    /**
     * Taps a home entry and starts the screen it opens.
     */
    private static <T extends Activity> T openFromHome(HomeAc home, int entry, Class<T> screen) {
        home.findViewById(entry).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        // The target screen is checked before the activity is built, so a wrong entry fails here
        // with a readable message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <F extends Fragment> F fragment(FileTransferActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(FileTransferActivity activity, Class<? extends Fragment> type) {
        // The first child of the fragment's root view is taken as its list.
        return (RecyclerView) ((android.view.ViewGroup) fragment(activity, type).getView()).getChildAt(0);
    }

    /**
     * Lays the list out and taps its row at {@code position}.
     */
    private static void clickRow(RecyclerView list, int position) {
        // Runs pending work first so that the adapter's latest data is bound before layout.
        ShadowLooper.idleMainLooper();
        // Measuring and laying out at 480x800 creates view holders for the visible rows, and
        // findViewHolderForAdapterPosition returns null for a row that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static <D extends Dialog> D shown(Class<D> type) {
        // Returns the first dialog of the type that was ever shown, even one that has since been
        // dismissed, which assertProgress relies on.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                return type.cast(dialog);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The progress dialog of {@code type} counted {@code total} items of {@code total}, then closed.
     */
    private static void assertProgress(Class<? extends Dialog> type, int total) {
        Dialog dialog = shown(type);
        ProgressBar bar = dialog.findViewById(R.id.progressBar);
        // Max and progress both equal to total means every item was counted.
        assertEquals(total, bar.getMax());
        assertEquals(total, bar.getProgress());
        assertFalse(dialog.isShowing());
    }

    /**
     * Runs the main thread, with its clock, until {@code done} holds; the ends talk on background threads.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 20 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Moves the main looper's clock 50 ms per round so delayed posts fire, then sleeps 10
            // ms to let the background threads progress.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
