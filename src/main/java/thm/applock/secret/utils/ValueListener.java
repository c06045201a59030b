package thm.applock.secret.utils;

/**
 * Listener to check input value.
 */
public interface ValueListener {

    /**
     * Receives the entered input as a string for the implementer to check.
     */
    void onValue(String value);

}
