/*
 * Accepts a download task when its task id exceeds the retry limit read from MessageConfig2, and
 * the task is resumable or its id string is absent from IdBlacklist.
 */
package unnamed;

public class ReadyTaskFilter implements TaskFilter {

    @Override
    public boolean matches(DownloadRequest task) throws Exception {

        int loadRetryMax = MessageConfig2.getRetryLimit(AppContext.getInstance().getContext());

        return task.getTaskId() > loadRetryMax && (
                task.isResumable()
                        ||
                        !IdBlacklist.getInstance().contains(
                                String.valueOf(task.getTaskId())
                        ));
    }
}
