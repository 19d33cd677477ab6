package app.util;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ibm.icu.text.Transliterator;

/**
 * Decides once per process whether the device renders Myanmar Unicode, and converts text when it
 * does not.
 */
public class FontDetector {
    public static Boolean unicodeSupported;
    public static FontDetector instance = new FontDetector();
    public static int index = 1;
    public static String fontName;
    public static Converter converter = new Converter();

    /**
     * Converts Myanmar Unicode text to Zawgyi with ICU's "my-Zawgyi" transliterator.
     */
    public static class Converter {
        private final Transliterator unicodeToZawgyi = Transliterator.getInstance("my-Zawgyi");

        public String unicodeToZawgyi(String text) {
            return unicodeToZawgyi.transliterate(text);
        }
    }

    /**
     * True returns the current value and then increments it; false resets it to 1 and returns 1.
     */
    public int nextIndex(Boolean aBoolean) {
        if (aBoolean) return index++;
        else return index = 1;

    }

    /**
     * Text is converted only when Unicode rendering was not detected, including before detection
     * has run.
     */
    public String toDisplayText(String text) {
        if (isUnicodeSupported()) {
            return text;
        } else {
            return converter.unicodeToZawgyi(text);

        }
    }

    public void detectFontSupport(Context context) {
        String message;
        // Only the first call measures; later calls just log, so the result holds for the process
        // lifetime.
        if (unicodeSupported != null) {
            message = "UZDetect was already initialized.";
        } else {


            // Create a text view to get measure reference
            TextView textView = new TextView(context, null);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            // Zawgyi code is detected if there no ligature occur when striking symbols on letter
            String zawgyiTest = "က";
            textView.setText(zawgyiTest);
            // get measures for zawgyi
            textView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int zWidth = textView.getMeasuredWidth();

            // Unicode code is determined if there is ligature occur when striking symbols on letter
            String unicodeTest = "င်္က္က";
            textView.setText(unicodeTest);
            // get measures for unicode
            textView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int uWidth = textView.getMeasuredWidth();

            // Compare measures
            unicodeSupported = zWidth == uWidth;
            message = zWidth + ":" + uWidth;
        }

        Log.i("UZDetect", message);
    }

    public boolean isUnicodeSupported() {
        // Treated as false until detectFontSupport has run.
        return unicodeSupported == null ? false : unicodeSupported;
    }
}
