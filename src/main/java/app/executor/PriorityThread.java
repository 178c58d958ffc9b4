/*
 * Thread with two behaviours chosen by its constructor. Built from a runnable (mode 0), it sets
 * its own Android priority to 9 and runs the task. Built from a name (mode 1), it loops over
 * values obtained from c_2.c() under the lock held by f, calling timedOut on each one until a
 * value equals f's stored head.
 */
package app.executor;

import android.os.Process;

import java.util.concurrent.locks.Lock;

import re.f;

public final class PriorityThread extends Thread {

    /**
     * 0 from the runnable constructor, 1 from the name constructor.
     */
    public final int mode;

    public PriorityThread(String str) {
        super(str);
        this.mode = 1;
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.mode = 0;
    }

    @Override
    public final void run() {

        Lock lock;

        switch (this.mode) {

            case 0:

                // Process.setThreadPriority with one argument applies to the calling thread, so it
                // must run here inside run rather than in the constructor.
                Process.setThreadPriority(9);
                super.run();

                break;

            default:

                // Waits for expired timeouts and notifies them; stops once only the head is left.
                while(true) {

                    try {
                        f.access$getCompanion$p().getClass();
                        lock = f.access$getLock$cp();
                        lock.lock();
                        f timeout;
                        try {
                            f.access$getCompanion$p().getClass();
                            timeout = re.c_2.c();
                            // Matching the head sets it to null and returns, ending this thread.
                            if (timeout == f.access$getHead$cp()) {
                                f.access$getCompanion$p();
                                f.access$setHead$cp(null);
                                return;
                            }
                        }

                        finally {
                            lock.unlock();
                        }

                        // Called after the lock is released, so the callback never runs while the
                        // lock is held.
                        if (timeout != null) {
                            timeout.timedOut();
                        }
                    }

                    catch (InterruptedException e) {
                        // An InterruptedException from c_2.c() only restarts the loop; it does not
                        // end the thread.
                        continue;
                    }
                }
        }
    }
}
