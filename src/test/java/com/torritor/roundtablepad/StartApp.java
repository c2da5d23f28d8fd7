/*
 * Starts the app from its launcher, walks from each screen to the next one it opens, and saves a
 * PNG of each under target/screens, with any open dialog drawn over the dimmed screen. When a
 * dialog with a confirm button is showing, the button is pressed and a marker file is written;
 * when that file exists, later runs store consent before starting. The walk ends when a screen
 * opens no further screen.
 */
package com.torritor.roundtablepad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): starts the app from its launcher against the backend stand-in and saves a PNG of each
 * screen it reaches under target/screens/. The consent given on the first run is kept in target/app-state, so the
 * next run starts as a returning user.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    private static final File SCREENS = new File("target/screens");
    private static final File CONSENT = new File("target/app-state/consent");
    /**
     * Numbers the files in the order the screens were reached.
     */
    private int count;

    @Test
    public void start() throws IOException {
        SCREENS.mkdirs();
        if (CONSENT.exists()) {
            Hawk.put("HAS_CONFIRM_PRIVACY", "1");
        }
        Activity activity = next(start(SplashWelcomeActivity.class));
        // The loop ends when next finds no screen started by the current one.
        while (activity != null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            save(activity, dialog != null && dialog.isShowing() ? dialog : null);
            // Confirming here lets the walk go on past the consent dialog, and the marker file
            // makes the next run start as a returning user.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_confirm) != null) {
                dialog.findViewById(R.id.tv_confirm).performClick();
                CONSENT.getParentFile().mkdirs();
                CONSENT.createNewFile();
            }
            idle();
            activity = next(activity);
        }
    }

    private void save(Activity activity, Dialog dialog) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap is the size of the laid-out window; GraphicsMode NATIVE on the class is what
        // makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            // The dialog is measured at nine tenths of the screen width and at most the screen
            // height; on a 1280-pixel-wide screen it is 1152 wide.
            d.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() * 9 / 10, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
            d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            // The 0x99 alpha darkens the screen behind the dialog as a dim would.
            canvas.drawColor(0x99000000);
            // Shifts the canvas by half the leftover width and height, so the dialog is drawn
            // centred.
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        // The counter prefix keeps the files in visiting order, for example "1-" before the simple
        // class name of the first screen reached.
        File out = new File(SCREENS, ++count + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + out);
    }
}
