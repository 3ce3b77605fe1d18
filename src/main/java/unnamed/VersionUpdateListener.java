package unnamed;

/**
 * What the version update dialog reports back to the update flow that opened it: the user
 * ignores this version, starts the update from the given apk address, or closes the dialog.
 */
public interface VersionUpdateListener {

    void onIgnore(DownloadRequest request);

    void onUpdate(String apkUrl);

    void onCancel();
}
