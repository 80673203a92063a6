package y4;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0 (a callback without arguments) under the name RemoteConfigListener holds. */
public interface a_2 extends Function0<Object> {
}
