/*
 * Builds arc geometry from packed 2D values. The constructor derives two directions from the start
 * and end points paired with the center, then derives a tangent scale from those directions.
 * computeWeight maps a parameter onto a ramp set by that scale and the sweep. computeCurve is
 * static and uses no instance state; it assembles four packed points into the eight floats of a
 * CubicCurve. Points travel as longs built with PackedOffset.pack and are read and combined
 * through d_2 calls.
 */
package geometry;

public final class ArcSegment {
    public final long center;
    public final float radius;
    public final float sweep;
    public final long start;
    public final long startDirection;
    public final long end;
    public final long endDirection;
    public final float tangentScale;
    /**
     * offset is the only non-final field; it starts as the packed pair (0, 0) and callers may
     * reassign it.
     */
    public long offset;

    /**
     * config supplies radius and sweep. Each stored direction comes from start or end paired with
     * center through d_2 calls.
     */
    public ArcSegment(long start, long center, long end, AdCallback config) {
        this.start = start;
        this.center = center;
        this.end = end;
        this.startDirection = com.bumptech.glide.d_2.x(com.bumptech.glide.d_2.J(start, center));
        this.endDirection = com.bumptech.glide.d_2.x(com.bumptech.glide.d_2.J(end, center));
        this.radius = config.radius;
        this.sweep = config.sweep;

        float dot = com.bumptech.glide.d_2.t(this.startDirection, this.endDirection);
        // If dot falls outside [-1, 1], sin is NaN, the sin > 0.001 test fails and tangentScale
        // becomes 0. For example, dot = 0.6 gives sin = 0.8 and tangentScale = radius * 1.6 / 0.8
        // = 2 * radius.
        float sin = (float) Math.sqrt(1 - dot * dot);

        // Nearly parallel directions get no tangent offset.
        this.tangentScale = sin > 0.001 ?
            this.radius * (1 + dot) / sin :
            0f;

        this.offset = geometry.PackedOffset.pack(0f, 0f);
    }

    /**
     * Returns a Bézier curve segment [start, control1, control2, end].
     */
    public static CubicCurve computeCurve(float radius, float episode, long bounds, long segmentCenter, long start,
                                          long end, long availabilityEnd, float inset) {
        long startDirection =
            com.bumptech.glide.d_2.x(com.bumptech.glide.d_2.J(segmentCenter, bounds));
        long startPoint = com.bumptech.glide.d_2.M(
            bounds,
            com.bumptech.glide.d_2.S(
                com.bumptech.glide.d_2.S(startDirection, radius),
                1 + episode
            )
        );

        long midPoint = com.bumptech.glide.d_2.s(
            com.bumptech.glide.d_2.M(start, end),
            2f
        );

        // Each coordinate moves from start toward midPoint by the fraction episode, so episode 0
        // keeps start and episode 1 lands on midPoint.
        long bisector = geometry.PackedOffset.pack(
            VectorMath.lerp(
                com.bumptech.glide.d_2.C(start),
                com.bumptech.glide.d_2.C(midPoint),
                episode
            ),
            VectorMath.lerp(
                com.bumptech.glide.d_2.D(start),
                com.bumptech.glide.d_2.D(midPoint),
                episode
            )
        );

        // VectorMath.normalize throws IllegalArgumentException when bisector and availabilityEnd
        // give a zero-length difference.
        long endPoint = com.bumptech.glide.d_2.M(
            availabilityEnd,
            com.bumptech.glide.d_2.S(
                VectorMath.normalize(
                    com.bumptech.glide.d_2.C(bisector) - com.bumptech.glide.d_2.C(availabilityEnd),
                    com.bumptech.glide.d_2.D(bisector) - com.bumptech.glide.d_2.D(availabilityEnd)
                ),
                inset
            )
        );

        long perpendicularToBisector = VectorMath.perpendicular(
            VectorMath.perpendicular(
                com.bumptech.glide.d_2.J(endPoint, availabilityEnd)
            )
        );

        float segment = com.bumptech.glide.d_2.t(
            startDirection, perpendicularToBisector
        );

        geometry.PackedOffset midPoint2;

        // When segment is below 0.0001 in magnitude, no point is computed and the curve falls back
        // to start.
        if (Math.abs(segment) < 0.0001f) {
            midPoint2 = null;
        } else {
            float referenceProj = com.bumptech.glide.d_2.t(
                com.bumptech.glide.d_2.J(endPoint, segmentCenter),
                perpendicularToBisector
            );

            // A relative guard keeps t from growing without bound. For example, segment 0.001 with
            // referenceProj 20 is rejected (0.001 < 0.002), while referenceProj 5 passes and gives
            // t = 5000.
            if (Math.abs(segment) < Math.abs(referenceProj) * 0.0001f) {
                midPoint2 = null;
            } else {
                float t = referenceProj / segment;
                midPoint2 = new geometry.PackedOffset(
                    com.bumptech.glide.d_2.M(
                        segmentCenter,
                        com.bumptech.glide.d_2.S(startDirection, t)
                    )
                );
            }
        }

        // midPoint3 is the third stored point and also feeds controlPoint1. The end parameter
        // reaches the curve only through midPoint and bisector.
        long midPoint3 = midPoint2 != null ? midPoint2.packedValue : start;

        long controlPoint1 = com.bumptech.glide.d_2.s(
            com.bumptech.glide.d_2.M(
                startPoint,
                com.bumptech.glide.d_2.S(midPoint3, 2f)
            ),
            3f
        );

        // Points are flattened in the order startPoint, controlPoint1, midPoint3, endPoint, each
        // as its d_2.C value followed by its d_2.D value.
        return new CubicCurve(new float[]{
            com.bumptech.glide.d_2.C(startPoint),
            com.bumptech.glide.d_2.D(startPoint),
            com.bumptech.glide.d_2.C(controlPoint1),
            com.bumptech.glide.d_2.D(controlPoint1),
            com.bumptech.glide.d_2.C(midPoint3),
            com.bumptech.glide.d_2.D(midPoint3),
            com.bumptech.glide.d_2.C(endPoint),
            com.bumptech.glide.d_2.D(endPoint)
        });
    }

    /**
     * Returns 0 up to tangentScale, sweep beyond blend, and a linear ramp from 0 to sweep in
     * between. For example, tangentScale 2 and sweep 0.5 give blend 3, so t = 2.5 yields 0.5 * 0.5
     * / 1 = 0.25. When sweep is 0, blend equals tangentScale, so any t above it takes the first
     * branch and the division is never reached.
     */
    public final float computeWeight(float t) {
        float blend = (1 + this.sweep) * this.tangentScale;
        if (t > blend) {
            return this.sweep;
        }
        return t > this.tangentScale ?
            (t - this.tangentScale) * this.sweep / (blend - this.tangentScale) :
            0f;
    }
}
