package com.calbedor.honghewap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: Robolectric stands in for the device. The test base starts the content server
 * stand-in (the JVM reaches it through the proxy setting of the pom); this starts the app as Android does: the
 * manifest's Application, the launcher activity SplashActivity, and, when the splash has run out,
 * the activity it started. It prints the texts on screen and writes a picture of the window.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestCase {

    @Test
    public void launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        waitUntil(splash::isFinishing);
        System.out.println("Splash finished, next: " + next[0].getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        View window = main.getWindow().getDecorView();
        // the home tab's first channel has shown its news
        waitUntil(() -> {
            View list = window.findViewById(R.id.recyclerView);
            return list != null && list.isShown() && ((RecyclerView) list).getChildCount() > 0;
        });
        System.out.println("Texts on " + main.getClass().getSimpleName() + ":");
        printTexts(window);
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target/main-activity.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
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
