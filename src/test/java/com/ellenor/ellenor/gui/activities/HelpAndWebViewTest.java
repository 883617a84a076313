/*
 * Checks how the app opens other screens: the main screen's help button starting the help
 * activity, and web pages shown in a WebView, reached either from the terms link on the connection
 * screen or from an intent made for the web view activity. Each test clears the started activities
 * before acting, so that next builds the screen the action started.
 */
package com.ellenor.ellenor.gui.activities;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellenor.ellenor.AppTestRunner;
import com.ellenor.ellenor.R;
import com.uservoice.uservoicesdk.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.ellenor.ellenor.TestApp.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HelpAndWebViewTest {

    /**
     * Takes the web view as the first child of the fragment container and returns the URL that
     * Robolectric recorded as loaded last; nothing is rendered.
     */
    private static String shownUrl(Activity activity) {
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.fgb__fragment_container)).getChildAt(0);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void theHelpButtonOpensTheHelpScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing after setup drops anything the main screen started while it was being built, so
        // next returns the screen that the tap started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.fgb__activity_main_help_image_view).performClick();
        assertEquals(HelpActivity.class, next(Activity.class).getClass());
    }

    @Test
    public void theTermsLinkShowsTheDocumentInTheWebView() throws Exception {
        Activity connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        TextView terms = connection.findViewById(R.id.fgb__fragment_login_terms_and_privacy_text_view);
        Spanned text = (Spanned) terms.getText();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Only spans whose covered text equals the terms link name are clicked; other links in the
        // same text are left alone.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString()
                    .equals(connection.getString(R.string.fgb__terms_of_use_link_name))) {
                span.onClick(terms);
            }
        }
        assertEquals("https://docs.google.com/viewer?url=http://www.company.example/wp-content/uploads/2014/10/Terms1.pdf",
                shownUrl(next(Activity.class)));

        // Builds the screen from createIntent directly, with no link tapped, to check that the URL
        // passed in is the one loaded.
        Activity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createIntent(connection, "http://www.company.example/about")).setup().get();
        assertEquals("http://www.company.example/about", shownUrl(page));
    }
}
