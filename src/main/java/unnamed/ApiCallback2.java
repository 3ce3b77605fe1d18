package unnamed;

/**
 * ApiCallback whose failure shows the error message as a toast, then calls onFailed.
 */
public abstract class ApiCallback2<T> implements ApiCallback<T> {

    @Override
    public abstract void onSuccess(int code, String message, T data);

    @Override
    public void onError(Throwable throwable) {
        ToastUtils.showAppToast(throwable.getMessage());
        onFailed();
    }

    public void onFailed() {
    }
}
