package intercom.intercomsdk.interfaces;

import intercom.intercomsdk.models.LWR;

/**
 * Callback for sending a LWR response.
 */


public interface LWRListener {
    /**
     * Called with the LWR whose response should be sent.
     */
    void sendLWRResponse( LWR lwr );
}
