// Stand-in for the intercom SDK's Api (app-server communication): no server here, so ping does nothing.
package intercom.intercomsdk.api;

import android.content.Context;

import com.squareup.otto.Bus;

public class Api {

    public Api(Context context, Bus bus) {
    }

    public void ping() {
    }
}
