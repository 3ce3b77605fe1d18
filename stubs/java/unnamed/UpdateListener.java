// Stand-in for UpdatePlugin (renamed internals): what a version check reports to its caller.
package unnamed;

public interface UpdateListener {
    void onCheckStart();

    void onHasUpdate(DownloadRequest update);

    void onUpdateIgnored(DownloadRequest update);

    void onNoUpdate();

    void onCheckCanceled();

    void onCheckError(Throwable throwable);
}
