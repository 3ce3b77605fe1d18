package unnamed;

/**
 * Result of one HTTP request. CallbackObserver calls onSuccess when the server answers with
 * errcode 0 and onFailure otherwise (a server error code or a transport error, both as an
 * HttpRequestException). onFailure hands the error on to onError unless it is overridden.
 * When the server answers that the user's balance is too low, onMoneyNotEnough runs first.
 */
public interface ApiCallback<T> {

    default void onSuccess(int code, String message, T data) {
    }

    default void onFailure(Throwable throwable) {
        onError(throwable);
    }

    default void onError(Throwable throwable) {
    }

    default void onMoneyNotEnough() {
    }
}
