/*
 * Callback interface that receives the new connectivity state when it changes.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

public interface OnConnectivityListener {

    void onConnectivityChanged(boolean isConnected);
}
