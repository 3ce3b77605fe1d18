/*
 * Two global switches, false until some code sets them.
 */
package unnamed;

public class DebugFlags {

    public static boolean traceEnabled;

    public static boolean debugEnabled;
}
