package unnamed;

/**
 * Rules on post titles.
 */
public class TitleRuleUtils {

    /** True when the title is made only of #topic and @mention words. */
    public static boolean isSpecialTitle(String title) {
        return title.trim().matches("([#@]\\S++\\s*+)++");
    }
}
