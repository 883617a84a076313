/*
 * Checks that generateDeviceId still gives a non-empty id when Robolectric supplies no ANDROID_ID.
 */
package intercom.intercomsdk.utilities;

import com.ellenor.ellenor.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(AppTestRunner.class)
public class DeviceUtilsTest {

    @Test
    public void withoutAnAndroidIdTheDeviceGetsARandomId() {
        // Guards the premise: if an ANDROID_ID were ever set here, the test would no longer
        // exercise the fallback path.
        assertNull(android.provider.Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID));
        assertFalse(DeviceUtils.generateDeviceId(RuntimeEnvironment.getApplication()).isEmpty());
    }
}
