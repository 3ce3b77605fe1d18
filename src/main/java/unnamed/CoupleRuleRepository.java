package unnamed;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleImageEntity;
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleList;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.xgq.http.ApiManager;

import java.util.List;

/**
 * The hall's couple rules (the pictures and effects for each couple type), fetched once at start
 * and kept for the session.
 */
public class CoupleRuleRepository {

    public static final CoupleRuleRepository instance = new CoupleRuleRepository();

    @Nullable
    private RoomCoupleRuleList coupleRules;

    public static CoupleRuleRepository getInstance() {
        return instance;
    }

    public void init() {
        ApiManager.getRoomApi().getRoomCoupleRulesAlt(HttpParam.DEFAULT_PARAM)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ApiCallback<RoomCoupleRuleList>() {
                    @Override
                    public void onSuccess(int code, String message, RoomCoupleRuleList data) {
                        if (data != null) {
                            coupleRules = data;
                        }
                    }
                }));
    }

    @Nullable
    public RoomCoupleRuleList getCoupleRules() {
        return coupleRules;
    }

    @Nullable
    public RoomCoupleRuleList getCoupleRuleList() {
        return coupleRules;
    }

    /**
     * The rule of the given couple type, or null before the rules arrive or for an unknown type.
     */
    @Nullable
    public RoomCoupleRuleImageEntity getCoupleRuleImage(int type) {
        List<RoomCoupleRuleImageEntity> list = coupleRules == null ? null : coupleRules.getList();
        if (list == null) {
            return null;
        }
        for (RoomCoupleRuleImageEntity entity : list) {
            if (entity.getType() == type) {
                return entity;
            }
        }
        return null;
    }
}
