package unnamed;

/**
 * Further account calls. Its endpoints are declared with the jobs that call them.
 */
public interface AccountApi2 {
}
