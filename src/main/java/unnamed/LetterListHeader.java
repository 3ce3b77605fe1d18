package unnamed;

/**
 * The first row of the private-letter session lists, a blank placeholder above the sessions.
 */
public class LetterListHeader {
}
