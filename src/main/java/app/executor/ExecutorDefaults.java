/*
 * Exposes one shared p_2 instance, created with 17, as a constant.
 */
package app.executor;

import androidx.work.p_2;

public interface ExecutorDefaults {
    p_2 defaults = new p_2(17);
}
