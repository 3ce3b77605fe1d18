package unnamed;

/**
 * Receives the data of a successful HttpResult (it may be null).
 */
public interface OnSuccessCallback<T> {
    void onSuccess(T data);
}
