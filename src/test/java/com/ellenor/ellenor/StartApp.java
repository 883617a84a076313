package com.ellenor.ellenor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, with Robolectric as its host (not run by `mvn verify`; README says how): the server in
 * stubs/ runs on this machine, the manifest's application and launcher activity are created, with the launch URI
 * given as -Dellenor.uri, and each screen they open in turn. Writes a PNG of the top window to target/start.png and
 * prints the texts it shows.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (System.getProperty("ellenor.uri") != null) {
            intent.setData(Uri.parse(System.getProperty("ellenor.uri")));
        }
        Activity top = null;
        Deque<Intent> asked = new ArrayDeque<>();
        while (intent != null) {
            top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            final long end = System.currentTimeMillis() + 3000;
            AppTestRunner.waitFor(() -> System.currentTimeMillis() > end);
            // Screens open in the order they were asked for, the last one on top (Robolectric hands the latest first).
            List<Intent> latestFirst = new ArrayList<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                latestFirst.add(next);
            }
            Collections.reverse(latestFirst);
            asked.addAll(latestFirst);
            intent = asked.poll();
        }
        View window = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + top.getClass().getSimpleName() + " (target/start.png)");
        printTexts(window);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
