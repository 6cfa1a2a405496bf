/*
 * Callback receiving either a parsed result object or a raw JSON response.
 */
package app.ads;

import com.facebook.j_2;

import org.json.JSONObject;

public interface ResultCallback {
    void onSuccess(j_2 result);
    void onResponse(JSONObject response);
}
