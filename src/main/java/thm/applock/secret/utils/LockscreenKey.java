/*
 * Keys for LockscreenPrefs, each holding its default string value.
 */
package thm.applock.secret.utils;

public enum LockscreenKey {

    /**
     * The default is the four-letter text null, not a null reference.
     */
    INIT("null");

    private String value;

    LockscreenKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
