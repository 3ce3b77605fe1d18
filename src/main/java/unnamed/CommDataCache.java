package unnamed;

import android.text.TextUtils;

import com.bramelix.yingsi.core.bo.CommDataConfigEntity;
import com.bramelix.yingsi.core.bo.CommDataConfigEntity.CommDataConfigEntityData;
import com.bramelix.yingsi.core.bo.CommDataConfigEntity.CommDataConfigEntityDataList;
import com.bramelix.yingsi.core.bo.CommDataConfigEntity.CommDataConfigEntityList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory copy of the server's shared option lists (ages, heights, education, income,
 * career, provinces, labels...), fetched with AppApi.getCommConfig. Names are looked up by id;
 * an unknown id gives null.
 */
public class CommDataCache {
    private static final CommDataCache instance = new CommDataCache();
    private CommDataConfigEntityList data;

    public static CommDataCache getInstance() {
        return instance;
    }

    public static CommDataCache getConfig() {
        return instance;
    }

    public static CommDataCache getAgeConfig() {
        return instance;
    }

    public static CommDataCache getAgeRange() {
        return instance;
    }

    /**
     * Replaces the cache; null empties it.
     */
    public static void setCommConfig(CommDataConfigEntity entity) {
        instance.data = entity == null ? null : entity.getList();
    }

    public static void setCommData(CommDataConfigEntity entity) {
        setCommConfig(entity);
    }

    public static void saveCommDataConfig(CommDataConfigEntity entity) {
        setCommConfig(entity);
    }

    /**
     * Drops the cached lists and fetches them again, as the app's start routine asks.
     */
    public static void clear() {
        instance.data = null;
        refresh();
    }

    /**
     * Fetches the lists unless they are already cached.
     */
    public static void preload() {
        if (instance.data == null) {
            refresh();
        }
    }

    public static void refresh() {
        AppApi.getCommConfig(new ApiCallback<CommDataConfigEntity>() {
            @Override
            public void onSuccess(int code, String message, CommDataConfigEntity entity) {
                if (entity != null) {
                    setCommConfig(entity);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger3.error(throwable);
            }
        });
    }

    public List<Integer> getAgeList() {
        return data == null ? null : data.getAge();
    }

    public List<Integer> getHeightList() {
        return data == null ? null : data.getHeight();
    }

    public List<CommDataConfigEntityDataList> getCareerList() {
        return data == null || data.getCareer() == null ? new ArrayList<>() : data.getCareer();
    }

    public Map<Integer, String> getEducationMap() {
        return toMap(data == null ? null : data.getEducation());
    }

    public Map<Integer, String> getIncomeMap() {
        return toMap(data == null ? null : data.getIncome());
    }

    public Map<Integer, String> getHouseMap() {
        return toMap(data == null ? null : data.getHouse());
    }

    public Map<Integer, String> getMarriageMap() {
        return toMap(data == null ? null : data.getMarriage());
    }

    public Map<Integer, String> getMarriageParentsMap() {
        return toMap(data == null ? null : data.getMarriageParents());
    }

    public Map<Integer, String> getMarriageBeforeMap() {
        return toMap(data == null ? null : data.getMarriageBefore());
    }

    public Map<Integer, String> getBloodTypeMap() {
        return toMap(data == null ? null : data.getBloodType());
    }

    public Map<Long, String> getProvinceMap() {
        return toMap(getPos());
    }

    /**
     * The province codes, in server order.
     */
    public List<Long> getCachedCodes() {
        List<Long> codes = new ArrayList<>();
        for (CommDataConfigEntityData<Long> province : getPos()) {
            codes.add(province.getId());
        }
        return codes;
    }

    /**
     * The provinces; empty while nothing is cached.
     */
    public static List<CommDataConfigEntityData<Long>> getPos() {
        CommDataConfigEntityList list = instance.data;
        return list == null || list.getPos() == null ? Collections.emptyList() : list.getPos();
    }

    public static List<CommDataConfigEntityData<Long>> getProvinceList() {
        return getPos();
    }

    public static List<CommDataConfigEntityData<Long>> getProvinceDatas() {
        return getPos();
    }

    public static String getProvinceName(long code) {
        return instance.getProvinceMap().get(code);
    }

    public static List<CommDataConfigEntityData<Long>> getFirstLabelList() {
        return instance.data == null ? null : instance.data.getFeature();
    }

    public static List<CommDataConfigEntityData<Long>> getSecondLabelList() {
        return instance.data == null ? null : instance.data.getInterest();
    }

    public static String getFeatureText(List<Long> ids) {
        return joinNames(getFirstLabelList(), ids);
    }

    public static String getInterestText(List<Long> ids) {
        return joinNames(getSecondLabelList(), ids);
    }

    /**
     * The charm items a profile lists (their ids joined by commas, e.g. "1,3"), by id, named as
     * the configuration names them; ids the configuration lacks are left out.
     */
    public static Map<Integer, String> parseCharm(String charm) {
        Map<Integer, String> names = toMap(instance.data == null ? null : instance.data.getCharm());
        Map<Integer, String> result = new LinkedHashMap<>();
        if (charm != null) {
            for (String part : charm.split(",")) {
                try {
                    int id = Integer.parseInt(part.trim());
                    if (names.containsKey(id)) {
                        result.put(id, names.get(id));
                    }
                } catch (NumberFormatException ignored) {
                    // a malformed entry names no item
                }
            }
        }
        return result;
    }

    public static String getEducationText(int id) {
        return instance.getEducationMap().get(id);
    }

    public static String educationName(int id) {
        return getEducationText(id);
    }

    public static String getIncomeText(int id) {
        return instance.getIncomeMap().get(id);
    }

    public static String incomeName(int id) {
        return getIncomeText(id);
    }

    public static String getMarriageText(int id) {
        return instance.getMarriageMap().get(id);
    }

    public static String marriageName(int id) {
        return getMarriageText(id);
    }

    public static String getHouseText(int id) {
        return instance.getHouseMap().get(id);
    }

    public static String houseName(int id) {
        return getHouseText(id);
    }

    public static String getBloodTypeText(int id) {
        return instance.getBloodTypeMap().get(id);
    }

    public static String bloodTypeName(int id) {
        return getBloodTypeText(id);
    }

    public static String getMarriageParentsText(int id) {
        return instance.getMarriageParentsMap().get(id);
    }

    public static String marriageParentsName(int id) {
        return getMarriageParentsText(id);
    }

    public static String getMarriageBeforeText(int id) {
        return instance.getMarriageBeforeMap().get(id);
    }

    public static String marriageBeforeName(int id) {
        return getMarriageBeforeText(id);
    }

    /**
     * Careers come in groups; the id is looked up among the careers of every group.
     */
    public static String getCareerText(int id) {
        for (CommDataConfigEntityDataList group : instance.getCareerList()) {
            String name = toMap(group.getList()).get(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public static String careerName(int id) {
        return getCareerText(id);
    }

    private static <T extends Number> Map<T, String> toMap(List<CommDataConfigEntityData<T>> list) {
        Map<T, String> map = new LinkedHashMap<>();
        if (list != null) {
            for (CommDataConfigEntityData<T> item : list) {
                map.put(item.getId(), item.getName());
            }
        }
        return map;
    }

    /**
     * The names of the given ids joined with "，", in the ids' order; ids without a name are
     * skipped.
     */
    private static String joinNames(List<CommDataConfigEntityData<Long>> options, List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        Map<Long, String> names = toMap(options);
        List<String> parts = new ArrayList<>();
        for (Long id : ids) {
            String name = names.get(id);
            if (name != null) {
                parts.add(name);
            }
        }
        return TextUtils.join("，", parts);
    }
}
