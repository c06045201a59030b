/*
 * Four rotation constants, from CW_0 through CW_270 in declaration order.
 */
package thm.applock.secret.utils;

public enum Rotation {

    CW_0,

    CW_90,

    CW_180,

    CW_270
}
