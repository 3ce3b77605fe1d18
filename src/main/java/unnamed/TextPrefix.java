package unnamed;

/**
 * Text put before a user name where an image (the user's face title) replaces it once loaded.
 */
public class TextPrefix {
    public static final String PLACEHOLDER = "+TITLE+";
}
