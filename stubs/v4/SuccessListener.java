/*
 * Stand-in for Google Play services' OnSuccessListener, under the name the app uses
 * (com.google.android.gms:play-services-tasks).
 */
package v4;

public interface SuccessListener {

    void onSuccess(Object result);
}
