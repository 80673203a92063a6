/*
 * Pairs a float array with an Android Matrix, storing both references exactly as passed in.
 */
package geometry;

import android.graphics.Matrix;

public final class MatrixTransform {
    public final float[] values;
    public final Matrix matrix;

    public MatrixTransform(float[] values, Matrix matrix) {
        this.values = values;
        this.matrix = matrix;
    }
}
