/*
 * Robolectric tests of the About screens: MainActivity hosting AboutFragment, and
 * AboutThatonActivity with its WebView. The tests click the feedback and social-page buttons and
 * read the intents the shadow activity recorded. They also toggle the page language and read the
 * last URL loaded. WebViewClient callbacks are driven by hand to check the progress bar, and the
 * home item is checked to close the screen.
 */
package com.pelvevio.ralrevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.ui.AboutFragment;

import com.pelvevio.ralrevio.activity.AboutThatonActivity;
import com.pelvevio.ralrevio.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Base of every expected page URL; the language toggle switches between two file names under
     * it.
     */
    private static final String PAGES = "https://content-host.example/apps/android_apps/public/ralrevio_images/";

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
    }

    private MainActivity about() {
        // setup() runs the activity through create, start and resume before the fragment swap.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.switchFragment(new AboutFragment());
        // Runs posted main-thread work so the fragment's views can be found afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aboutShowsTheAppAndComposesFeedbackMail() {
        MainActivity activity = about();
        assertEquals("Thaton Guide (version 1.0)", ((TextView) activity.findViewById(R.id.txtAppName)).getText());
        activity.findViewById(R.id.imgGmail).performClick();
        // The feedback button starts a chooser that wraps the mail intent, so the SENDTO intent is
        // read from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // getSchemeSpecificPart drops the mailto scheme, leaving only the recipient.
        assertEquals("feedback@guide.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Application Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void facebookOpensTheAppLinkElseTheWebPage() {
        MainActivity activity = about();
        activity.findViewById(R.id.imgFb).performClick();
        // By default Robolectric starts any intent without checking that a handler exists, so the
        // app link is what gets started.
        assertEquals("fb://page/000000000000000", shadowOf(activity).getNextStartedActivity().getDataString());

        // Without the Facebook app nothing handles fb:// links; a browser handles the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only this web intent is made resolvable below, so the second click must fall through
        // from the app link to it.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example-page"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        activity.findViewById(R.id.imgFb).performClick();
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutThatonLoadsThePageSwitchesVersionsHidesProgressAndCloses() {
        AboutThatonActivity activity = Robolectric.buildActivity(AboutThatonActivity.class).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        // The page in the Unicode version loads first and the toggle offers ZAW. Each click swaps
        // both page and label, and two clicks return to the start.
        assertEquals(PAGES + "thaton_about.html", web.getLastLoadedUrl());
        assertEquals("ZAW", activity.languageToggle.getText().toString());
        activity.languageToggle.performClick();
        assertEquals(PAGES + "thaton_aboutZ.html", web.getLastLoadedUrl());
        assertEquals("UNI", activity.languageToggle.getText().toString());
        activity.languageToggle.performClick();
        assertEquals(PAGES + "thaton_about.html", web.getLastLoadedUrl());

        View progress = activity.findViewById(R.id.progress_bar);
        WebView view = activity.webView;
        // The shadow WebView loads nothing, so page callbacks are invoked directly. An error after
        // a start must hide the progress bar just as a finished load does.
        web.getWebViewClient().onPageStarted(view, PAGES, null);
        web.getWebViewClient().onReceivedError(view, -2, "offline", PAGES);
        assertEquals(View.GONE, progress.getVisibility());
        // A new start after the error shows the bar again, so an earlier error does not keep it
        // hidden.
        web.getWebViewClient().onPageStarted(view, PAGES, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        web.getWebViewClient().onPageFinished(view, PAGES);
        assertEquals(View.GONE, progress.getVisibility());

        // The toolbar's home item finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
