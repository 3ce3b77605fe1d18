package unnamed;

/**
 * Checks on a post title before offering its translation.
 */
public class TitleCheckUtils {

    /** True when the title has no letters at all (only digits, punctuation, symbols or emoji). */
    public static boolean isSkipTranslate(String title) {
        return title.codePoints().noneMatch(Character::isLetter);
    }
}
