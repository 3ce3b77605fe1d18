// Stand-in for UpdatePlugin (renamed internals): the app-wide defaults every version check starts from.
package unnamed;

public class UpdateConfig {
    private static final UpdateConfig INSTANCE = new UpdateConfig();

    String url;
    UpdateTask task;
    UpdateFilter filter;
    DialogCreator dialogCreator;
    ApkInstaller installer;
    ResponseParser parser;
    UpdateListener listener;

    public static UpdateConfig getInstance() {
        return INSTANCE;
    }

    public UpdateConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateConfig withUpdateTask(UpdateTask task) {
        this.task = task;
        return this;
    }

    public UpdateConfig setUpdateFilter(UpdateFilter filter) {
        this.filter = filter;
        return this;
    }

    public UpdateConfig setDialogCreator(DialogCreator dialogCreator) {
        this.dialogCreator = dialogCreator;
        return this;
    }

    public UpdateConfig setApkInstaller(ApkInstaller installer) {
        this.installer = installer;
        return this;
    }

    public UpdateConfig setUpdateParser(ResponseParser parser) {
        this.parser = parser;
        return this;
    }

    /** The listener of every check that sets none of its own; the check itself runs later. */
    public void checkWithListener(UpdateListener listener) {
        this.listener = listener;
    }
}
