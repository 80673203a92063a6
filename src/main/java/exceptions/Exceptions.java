/*
 * Static checks only; the private constructor keeps the class from being instantiated.
 */
package exceptions;

/** The rx code's check for errors that no subscriber may swallow. */
public final class Exceptions {
    private Exceptions() {
    }

    /** Rethrows errors that no subscriber may swallow; any other throwable returns. */
    public static void throwIfFatal(Throwable error) {
        // VirtualMachineError covers OutOfMemoryError and StackOverflowError, and LinkageError
        // covers NoClassDefFoundError; a null error matches none of them and returns.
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
