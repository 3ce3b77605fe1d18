// Stand-in for UpdatePlugin (renamed internals): a background task that knows whether it runs.
package unnamed;

public class BaseTask {
    private volatile boolean running;

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
