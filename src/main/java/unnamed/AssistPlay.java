package unnamed;

/**
 * A player that an AssistEventHandler can drive.
 */
public interface AssistPlay {
    void pause();

    void resume();

    void stop();

    void reset();
}
