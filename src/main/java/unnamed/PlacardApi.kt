package unnamed;

/**
 * Placards (PlacardRepository). Its endpoints are declared with the jobs that call them.
 */
public interface PlacardApi {
}
