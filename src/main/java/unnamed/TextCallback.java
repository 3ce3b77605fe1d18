/*
 * Declares listeners for input text, a result with a completion flag, and warnings.
 */
package unnamed;

public interface TextCallback {
    void onInput(String text);

    void onResult(boolean complete, String text);

    void onWarning(String warning);
}
