/*
 * Runs user searches for a view. Each non-empty query cancels the previous request and calls one
 * of two UserApi searches, chosen at construction. The result list reaches the view only if the
 * query is still the latest and the view is still attached. Empty queries are answered at once
 * with an empty list.
 */
package unnamed;

import rx.Subscription;
import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.UserInfoListEntity;

import java.util.ArrayList;

public class SearchPresenter {

    public UserInfoListCallback view;
    public Subscription subscription;
    /**
     * The latest query; callbacks compare their own text against it and drop results for older
     * queries.
     */
    public String searchText;

    public boolean useAltApi = false;

    public SearchPresenter(boolean useAltApi) {
        this.useAltApi = useAltApi;
    }

    public void setView(UserInfoListCallback view) {
        this.view = view;
    }

    public void detach() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        view = null;
    }

    public void search(String text) {
        Logger3.log("search text: " + text);
        searchText = text;
        // Null or empty text is answered without a request, so view must be set at this point. A
        // request still in flight is not cancelled, but its result is dropped because searchText
        // no longer matches; "ab" followed by "" ignores the late response for "ab".
        if (TextUtils.isEmpty(text)) {
            view.onUsersLoaded(new ArrayList<>(), "");
            return;
        }

        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        if (useAltApi) {
            subscription = UserApi.searchUsersByNickName(text, new ApiCallback<UserInfoListEntity>() {
                @Override
                public void onSuccess(int status, String msg, UserInfoListEntity userInfoListEntity) {
                    Logger3.log("result: " + CollectionUtils.describe(userInfoListEntity.getList()));
                    // The guard discards a response for "a" that arrives after search("ab"), and
                    // any response that arrives after detach set view to null.
                    if (TextUtils.equals(searchText, text) && view != null) {
                        view.onUsersLoaded(userInfoListEntity.getList(), text);
                    }
                }

                // Failures are ignored and the view is left unchanged.
                @Override
                public void onFailure(Throwable throwable) {

                }
            });
        } else {
            subscription = UserApi.searchUserList(text, new ApiCallback<UserInfoListEntity>() {
                @Override
                public void onSuccess(int status, String msg, UserInfoListEntity userInfoListEntity) {
                    Logger3.log("result: " + CollectionUtils.describe(userInfoListEntity.getList()));
                    if (TextUtils.equals(searchText, text) && view != null) {
                        view.onUsersLoaded(userInfoListEntity.getList(), text);
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
        }
    }
}
