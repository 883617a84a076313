// Stand-in for the intercom SDK's GcmBroadcastReceiver: hands each intercom push (receiver "intercom_sdk") to
// GcmIntentService under a wake lock; the app's own pushes are left to the app's receiver.
package intercom.intercomsdk.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("intercom_sdk".equals(intent.getStringExtra("receiver"))) {
            startWakefulService(context, new Intent(intent).setComponent(new ComponentName(context, GcmIntentService.class)));
        }
        setResultCode(Activity.RESULT_OK);
    }
}
