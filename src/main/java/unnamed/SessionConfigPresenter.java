/*
 * Fetches a message session's configuration by session id and passes the result, or a load error,
 * to the attached view.
 */
package unnamed;

import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.home.MsgSessionConfigEntity;

public class SessionConfigPresenter {
    public SessionConfigView view;

    public void setView(SessionConfigView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void loadSessionConfig(String sessionId) {
        // A null or empty id logs an error and sends no request, so the view gets no callback.
        if (TextUtils.isEmpty(sessionId)) {
            Logger3.e("skey is null");
            return;
        }
        GroupLetterApi.getMsgSessionConfig(sessionId, new ApiCallback2<MsgSessionConfigEntity>() {
            @Override
            public void onSuccess(int code, String msg, MsgSessionConfigEntity data) {
                // The reply may arrive after detachView, so the view is checked first.
                if (view != null) {
                    view.showSessionConfig(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (view != null) {
                    view.showLoadError();
                }
            }
        });
    }

}
