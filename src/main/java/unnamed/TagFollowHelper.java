package unnamed;

import android.widget.TextView;

import com.bramelix.yingsi.core.bo.home.TagInfoEntity;
import com.bramelix.yingsi.core.bo.home.TagRelationEntity;
import com.bramelix.yingsi.core.events.user.FollowTagEvent;

/**
 * Following a topic: the follow button's look, and the request that turns following on or off.
 * A change is posted as a FollowTagEvent, so every list showing the topic can follow it.
 */
public class TagFollowHelper {

    public interface FollowCallback {
        void onFollowChanged(TagInfoEntity newEntity);
    }

    public static void updateFollowButton(TextView button, TagInfoEntity tagInfo) {
        boolean following = tagInfo.getIsFollow() == 1;
        button.setSelected(following);
        button.setText(following ? "已关注" : "+ 关注");
    }

    public static void toggleFollow(final TagInfoEntity tagInfo, final FollowCallback callback) {
        final int isFollow = tagInfo.getIsFollow() == 1 ? 0 : 1;
        TagApi.setTagFollow(tagInfo.getTlId(), isFollow, new ApiCallback<com.bramelix.yingsi.core.bo.home.TagFollowResultEntity>() {
            @Override
            public void onSuccess(int code, String message, com.bramelix.yingsi.core.bo.home.TagFollowResultEntity data) {
                if (tagInfo.getRelation() == null) {
                    tagInfo.setRelation(new TagRelationEntity());
                }
                tagInfo.getRelation().setIsFollow(data != null ? data.getIsFollow() : isFollow);
                EventBusHelper.getInstance().post(new FollowTagEvent(FollowTagEvent.PAGE_3, tagInfo.getIsFollow(), tagInfo.getTlId()));
                callback.onFollowChanged(tagInfo);
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtils.showAppToast(throwable.getMessage());
            }
        });
    }
}
