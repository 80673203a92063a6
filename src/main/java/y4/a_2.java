package y4;

import kotlin.jvm.functions.Function0;

/** A callback without arguments. */
public interface a_2 extends Function0<Object> {
}
