/*
 * One cached response: path, body, creation time and database id. The four-argument constructor
 * rebuilds a stored entry; the three-argument one leaves id null. expired starts false and only
 * code in this package can set it.
 */
package com.calnenia.postflopplus.cache;

import java.util.Date;

public class WebServiceCache {

    private boolean expired = false;

    private String path;
    private String responseBody;
    private Date createdOn;
    private Long id;

    public WebServiceCache( String path, String responseBody, Date createdOn, Long id ) {
        this.path = path;
        this.responseBody = responseBody;
        this.createdOn = createdOn;
        this.id = id;
    }

    public WebServiceCache( Date createdOn, String path, String responseBody ) {
        this.createdOn = createdOn;
        this.path = path;
        this.responseBody = responseBody;
    }

    public boolean isExpired() {
        return expired;
    }

    void expire() {
        this.expired = true;
    }

    public Long getId() {
        return id;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public String getPath() {
        return path;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
