/*
 * Draws an already laid-out view into an ARGB bitmap, saves it as a PNG and returns a rough count
 * of the colours in it, so a caller can tell an empty screen from one that drew content.
 */
package com.pelvevio.ralrevio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

final class ScreenshotSupport {
    private ScreenshotSupport() {
    }

    /** Draws the view onto a Bitmap, writes it as PNG, returns the number of distinct colours. */
    static int capture(View root, File out) throws Exception {
        // The view must already have a nonzero size, because Bitmap.createBitmap throws for a
        // width or height of 0; the view's size at that moment sets the size of the PNG.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        Set<Integer> colours = new HashSet<>();
        // Only every second pixel in each direction is sampled, so a 1080x1920 bitmap gives
        // 540x960 = 518,400 reads, and the count can come out lower than the real number of
        // colours.
        for (int y = 0; y < bmp.getHeight(); y += 2) {
            for (int x = 0; x < bmp.getWidth(); x += 2) {
                colours.add(bmp.getPixel(x, y));
            }
        }
        System.out.println("screenshot " + out + " " + bmp.getWidth() + "x" + bmp.getHeight()
                + " bytes=" + out.length() + " distinctColours=" + colours.size());
        return colours.size();
    }
}
