// Stand-in for UpdatePlugin (renamed internals): decides whether a parsed answer is a newer version.
package unnamed;

public interface TaskFilter {
    boolean accept(DownloadRequest update);
}
