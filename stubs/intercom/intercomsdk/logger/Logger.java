// Stand-in for the intercom SDK's Logger: internal messages go to the Android log.
package intercom.intercomsdk.logger;

import android.util.Log;

public class Logger {

    public static void INTERNAL(String tag, String message) {
        Log.d(String.valueOf(tag), String.valueOf(message));
    }
}
