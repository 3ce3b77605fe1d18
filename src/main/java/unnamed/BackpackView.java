/*
 * View contract for a backpack list: show loading, replace or append items under a title, or
 * report an error.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.mine.BackpackEntity;

import java.util.List;

public interface BackpackView extends BaseView {

  void showLoading();

  void showBackpack(List<BackpackEntity> items, String title);

  void appendBackpack(List<BackpackEntity> items, String title);

  void onError();

}
