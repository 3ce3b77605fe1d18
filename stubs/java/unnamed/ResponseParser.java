// Stand-in for UpdatePlugin (renamed internals): turns the version check's answer into an update.
package unnamed;

public interface ResponseParser {
    DownloadRequest parse(String response) throws Exception;
}
