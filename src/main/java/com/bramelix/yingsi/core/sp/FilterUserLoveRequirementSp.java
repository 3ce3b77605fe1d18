package com.bramelix.yingsi.core.sp;

import android.content.Context;
import android.text.TextUtils;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.core.bo.home.LocationProvinceEntity;
import com.bramelix.yingsi.core.bo.mine.LocationCodeMultiEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextSanitizer;
import unnamed.BaseSp;

/**
 * Stores the user filter: an age range, a single province code, and a comma-joined string of
 * several province codes.
 */
public class FilterUserLoveRequirementSp extends BaseSp {
    private static FilterUserLoveRequirementSp sInstance;
    public static final String KEY_FILTER_USER_CONDITION_AGE_MIN = "key_filter_user_condition_age_min";
    public static final String KEY_FILTER_USER_CONDITION_AGE_MAX = "key_filter_user_condition_age_max";
    public static final String KEY_FILTER_USER_CONDITION_PROVINCE_CODE = "key_filter_user_condition_code_1";
    public static final String KEY_FILTER_USER_CONDITION_PROVINCE_CODE_MORE = "key_filter_user_condition_code_more";

    private static final String SPLIT_SYMBOL = ",";

    /**
     * Lazily created singleton. clearData drops it, so the next call builds a new instance.
     */
    public static FilterUserLoveRequirementSp getInstance() {
        if (null == sInstance) {
            synchronized (UserSettingsSp.class) {
                if (null == sInstance) {
                    sInstance = new FilterUserLoveRequirementSp(App.getContext());
                }
            }
        }
        return sInstance;
    }

    public FilterUserLoveRequirementSp(Context context) {
        super(context);
    }

    public void setFilterUserConditionMinAge(int filterUserConditionMinAge) {
        put(KEY_FILTER_USER_CONDITION_AGE_MIN, filterUserConditionMinAge);
    }

    public int getFilterUserConditionMinAge() {
        // The age range defaults to 18 through 75 when nothing has been saved.
        return getInt(KEY_FILTER_USER_CONDITION_AGE_MIN, 18);
    }


    public void setFilterUserConditionMaxAge(int filterUserConditionMaxAge) {
        put(KEY_FILTER_USER_CONDITION_AGE_MAX, filterUserConditionMaxAge);
    }

    public int getFilterUserConditionMaxAge() {
        return getInt(KEY_FILTER_USER_CONDITION_AGE_MAX, 75);
    }

    public void setFilterUserConditionProvinceCode(long filterUserConditionProvinceCode) {
        put(KEY_FILTER_USER_CONDITION_PROVINCE_CODE, filterUserConditionProvinceCode);
    }

    public long getFilterUserConditionProvinceCode() {
        // Returns -1 when no province code has been saved.
        return getLong(KEY_FILTER_USER_CONDITION_PROVINCE_CODE, -1L);
    }

    public void setFilterUserConditionProvinceCodeMore(String filterUserConditionProvinceCodeMore) {
        put(KEY_FILTER_USER_CONDITION_PROVINCE_CODE_MORE, filterUserConditionProvinceCodeMore);
    }

    public String getFilterUserConditionProvinceCodeMore() {
        return getString(KEY_FILTER_USER_CONDITION_PROVINCE_CODE_MORE, "");
    }

    public List<Long> getFilterUserConditionProvinceCodeDatas() {
        return getProvinceCodeDatas(getFilterUserConditionProvinceCodeMore());
    }

    /**
     * Unlike getFilterUserConditionProvinceCodeDatas, this never returns null; it gives an empty
     * list when nothing is stored.
     */
    public ArrayList<Long> getFilterUserConditionProvinceCodeArrayList() {
        List<Long> list = getProvinceCodeDatas(getFilterUserConditionProvinceCodeMore());
        if (null != list && list.size() > 0) {
            return new ArrayList<>(list);
        }
        return new ArrayList<>();
    }

    /**
     * Parses comma-separated codes, for example "11,31" gives [11, 31]. A null or empty string
     * gives null. Parts that sanitize to empty are skipped, as in "11,,31". The raw part, not the
     * sanitized one, is passed to Long.parseLong, so any part that is not a plain number throws
     * NumberFormatException.
     */
    public List<Long> getProvinceCodeDatas(String provinceCodeData) {
        if (TextUtils.isEmpty(provinceCodeData)) {
            return null;
        }
        List<Long> list = new ArrayList<>();
        if (provinceCodeData.contains(SPLIT_SYMBOL)) {
            // String.split drops trailing empty parts, so "11,31," still gives two codes.
            String[] dataArray = provinceCodeData.split(SPLIT_SYMBOL);
            for (String code : dataArray) {
                if (!TextUtils.isEmpty(TextSanitizer.sanitize(code))) {
                    list.add(Long.parseLong(code));
                }
            }
        } else {
            String code = provinceCodeData;
            if (!TextUtils.isEmpty(TextSanitizer.sanitize(code))) {
                list.add(Long.parseLong(code));
            }
        }
        return list;
    }

    public void saveProvinceCodeDatas(List<Long> provinceCodeList) {
        if (null == provinceCodeList || provinceCodeList.size() == 0) {
            setFilterUserConditionProvinceCodeMore("");
        } else {
            setFilterUserConditionProvinceCodeMore(createProvinceCodeText(provinceCodeList));
        }
    }

    /**
     * Appends a comma after each code, then deletes the last one: [11, 31] gives "11,31". A null
     * or empty list gives "".
     */
    public static String createProvinceCodeText(List<Long> provinceCodeList) {
        if (null == provinceCodeList || provinceCodeList.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Long code : provinceCodeList) {
            sb.append(code);
            sb.append(SPLIT_SYMBOL);
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Joins only the selected entries with "、". With no selection the result is an empty string.
     */
    public static String createProvinceText(List<LocationProvinceEntity> provinceList) {
        if (null == provinceList || provinceList.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (LocationProvinceEntity entity : provinceList) {
            if (entity.isSelect()) {
                sb.append(entity.getProvinceText());
                sb.append("、");
            }
        }
        // Guards against an empty builder when no entry was selected, because deleteCharAt would
        // throw.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Joins every entry's last text with "、"; unlike createProvinceText, nothing is filtered out.
     */
    public static String getProvinceText(List<LocationCodeMultiEntity> provinceList) {
        if (null == provinceList || provinceList.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (LocationCodeMultiEntity entity : provinceList) {
            sb.append(entity.getLastPosText());
            sb.append("、");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Never returns null; null or empty input gives an empty list.
     */
    public static ArrayList<Long> getProvinceCode(List<LocationCodeMultiEntity> provinceList) {
        if (null == provinceList || provinceList.size() == 0) {
            return new ArrayList<>();
        }
        ArrayList<Long> provinceCodeList = new ArrayList<>();
        for (LocationCodeMultiEntity entity : provinceList) {
            provinceCodeList.add(Long.valueOf(entity.getCode()));
        }
        return provinceCodeList;
    }

    /**
     * Only drops the singleton reference. The stored values remain, so the next getInstance reads
     * the same data through a new instance.
     */
    public static void clearData() {
        if (null != sInstance) {
            sInstance = null;
        }
    }


}
