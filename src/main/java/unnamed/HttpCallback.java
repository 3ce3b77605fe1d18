package unnamed;

/**
 * ApiCallback under the name the older screens use.
 */
public interface HttpCallback<T> extends ApiCallback<T> {
}
