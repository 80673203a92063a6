/*
 * Static float helpers for 2D vectors stored as packed longs, with angles in radians.
 */
package geometry;

public abstract class VectorMath {

    public static final float PI = (float) Math.PI;
    public static final float TWO_PI = (float) (Math.PI * 2.0);

    public static final long ZERO = geometry.PackedOffset.pack(0f, 0f);

    /**
     * The negated test also rejects a NaN length. For example, (3, 4) has length 5 and packs to
     * (0.6, 0.8).
     */
    public static final long normalize(float a, float b) {
        float length = (float) Math.sqrt(b * b + a * a);
        if ((length > 0f) == false) {
            throw new IllegalArgumentException("Required distance greater than zero".toString());
        }
        return geometry.PackedOffset.pack(a / length, b / length);
    }

    /**
     * fraction 0 returns start and 1 returns end, and values outside [0, 1] extrapolate. For
     * example, lerp(10, 20, 0.25) = 12.5.
     */
    public static final float lerp(float start, float end, float fraction) {
        return start * (1 - fraction) + end * fraction;
    }

    /**
     * Packs (cos angle, sin angle), scales it by radius and combines the result with ZERO through
     * d_2 calls.
     */
    public static long polarVector(float radius, float angle) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);

        long unitVector = geometry.PackedOffset.pack(cos, sin);
        long scaledVector = com.bumptech.glide.d_2.S(unitVector, radius);
        return com.bumptech.glide.d_2.M(scaledVector, ZERO);
    }

    public static final long perpendicular(long v) {
        return geometry.PackedOffset.pack(-com.bumptech.glide.d_2.D(v), com.bumptech.glide.d_2.C(v));
    }
}
