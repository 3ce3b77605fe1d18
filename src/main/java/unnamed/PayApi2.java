package unnamed;

/**
 * Further payment calls. Its endpoints are declared with the jobs that call them.
 */
public interface PayApi2 {
}
