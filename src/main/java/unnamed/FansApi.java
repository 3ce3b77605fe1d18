package unnamed;

/**
 * Fans and creators (FansRepository). Its endpoints are declared with the jobs that call them.
 */
public interface FansApi {
}
