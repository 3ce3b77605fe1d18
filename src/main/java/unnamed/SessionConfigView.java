package unnamed;

import com.bramelix.yingsi.core.bo.home.MsgSessionConfigEntity;

/**
 * What SessionConfigPresenter reports to the chat screen.
 */
public interface SessionConfigView {

    void showSessionConfig(MsgSessionConfigEntity config);

    void showLoadError();
}
