package unnamed;

/**
 * Receives the result of a BaseRequest.
 */
public interface ResultCallback3<T> {
    void onResult(T result);
}
