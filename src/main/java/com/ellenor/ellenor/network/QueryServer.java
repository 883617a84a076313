/*
 * Holds one lazily created Retrofit proxy for QueryEndpoint, built by Server.generateServer
 * against Constants.WS_QUERY_BASE_URL followed by the "alpha" version string. Server.QUERY_SERVER
 * keeps the instance that getInstance creates.
 */
package com.ellenor.ellenor.network;

import com.ellenor.ellenor.Constants;
import com.ellenor.ellenor.network.apis.QueryEndpoint;

public class QueryServer extends Server {

    private static final String API_VERSION = "alpha";

    private static QueryServer sSharedInstance=null;

    static QueryServer getInstance() {
        if(sSharedInstance==null){
            sSharedInstance=new QueryServer();
        }
        return sSharedInstance;
    }

    private QueryEndpoint mEndpoint;

    private QueryServer() {
        // The proxy is built once here, and getApi returns that same proxy on every call.
        mEndpoint = generateServer().create(QueryEndpoint.class);
    }

    public QueryEndpoint getApi() {
        return mEndpoint;
    }

    @Override
    protected String provideBaseUrl() {
        return Constants.WS_QUERY_BASE_URL;
    }

    @Override
    protected String provideApiVersion() {
        return API_VERSION;
    }
}
