/*
 * A monitor latch: await blocks until the gate is open, close shuts it again, and setOpen picks
 * between the two.
 */
package unnamed;

public class Gate {
    public volatile boolean open;

    public synchronized void await() throws InterruptedException {
        while (!open) {
            wait();
        }
    }

    public synchronized void close() {
        open = false;
    }

    public synchronized void openGate() {
        boolean wasOpen = open;
        open = true;
        // notifyAll fires only on a closed-to-open change; waiters recheck open in their loop.
        if (!wasOpen) {
            notifyAll();
        }
    }

    public synchronized void setOpen(boolean shouldOpen) {
        if (shouldOpen) {
            openGate();
        } else {
            close();
        }
    }
}
