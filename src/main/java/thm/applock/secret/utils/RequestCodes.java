/*
 * Holds five named integer request-code constants.
 */
package thm.applock.secret.utils;

public class RequestCodes {

    public static final int REQUEST_CODE_FIRST = 1001;
    public static final int REQUEST_CODE_SECOND = 1002;
    public static final int REQUEST_CODE_THIRD = 1003;
    public static final int REQUEST_CODE_FOURTH = 13;
    public static final int REQUEST_CODE_FIFTH = 13;

}
