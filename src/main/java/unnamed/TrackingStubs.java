/*
 * Three static reporting methods that each accept an int and do nothing.
 */
package unnamed;

public class TrackingStubs {
    public static void reportOne(int id) { /* no-op */ }
    public static void reportTwo(int eventType) { /* no-op */ }
    public static void reportThree(int eventType) { /* no-op */ }
}
