/*
 * Holds the splash ad configuration and picks which ad to show. getOneAdData first filters the
 * list down to entries that report themselves usable, then either rotates through them with an
 * index kept in SplashAdSp or picks one at random. isShowAd gates display on status 1 and at least
 * one usable entry.
 */
package com.bramelix.yingsi.core.bo.ad;

import com.bramelix.yingsi.core.sp.SplashAdSp;
import com.bramelix.yingsi.ui.widget.ad.SplashAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.CollectionUtils;

/**
 * 开机广告实体
 */

public class SplashAdEntity {

    // 使用顺序
    public static final int SHOW_TYPE_SEQUENCE = 2;

    private int status; // 1: 开启广告
    private int showType; // 2: 顺序, 其他: 随机
    private int version;

    private List<SplashAdContentEntity> list;

    public SplashAdEntity() {
    }

    private SplashAdContentEntity getRandomAdData() {
        List<SplashAdContentEntity> adData = getUsableData();

        SplashAdContentEntity data = null;

        if (CollectionUtils.isNotEmpty(adData)) {
            int size = adData.size();
            Random random = new Random();
            int index = random.nextInt(size);
            data = adData.get(index);
        }

        return data;
    }

    /**
     * The rotation index is kept in the SplashAdSp instance rather than in this object, and it is
     * reset to 0 when it no longer fits the filtered list. For example, with three usable ads and
     * a stored 2, ad 2 is shown and 3 is stored; on the next call 3 is out of range, so ad 0 is
     * shown and 1 is stored.
     */
    private SplashAdContentEntity getSequenceAdData() {
        List<SplashAdContentEntity> adData = getUsableData();

        SplashAdContentEntity data = null;

        if (CollectionUtils.isNotEmpty(adData)) {
            int showFilterNextIndex = SplashAdSp.getInstance().getShowFilterNextIndex();
            SplashAdView.logD("getSequenceAdData() - oldIndex = " + showFilterNextIndex);

            if (showFilterNextIndex >= adData.size()) {
                showFilterNextIndex = 0;
            }
            int nextIndex = showFilterNextIndex;

            SplashAdView.logD("getSequenceAdData() - index = " + showFilterNextIndex);

            // The pre-increment stores the following index, while showFilterNextIndex keeps the
            // index used on the next line.
            SplashAdSp.getInstance().setShowFilterNextIndex(++nextIndex);
            data = adData.get(showFilterNextIndex);
        }

        return data;
    }

    private List<SplashAdContentEntity> getUsableData() {
        List<SplashAdContentEntity> filterList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            for (SplashAdContentEntity item : list) {
                if (item.isUsable()) {
                    filterList.add(item);
                }
            }
        }

        return filterList;
    }

    public List<SplashAdContentEntity> getList() {
        return list;
    }

    /**
     * 根据当前是随机显示还是顺序显示进行判断并选出一个被显示的对象
     * */
    public SplashAdContentEntity getOneAdData() {
        if (showType == SHOW_TYPE_SEQUENCE) {
            return getSequenceAdData();
        } else {
            return getRandomAdData();
        }
    }

    public int getShowType() {
        return showType;
    }

    public String getShowTypeText() {
        String row = "\u968f\u673a";

        if (showType == SHOW_TYPE_SEQUENCE) {
            row = "\u8f6e\u5faa";
        }

        return row;
    }

    public int getStatus() {
        return status;
    }

    public int getVersion() {
        return version;
    }

    /**
     * This check goes through the random picker, so it does not move the rotation index. Its
     * answer depends on the time windows at the moment of the call.
     */
    public boolean isShowAd() {
        return status == 1 && getRandomAdData() != null;
    }

    public void setList(List<SplashAdContentEntity> list) {
        this.list = list;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
