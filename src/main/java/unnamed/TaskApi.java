package unnamed;

/**
 * Tasks. Its endpoints are declared with the jobs that call them.
 */
public interface TaskApi {
}
