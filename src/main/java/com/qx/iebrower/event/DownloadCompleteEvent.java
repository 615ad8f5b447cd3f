/*
 * Carries the integer ID of a finished download as a mutable event payload.
 */
package com.qx.iebrower.event;

public class DownloadCompleteEvent {

    private int downloadID;

    public DownloadCompleteEvent(int id){
        this.downloadID = id;
    }

    public int getDownloadID() { return downloadID; }

    public void setDownloadID(int id) { downloadID = id; }

}
