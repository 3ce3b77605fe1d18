/*
 * Process-wide singleton holding a list of recommended users and handing out copies of it through
 * a callback. The callback fires only when the list has entries, and clear empties the list in
 * place.
 */
package com.bramelix.yingsi.ui.activitys.letter;

import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;

public class RecommendUserCache {

    public static final RecommendUserCache instance = new RecommendUserCache();
    public static RecommendUserCache getInstance() {
        return instance;
    }

    public final List<FoundRecommendUserEntity> recommendUsers = new ArrayList<>();

    public interface RecommendUserCallback {
        void onLoaded(List<FoundRecommendUserEntity> recommendUsers);
    }

    /**
     * An empty list returns before the callback runs, so callers get nothing rather than an empty
     * list; otherwise they receive a new ArrayList, and changing it leaves the cache untouched.
     */
    public void getRecommendUsers(RecommendUserCallback callback) {
        if (CollectionUtils.isEmpty(recommendUsers)) {
            return ;
        }

        if (callback != null) {
            callback.onLoaded(new ArrayList<>(recommendUsers));
        }
    }

    public void clear() {
        if (recommendUsers != null) {
            recommendUsers.clear();
        }

        getRecommendUsers(null);
    }
}
