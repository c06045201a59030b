package thm.applock.secret.utils;

/**
 * Gradient types that a gradient may represent.
 */
public enum GradientType {

    /**
     * Colors vary along a straight axis.
     */
    LINEAR,

    /**
     * Colors vary outward from a center point.
     */
    RADIAL
}
