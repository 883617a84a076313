/*
 * Holds one lazily created Retrofit proxy for CommandEndPoint, built by Server.generateServer
 * against Constants.WS_COMMAND_BASE_URL followed by the "alpha" version string.
 * Server.COMMAND_SERVER keeps the instance that getInstance creates.
 */
package com.ellenor.ellenor.network;

import com.ellenor.ellenor.Constants;
import com.ellenor.ellenor.network.apis.CommandEndPoint;

public class CommandServer extends Server {

    private static final String API_VERSION = "alpha";

    private static CommandServer sSharedInstance=null;

    static CommandServer getInstance() {
        if(sSharedInstance==null){
            sSharedInstance=new CommandServer();
        }
        return sSharedInstance;
    }

    private final CommandEndPoint mEndpoint;

    private CommandServer() {
        // generateServer calls provideBaseUrl and provideApiVersion, so both must already return
        // their values when the constructor runs.
        mEndpoint = generateServer().create(CommandEndPoint.class);
    }

    public CommandEndPoint getApi() {
        return mEndpoint;
    }

    @Override
    protected String provideBaseUrl() {
        return Constants.WS_COMMAND_BASE_URL;
    }

    @Override
    protected String provideApiVersion() {
        return API_VERSION;
    }
}
