// Stand-in for the intercom SDK's NotificationsService: the chat head service; it shows no chat head.
package intercom.intercomsdk.chathead;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificationsService extends Service {

    public static boolean isChatheadVisible() {
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
