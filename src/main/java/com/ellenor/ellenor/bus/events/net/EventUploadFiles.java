/*
 * Carries the NetworkFile list to upload; the list can be passed whole, built from one file, or
 * replaced later.
 */
package com.ellenor.ellenor.bus.events.net;

import com.ellenor.ellenor.network.requests.NetworkFile;

import java.util.ArrayList;
import java.util.List;

public class EventUploadFiles {

    private List<NetworkFile> mNetworkFileList;

    public EventUploadFiles(List<NetworkFile> networkFileList) {
        mNetworkFileList = networkFileList;
    }

    /**
     * Wraps one file in a new ArrayList, so a null argument still gives a one-element list.
     */
    public EventUploadFiles(NetworkFile networkFile) {
        List<NetworkFile> networkFileList = new ArrayList<>();
        networkFileList.add(networkFile);
        mNetworkFileList = networkFileList;
    }

    public List<NetworkFile> getNetworkFileList() {
        return mNetworkFileList;
    }

    public void setNetworkFileList(List<NetworkFile> networkFileList) {
        mNetworkFileList = networkFileList;
    }
}
