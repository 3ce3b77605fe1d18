package unnamed;

/**
 * An ApiCallback for callers that handle only what they override.
 */
public abstract class SimpleApiCallback<T> implements ApiCallback<T> {
}
