/*
 * Value object for one cached web response: the request path, its body text, the time it was
 * stored, and the table row id once read back. The expired flag starts false and changes only
 * through markExpired, which WebCache.getCache calls on stale entries.
 */
package com.calnenia.postflopplus.cache;

import java.util.Date;

public class CachedResponse {

    private String path;
    private String responseBody;
    private Date createdOn;
    private Long id;
    private boolean expired = false;


    /**
     * Used for new entries before saving; id stays null because the row id is assigned on insert.
     */
    public CachedResponse(Date createdOn, String path, String responseBody) {
        this.createdOn = createdOn;
        this.path = path;
        this.responseBody = responseBody;
    }

    public final void markExpired() {
        this.expired = true;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public Long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public boolean isExpired() {
        return expired;
    }

    /**
     * Used when reading an entry back from the table, where the row id is known.
     */
    public CachedResponse(String path, String body, Date createdOn, Long id) {
        this.path = path;
        this.responseBody = body;
        this.createdOn = createdOn;
        this.id = id;
    }
}
