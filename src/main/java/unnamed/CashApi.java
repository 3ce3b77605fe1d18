package unnamed;

/**
 * Cash withdrawal. Its endpoints are declared with the jobs that call them.
 */
public interface CashApi {
}
