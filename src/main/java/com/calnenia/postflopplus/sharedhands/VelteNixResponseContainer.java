/*
 * Carries the reply of ShareHandService.getSharedHands: a name and the list of shared hand
 * entries.
 */
package com.calnenia.postflopplus.sharedhands;

import java.util.ArrayList;
import java.util.List;

public class VelteNixResponseContainer {

    private String name;

    private List<VelteNixResponse> sharedHands;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<VelteNixResponse> getSharedHands() {
        // A missing list, for example when the JSON has no sharedHands, becomes a stored empty
        // ArrayList, so callers can iterate and add items without checking for null.
        if (this.sharedHands == null) {
            this.sharedHands = new ArrayList<VelteNixResponse>();
        }
        return sharedHands;
    }

    public void setSharedHands(List<VelteNixResponse> sharedHands) {
        this.sharedHands = sharedHands;
    }
}
