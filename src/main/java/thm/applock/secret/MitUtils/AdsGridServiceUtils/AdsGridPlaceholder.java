/*
 * Declares an empty package-private class with no fields or methods.
 */
package thm.applock.secret.MitUtils.AdsGridServiceUtils;

class AdsGridPlaceholder {
}
