package k4;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null and equality checks under the short names the decompiled code calls, and the
 * fatal-error rethrow that the rx code calls as I.
 */
public final class a_2 {
    private a_2() {
    }

    public static boolean b(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void f(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void h(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void i(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void K(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Rethrows errors that no subscriber may swallow; any other throwable returns. */
    public static void I(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }
}
