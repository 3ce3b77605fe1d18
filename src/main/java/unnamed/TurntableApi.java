package unnamed;

/**
 * The prize turntable. Its endpoints are declared with the jobs that call them.
 */
public interface TurntableApi {
}
