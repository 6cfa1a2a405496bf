/*
 * Serializable value holding one queue row's id, spot guid and creation time.
 * QueuedDownloadService builds it when reading the queue and takes it back when removing that row.
 */
package com.calnenia.postflopplus.spots.offline;

import java.io.Serializable;
import java.util.Date;

public class QueuedDownloadSpot implements Serializable {

    private long id;
    private String guid;
    private Date createdOn;

    public QueuedDownloadSpot() {
    }

    public QueuedDownloadSpot(long id, String guid, Date createdOn) {
        this.id = id;
        this.guid = guid;
        this.createdOn = createdOn;
    }

    public long getId() {
        return id;
    }

    public String getGuid() {
        return guid;
    }

    public Date getCreatedOn() {
        return createdOn;
    }
}
