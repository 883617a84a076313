/*
 * Starts the service layer by calling initialize() on the user, box, user-search and account
 * services, in that order.
 */
package com.ellenor.ellenor.services;

/**
 * Entry point of the service layer
 */
public class Services {

    private static Services sSharedInstance;

    public static Services getInstance() {
        if (sSharedInstance == null) {
            sSharedInstance = new Services();
        }
        return sSharedInstance;
    }

    private Services() {
    }

    public void initialize() {
        UserServices.getInstance().initialize();
        BoxServices.getInstance().initialize();
        UserSearchService.getInstance().initialize();
        AccountServices.getInstance().initialize();
    }
}
