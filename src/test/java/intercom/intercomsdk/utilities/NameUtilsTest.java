/*
 * Checks how a conversation is named from its admins' names, and how initials are built from a
 * full name.
 */
package intercom.intercomsdk.utilities;

import android.content.Context;

import com.ellenor.ellenor.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class NameUtilsTest {

    @Test
    public void adminsAreNamedByTheFirstOneAndTheCountOfTheOthers() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("New conversation", NameUtils.getFormattedAdmins(Collections.<String>emptyList(), context));
        // Only the first word of the first admin's name is kept; the other admins are counted, and
        // "other" becomes plural past one.
        assertEquals("Ann", NameUtils.getFormattedAdmins(Arrays.asList("Ann Lee"), context));
        assertEquals("Ann & 1 other", NameUtils.getFormattedAdmins(Arrays.asList("Ann Lee", "Bob"), context));
        assertEquals("Ann & 2 others", NameUtils.getFormattedAdmins(Arrays.asList("Ann Lee", "Bob", "Cy"), context));
        // Initials take the first letters of the first and last words only, so middle names and a
        // leading space are skipped; a single word gives one letter.
        assertEquals("AL", NameUtils.getInitials("Ann Marie Lee"));
        assertEquals("A", NameUtils.getInitials("Ann"));
        assertEquals("AL", NameUtils.getInitials(" Ann Lee"));
    }
}
