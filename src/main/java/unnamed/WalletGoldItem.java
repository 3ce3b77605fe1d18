package unnamed;

/**
 * The wallet row of the gold and coin balances; the row reads the balances itself when bound.
 */
public class WalletGoldItem {
}
