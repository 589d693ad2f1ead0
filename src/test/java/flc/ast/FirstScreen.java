/*
 * Starts the manifest's launcher through StartTest.startLauncher and takes whatever is on top: the
 * latest dialog's window if one was shown, otherwise the activity's window. It prints every
 * visible non-empty text of that view tree to standard output. It then draws the tree onto a white
 * bitmap and saves it as a PNG under target. Native graphics mode is what makes the drawing
 * produce real pixels.
 */
package flc.ast;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Not a test: the README's way to start the app from its launcher, print what the first screen shows and
 * save it as target/first-screen.png. Run it with {@code mvn test -Dtest=FirstScreen}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstScreen {

    @Test
    public void show() throws Exception {
        Activity launcher = StartTest.startLauncher().get();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog shown at start, such as the terms, covers the activity, so its window is the
        // one captured.
        View screen = dialog != null ? dialog.getWindow().getDecorView() : launcher.getWindow().getDecorView();
        System.out.println("First screen of " + launcher.getClass().getName() + ":");
        print(screen);
        // Each side is at least 1 pixel because createBitmap rejects a zero width or height, so a
        // 0x0 view gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first, so that transparent areas come out white in the PNG rather
        // than clear.
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/first-screen.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
