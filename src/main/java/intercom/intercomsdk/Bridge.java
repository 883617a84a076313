package intercom.intercomsdk;

import android.content.Context;
import android.content.Intent;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import intercom.intercomsdk.api.Api;
import intercom.intercomsdk.api.MainThreadBus;
import intercom.intercomsdk.api.PollingManager;
import intercom.intercomsdk.chathead.NotificationsService;
import intercom.intercomsdk.identity.IdentityStore;

public class Bridge {

     /**
     * Singleton instance.
     */
    private static Bridge instance;

    /**
     * The single event bus.
     */
    private final MainThreadBus bus;

    /**
     * The single instance of the class that handles polling for conversations.
     */
    private final PollingManager poller;

    /**
     * The single instance of the class that handles app-server communication.
     */
    private final Api api;

    /**
     * The single instance of the class that handles identity storage.
     */
    private final IdentityStore identityStore;

    /**
     * Application context.
     */
    private final Context appContext;

    /**
     * Whether we have pinged; ensures the ping is only done once.
     */
    private boolean hasPinged = false;


    /**
     * Initialize the bridge with the given context.
     *
     * @param context The Context object
     */
    private Bridge(Context context) {
        // The application context outlives any Activity, so the singleton does not keep an
        // Activity alive.
        this.appContext = context.getApplicationContext();
        poller = new PollingManager();
        // ThreadEnforcer.ANY allows posting and registering from any thread.
        bus = new MainThreadBus(ThreadEnforcer.ANY);
        api = new Api(context, bus);
        identityStore = new IdentityStore(context);
    }

    /**
     * Initialize the object with the given context.
     * @param context
     */
    public static synchronized void init(Context context){
        // Only the first call builds the bridge; later calls and their contexts are ignored.
        if (instance == null){
            instance = new Bridge(context);
        }
    }

    /**
     * Access the Api object.
     * @return an Api-object.
     */
    public static Api getApi() {
        // Requires init to have run first; otherwise instance is null and every getter here throws
        // NullPointerException.
        return instance.api;
    }

    /**
     * Access the Bus object.
     * @return a bus.
     */
    public static Bus getBus() {
        return instance.bus;
    }

    /**
     * Access the Poller object.
     * @return a poller
     */
    public static PollingManager getPoller() {
        return instance.poller;
    }

    /**
     * Get the IdentityStore object
     * @return the identity store
     */
    public static IdentityStore getIdentityStore() {
        return instance.identityStore;
    }

    /**
     * Get the context object associated with the bridge
     * @return context
     */
    public static Context getContext() {
        return instance.appContext;
    }


    /**
     * Ping the server and start the notifications service, if the bridge is initialized.
     */
    public static void pingAndLaunchChathead() {
        // Before init this does nothing rather than failing.
        if (instance != null) {
            instance.ping();
        }
    }

    /**
     * Ping the server if we haven't already done it
     */
    private void ping(){
        if (!hasPinged) {
            api.ping();
            appContext.startService(new Intent(appContext, NotificationsService.class));
            // Set only after both steps succeed, so if the ping or the service start throws, a
            // later call tries again.
            hasPinged = true;
        }
    }
}
