/*
 * Loads the label and role options from a shared cache or, when the cache is empty, from the
 * config API, turns them into UserLabelEntity lists and hands them to an attached callback. It
 * also reads the user's picks back from that callback and submits them with the full label list.
 * The callback is held in one nullable field set by setView and cleared by clearView, and every
 * use, including inside the asynchronous API callbacks, checks it for null, so results arriving
 * after clearView are dropped.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.CommDataConfigEntity;
import com.bramelix.yingsi.core.bo.home.UserLabelEntity;
import com.bramelix.yingsi.core.bo.mine.UserInfoSetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签Presenter
 */
public class UserLabelPresenter {
    public LabelSelectCallback view;

    /**
     * Sets view.
     *
     * @param view the view
     */
    public void setView(LabelSelectCallback view) {
        this.view = view;
    }

    /**
     * Clear view.
     */
    public void clearView() {
        this.view = null;
    }

    public final void loadConfig() {
        AppApi.getCommConfig(new ApiCallback<CommDataConfigEntity>() {
            @Override
            public void onSuccess(int code, String message, CommDataConfigEntity data) {
                // Stores the response first so the cache getters on the next line return the fresh
                // lists; bindLabels needs both to be non-null.
                CommDataCache.setCommConfig(data);

                // 绑定数据
                bindLabels(CommDataCache.getFirstLabelList(), CommDataCache.getSecondLabelList());
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.onError();
                }
            }
        });
    }

    /**
     * Load labels.
     */
    public void loadLabels() {
        List<CommDataConfigEntity.CommDataConfigEntityData<Long>> allLabels = CommDataCache.getFirstLabelList();
        List<CommDataConfigEntity.CommDataConfigEntityData<Long>> allRoles = CommDataCache.getSecondLabelList();

        // Both lists must be non-empty to skip the network; e.g. five labels and zero roles still
        // calls loadConfig, which fetches and rebinds both.
        if (allLabels != null && allLabels.size() > 0 && allRoles != null && allRoles.size() > 0) {
            // 绑定数据
            bindLabels(allLabels, allRoles);
        } else {
            loadConfig();
        }
    }

    /**
     * Gets selected label ids.
     *
     * @return the selected label ids
     */
    public final ArrayList<Long> getSelectedLabelIds() {
        ArrayList<Long> ids = new ArrayList<>();
        // With no view attached, or a null list from it, the result is an empty list rather than
        // null.
        List<UserLabelEntity> userLabelEntities = view != null ? view.getSelectedLabels() : null;
        if (userLabelEntities != null) {
            for (UserLabelEntity userLabelEntity : userLabelEntities) {
                ids.add(userLabelEntity.getId());
            }
        }
        return ids;
    }

    /**
     * Gets all label ids.
     *
     * @return the all label ids
     */
    public final ArrayList<Long> getAllLabelIds() {
        ArrayList<Long> ids = new ArrayList<>();
        List<UserLabelEntity> userLabelEntities = view != null ? view.getAllLabels() : null;
        if (userLabelEntities != null) {
            for (UserLabelEntity userLabelEntity : userLabelEntities) {
                ids.add(userLabelEntity.getId());
            }
        }
        return ids;
    }

    /**
     * Submit settings.
     */
    public void submitSettings() {
        if (view != null) {
            view.showWordLoading("");
        }

        // Sends the selected ids and every shown id, each read from the view at call time; with no
        // view both lists are empty.
        UserApi.updateFeatureAndInterest(getSelectedLabelIds(), getAllLabelIds(), new ApiCallback2<UserInfoSetEntity>() {
            @Override
            public void onSuccess(int code, String message, UserInfoSetEntity data) {

                if (view != null) {
                    view.hideLoading();
                    // 角色设置成功后，展示转圈气泡
                    view.showTipCircle(data.isTipCircle());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (view != null) {
                    view.hideLoading();
                }
                // Hides the loader before handing the error to ApiCallback2's own onFailure.
                super.onFailure(throwable);
            }
        });
    }

    public final void bindLabels(List<CommDataConfigEntity.CommDataConfigEntityData<Long>> allLabels, List<CommDataConfigEntity.CommDataConfigEntityData<Long>> allRoles) {
        List<UserLabelEntity> labels = new ArrayList<>();
        for (CommDataConfigEntity.CommDataConfigEntityData<Long> label : allLabels) {
            // Type 1 marks entries from the first list and type 2, below, entries from the second,
            // so the two option sets carry different type values.
            labels.add(new UserLabelEntity(label.getId(), label.getName(), 1));
        }

        List<UserLabelEntity> roles = new ArrayList<>();
        for (CommDataConfigEntity.CommDataConfigEntityData<Long> role : allRoles) {
            roles.add(new UserLabelEntity(role.getId(), role.getName(), 2));
        }

        if (view != null) {
            view.showLabelOptions(labels);
            view.showRoleOptions(roles);
        }
    }
}
