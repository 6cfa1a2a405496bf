/*
 * Value object for one stored offline spot: the downloaded_spots row id and guid, the creation
 * time rebuilt from stored epoch milliseconds, and the spot JSON read from the file store under
 * that id. LoadDownloadedSpotTask uses the full constructor; with the no-argument constructor,
 * fields stay unset until their setters are called.
 */
package com.calnenia.postflopplus.spots.offline;

import java.util.Date;

public class DownloadedSpot {
    private long id;
    private String guid;
    private Date createdOn;
    private String json;

    public DownloadedSpot() {
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public String getGuid() {
        return guid;
    }

    public long getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public DownloadedSpot(long id, String guid, Date createdOn, String json) {
        this.id = id;
        this.guid = guid;
        this.createdOn = createdOn;
        this.json = json;
    }
}
