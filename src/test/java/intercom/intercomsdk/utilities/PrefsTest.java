/*
 * Checks that Prefs stores the preview position and that isLeftAligned follows it. It uses the
 * stock runner with a bare Application, so none of the app's startup runs and only preferences are
 * involved.
 */
package intercom.intercomsdk.utilities;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import intercom.intercomsdk.enums.IntercomPreviewPosition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsTest {

    @Test
    public void presentationModeIsStoredAndANullModeFallsBackToBottomLeft() {
        Context context = RuntimeEnvironment.getApplication();
        Prefs.setPresentationMode(IntercomPreviewPosition.TOP_RIGHT, context);
        assertEquals(IntercomPreviewPosition.TOP_RIGHT, Prefs.getPresentationMode(context));
        assertFalse(Prefs.isLeftAligned(context));

        // A null mode is read back as BOTTOM_LEFT, which counts as left aligned, whereas TOP_RIGHT
        // above did not.
        Prefs.setPresentationMode(null, context);
        assertEquals(IntercomPreviewPosition.BOTTOM_LEFT, Prefs.getPresentationMode(context));
        assertTrue(Prefs.isLeftAligned(context));
    }
}
