package unnamed;

/**
 * Strings. Each field is the generated resource id of the same name.
 */
public final class StringIds {
    public static final int net_work_error = com.ixriza.xgq.R.string.net_work_error;
    public static final int progress_loading = com.ixriza.xgq.R.string.progress_loading;
}
