package unnamed;

/**
 * Wallet operations (WalletApi.getApi). Its endpoints are declared with the jobs that call them.
 */
public interface WalletService {
}
