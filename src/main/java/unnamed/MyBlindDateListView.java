package unnamed;

import com.bramelix.yingsi.core.bo.home.UserBlindDateEntity;

/**
 * The users I went on blind dates with, page by page.
 */
public interface MyBlindDateListView extends PagedListView<UserBlindDateEntity> {
}
