package unnamed;

/**
 * Sign-in and the mine page's data (MineApi, DebugViewModel). Its endpoints are declared with the jobs that call them.
 */
public interface ApiService {
}
