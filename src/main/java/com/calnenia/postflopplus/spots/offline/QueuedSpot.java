/*
 * Serializable value for one download_spots_queue row: its id, the guid to fetch and the enqueue
 * time. SpotDownloadQueue builds it, and removeFromQueue deletes the matching row by id.
 */
package com.calnenia.postflopplus.spots.offline;

import java.io.Serializable;
import java.util.Date;

public class QueuedSpot implements Serializable {
    private long id;
    private String guid;
    private Date createdOn;

    public QueuedSpot() {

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

    public QueuedSpot(long id, String guid, Date createdOn) {
        this.id = id;
        this.guid = guid;
        this.createdOn = createdOn;
    }
}
