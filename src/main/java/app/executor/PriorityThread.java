/*
 * Thread whose run sets the running thread's Android priority to 9 before executing its target.
 */
package app.executor;

import android.os.Process;

public final class PriorityThread extends Thread {
    @Override
    public final void run() {
        Process.setThreadPriority(9);
        super.run();
        return;
    }
}
