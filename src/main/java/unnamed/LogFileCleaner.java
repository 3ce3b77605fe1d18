/*
 * Deletes older files from one log directory, on a new thread when started through
 * startCleanupThread. File names are sorted, and a file named for today's date plus .log is set
 * aside. Every earlier file is deleted, except that the newest of them is deleted only when the
 * validator's checkResponse accepts a JSON object carrying its path.
 */
package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogFileCleaner {
    public File mLogDir = null;
    public ResponseParser validator = null;

    public LogFileCleaner(String path, ResponseParser validator) {
        mLogDir = new File(path);
        this.validator = validator;
    }

    /**
     * Returns an empty string instead of JSON if building the object throws.
     */
    public static String buildErrorJson(String reason) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", "id");
            object.put("error", reason);
        } catch (Exception e) {
            return "";
        }
        return object.toString();
    }

    public void startCleanupThread() {
        new Thread(new CleanupTask(this)).start();
    }

    public static void runCleanup(LogFileCleaner cleaner) throws JSONException {
        cleaner.deleteExpiredLogs();
    }

    /**
     * Synchronized, so two cleanup threads on the same instance never list and delete files at the
     * same time.
     */
    public synchronized void deleteExpiredLogs() throws JSONException {
        if (mLogDir == null) return;
        if ((!mLogDir.exists()) || (!mLogDir.isDirectory()) || (mLogDir.list().length == 0)) return;

        List<String> logList = new ArrayList<String>();
        for (String file : mLogDir.list()) {
            logList.add(file);
        }
        // This is a plain string sort; with yyyyMMdd.log names it puts the files in date order,
        // oldest first.
        Collections.sort(logList);

        // leave today's log out; the newest remaining one is the last inactive file
        int     idx = logList.size();
        String   lf = logList.get(idx - 1);
        Date current = Calendar.getInstance().getTime();
        if (lf.equals(new SimpleDateFormat("yyyyMMdd").format(current) + ".log")) {
            if ((idx - 1) < 1) return;
            lf = logList.get(idx - 2);
            idx--;
        }

        // the last inactive file is kept unless the validator accepts it
        String json = buildErrorJson(FilePaths.resolve(mLogDir.getAbsolutePath(), lf));
        // Example: with four names, the last being today's, idx is 3; a false check drops it to 2,
        // so indexes 0 and 1 are deleted and two files remain.
        if (!validator.checkResponse(json)) {
            idx--;
        }

        // delete the previous inactive files
        for (int i = 0; i < idx; i++) {
            lf = logList.get(i);
            File f = new File(mLogDir, lf);
            f.delete();
        }
    }
}
