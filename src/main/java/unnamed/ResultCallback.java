package unnamed;

/**
 * ApiCallback under the name the room request helpers use.
 */
public interface ResultCallback<T> extends ApiCallback<T> {
}
