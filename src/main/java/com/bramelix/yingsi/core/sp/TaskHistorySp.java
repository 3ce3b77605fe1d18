/*
 * Keeps a stored set of completed task codes. getHistoryTaskList reads the stored set and, when it
 * is empty, returns a new set of the ten built-in codes. addHistoryTask unions new codes into that
 * result and writes it back, so the first real addition also persists the built-in codes. Both
 * methods are synchronized on the shared instance.
 */
package com.bramelix.yingsi.core.sp;

import com.bramelix.yingsi.App;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.BaseSp;
import unnamed.CollectionUtils;

public class TaskHistorySp extends BaseSp {
    private static TaskHistorySp sInstance;
    private static final String KEY_HISTORY_TASKS = "history_tasks";
    /**
     * Seed codes, returned whenever the stored set is empty.
     */
    private static final String[] sHistoryTasks = new String[]{
            "INVITE_USER",
            "TIME_MONEY",
            "CIRCLE_SHARE",
            "CONTENT_CREATE",
            "CONTENT_JOIN",
            "LIKE_ADD",
            "COMMENT_ADD",
            "GET_LIKE_ADD",
            "GET_COMMENT_ADD",
            "GET_REPORT"
    };

    public TaskHistorySp() {
        super(App.getContext());
    }

    public static TaskHistorySp getInstance() {
        if (sInstance == null) {
            synchronized (SystemConfigSp.class) {
                if (sInstance == null) {
                    sInstance = new TaskHistorySp();
                }
            }
        }
        return sInstance;
    }


    /**
     * 加入历史完成任务,返回总共完成的任务
     */
    public synchronized Set<String> addHistoryTask(Set<String> taskCodes) {
        Set<String> list = getHistoryTaskList();
        // Empty or null input returns the current set without writing, so nothing is persisted on
        // this path.
        if (CollectionUtils.isEmpty(taskCodes)) {
            return list;
        }
        list.addAll(taskCodes);
        put(KEY_HISTORY_TASKS, list);
        return list;
    }

    public synchronized Set<String> getHistoryTaskList() {
        Set<String> set = getStringSet(KEY_HISTORY_TASKS, new HashSet<>());
        if (CollectionUtils.isEmpty(set)) {
            set = new HashSet<>(Arrays.asList(sHistoryTasks));
        }
        return set;
    }
}
