/*
 * Receives a status report made of a message and an integer code.
 */
package unnamed;

public interface StatusCallback {
    void onStatus(String message, int code);
}
