// Stand-in for UpdatePlugin (renamed internals): the update strategy (dialogs shown, auto install).
package unnamed;

public interface UpdateFilter {
    boolean shouldShowUpdateDialog(DownloadRequest update);

    boolean shouldShowDownloadDialog();

    boolean shouldAutoInstall();
}
