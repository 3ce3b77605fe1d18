/*
 * Turns a JSON object's semicolon-separated "name" field into commands, keeping the entries whose
 * action lookup is not None and attaching the arguments found between each entry's parentheses.
 * handleTid saves a tid and a timestamp from a command whose arguments form that triple.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BridgeCommand {
    public String name;
    public com.alipay.sdk.protocol.a action;
    public String[] args;

    public BridgeCommand(String name, com.alipay.sdk.protocol.a action) {
        this.name = name;
        this.action = action;
    }

    public static List<BridgeCommand> parseList(JSONObject object) {
        List<BridgeCommand> commands = new ArrayList<BridgeCommand>();
        if (object == null) {
            return commands;
        }
        String names = object.optString("name", "");
        // A missing "name" gives "", which splitEntries turns into null, so the caller gets an
        // empty list and never null.
        String nameArgs[] = splitEntries(names);
        if (nameArgs == null) {
            return commands;
        }
        for (int i = 0, len = nameArgs.length; i < len; i++) {
            // The whole entry, arguments included, is passed to the action lookup, and entries
            // that map to None are dropped.
            com.alipay.sdk.protocol.a action = com.alipay.sdk.protocol.a.a(nameArgs[i]);
            if (action != com.alipay.sdk.protocol.a.None) {
                BridgeCommand command = new BridgeCommand(nameArgs[i], action);
                String[] args = parseArgs(nameArgs[i]);
                command.args = args;
                commands.add(command);
            }
        }
        return commands;
    }

    public static void handleTid(BridgeCommand command) {
        String[] args = command.getArgs();
        // Only a three-part argument list that starts with "tid" is acted on, and anything else is
        // ignored.
        if (args.length != 3) {
            return;
        }
        if (TextUtils.equals("tid", args[0])) {
            TidManager tidManager = TidManager.getInstance(AppHolder.getInstance().getContext());
            String tid = args[1];
            String timestamp = args[2];
            if (!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(timestamp)) {
                tidManager.save(tid, timestamp);
            }
        }
    }

    public static String[] parseArgs(String s) {
        List<String> argsList = new ArrayList<String>();
        int start = s.indexOf('(');
        int end = s.lastIndexOf(')');
        if (start == -1 || end == -1 || end <= start) {
            return null;
        }
        String args = s.substring(start + 1, end);
        // A quote-comma-quote with optional spaces is the separator, so "'a', 'b'" splits to "'a"
        // and "b'", and the loop then trims and strips the quotes to give a and b. Limit -1 keeps
        // trailing empty pieces.
        String[] attr = args.split("' *, *'", -1);
        for (String __attr : attr) {
            argsList.add(__attr.trim().replaceAll("\'", "").replaceAll("\"", ""));
        }
        return argsList.toArray(new String[0]);
    }

    public static String[] splitEntries(String name) {
        return !TextUtils.isEmpty(name) ? name.split(";") : null;
    }

    public com.alipay.sdk.protocol.a getAction() {
        return action;
    }

    public String[] getArgs() {
        return args;
    }
}
