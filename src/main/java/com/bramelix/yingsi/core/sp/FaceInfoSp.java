package com.bramelix.yingsi.core.sp;

import android.text.TextUtils;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.FaceEntity;
import com.bramelix.yingsi.core.bo.home.ChangeFaceLocalDataEntity;
import com.bramelix.yingsi.core.bo.mine.FaceInfoDataEntity;
import com.bramelix.yingsi.core.bo.mine.FaceInfoVerifyDataEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import unnamed.TextSanitizer;
import unnamed.BaseSp;
import unnamed.ResourceUtils;

/**
 * Keeps face-auth state: int flags, usage counters with maximums, and the face entity and verify
 * data as JSON. It also keeps a persisted list of change-face entries plus an in-memory queue fed
 * from it.
 */
public class FaceInfoSp extends BaseSp {
    private static final String KEY_isDetect = "isDetect";
    private static final String KEY_isToken = "isToken";
    private static final String KEY_isCompare = "isCompare";
    private static final String KEY_VERIFY_DATA = "verify_data";
    private static final String KEY_detectMoneyNum = "detectMoneyNum";
    private static final String KEY_detectMoneyNumMax = "detectMoneyNumMax";
    private static final String KEY_verifyAllNum = "verifyAllNum";
    private static final String KEY_verifyAllNumMax = "verifyAllNumMax";
    private static final String KEY_score = "score";

    private static final String KEY_changeFaceData = "key_changeFaceData";

    private static final String KEY_faceValueAuthFirst = "faceValueAuthFirst";

    private LinkedBlockingDeque<ChangeFaceLocalDataEntity> mChangeFaceeQueue = new LinkedBlockingDeque<>();

    private static FaceInfoSp sInstance;

    public static FaceInfoSp getInstance() {
        if (null == sInstance) {
            synchronized (FaceInfoSp.class) {
                if (null == sInstance) {
                    sInstance = new FaceInfoSp();
                }
            }
        }
        return sInstance;
    }

    public FaceInfoSp() {
        super(App.getContext());
    }

    /**
     * A null entity leaves everything as it was. Otherwise every field is overwritten, and a null
     * face or verify data stores an empty string under its key.
     */
    public void saveFaceInfoData(FaceInfoDataEntity dataEntity) {
        if (null == dataEntity) {
            return;
        }
        setIsToken(dataEntity.getIsToken());
        setIsCompare(dataEntity.getIsCompare());
        setIsDetect(dataEntity.getIsDetect());
        setDetectMoneyNum(dataEntity.getDetectMoneyNum());
        setDetectMoneyNumMax(dataEntity.getDetectMoneyNumMax());
        setVerifyAllNum(dataEntity.getVerifyAllNum());
        setVerifyAllNumMax(dataEntity.getVerifyAllNumMax());
        setFaceEntity(dataEntity.getFace());
        setFaceInfoVerifyDataEntity(dataEntity.getVerifyData());
    }

    public void setIsToken(int isToken) {
        put(KEY_isToken, isToken);
    }

    public int getIsToken() {
        return getInt(KEY_isToken, 0);
    }

    /**
     * Flags are stored as ints and default to 0; only exactly 1 counts as set.
     */
    public boolean isToken() {
        return getIsToken() == 1;
    }

    /**
     * True when the token flag is 1 and the detect flag is exactly 0.
     */
    public boolean isOnlyToken() {
        return isToken() && getIsDetect() == 0;
    }


    public void setIsCompare(int isCompare) {
        put(KEY_isCompare, isCompare);
    }

    public int getIsCompare() {
        return getInt(KEY_isCompare, 0);
    }

    public boolean isCompare() {
        return getIsCompare() == 1;
    }


    public void setIsDetect(int isDetect) {
        put(KEY_isDetect, isDetect);
    }

    public int getIsDetect() {
        return getInt(KEY_isDetect, 0);
    }

    public boolean isDetect() {
        return getIsDetect() == 1;
    }

    /**
     * True only when both the token and the detect flags are 1.
     */
    public boolean isAllAuth() {
        if (isToken()) {
            if (getIsDetect() == 1) {
                return true;
            }
        }
        return false;
    }

    public void setDetectMoneyNum(int detectMoneyNum) {
        put(KEY_detectMoneyNum, detectMoneyNum);
    }

    public int getDetectMoneyNum() {
        // The used count defaults to -1 and the maximum to 1, so with nothing stored
        // isCanPhotoAuth is true (1 > -1).
        return getInt(KEY_detectMoneyNum, -1);
    }

    public void setDetectMoneyNumMax(int detectMoneyNumMax) {
        put(KEY_detectMoneyNumMax, detectMoneyNumMax);
    }

    public int getDetectMoneyNumMax() {
        return getInt(KEY_detectMoneyNumMax, 1);
    }

    public void setVerifyAllNum(int verifyAllNum) {
        put(KEY_verifyAllNum, verifyAllNum);
    }

    public int getVerifyAllNum() {
        return getInt(KEY_verifyAllNum, -1);
    }

    public void setVerifyAllNumMax(int verifyAllNumMax) {
        put(KEY_verifyAllNumMax, verifyAllNumMax);
    }

    public int getVerifyAllNumMax() {
        return getInt(KEY_verifyAllNumMax, 1);
    }

    public boolean isCanAuth() {
        return isCanHumanAuth() || isCanPhotoAuth();
    }

    /**
     * A maximum of 0 always allows. Otherwise the check passes while used < max: max 3 with 2 used
     * is true, with 3 used it is false.
     */
    public boolean isCanHumanAuth() {
        return getVerifyAllNumMax() == 0 || getVerifyAllNumMax() > getVerifyAllNum();
    }

    public boolean isCanPhotoAuth() {
        return getDetectMoneyNumMax() == 0 || getDetectMoneyNumMax() > getDetectMoneyNum();
    }

    public void setFaceEntity(FaceEntity faceEntity) {
        if (null == faceEntity) {
            mFaceEntity = null;
            put(KEY_score, "");
        } else {
            mFaceEntity = faceEntity;
            put(KEY_score, new Gson().toJson(faceEntity));
        }
    }

    private FaceEntity mFaceEntity;

    /**
     * Returns the entity held in memory once it has been set or loaded. Otherwise it parses the
     * stored JSON, and an empty stored value gives null.
     */
    public FaceEntity getFaceEntity() {
        if (null != mFaceEntity) {
            return mFaceEntity;
        }
        String jsonFace = getString(KEY_score, "");
        if (TextUtils.isEmpty(jsonFace)) {
            return null;
        }
        mFaceEntity = new Gson().fromJson(jsonFace, FaceEntity.class);
        return mFaceEntity;
    }

    public float getScore() {
        FaceEntity faceEntity = getFaceEntity();
        if (null != faceEntity) {
            return faceEntity.getScore();
        }
        return 0f;
    }

    public String getScoreText() {
        return TextSanitizer.formatFloat(getScore());
    }

    public String getScoreTextStr() {
        return ResourceUtils.getString(R.string.me_realname_authorite_value, getScoreText());
    }

    /**
     * Builds a new FaceEntity when none exists, so the score is always persisted.
     */
    public void setScore(float score) {
        FaceEntity faceEntity = getFaceEntity();
        if (null == faceEntity) {
            faceEntity = new FaceEntity();
        }
        faceEntity.setScore(score);
        setFaceEntity(faceEntity);
    }


    public void setFaceInfoVerifyDataEntity(FaceInfoVerifyDataEntity mFaceInfoVerifyDataEntity) {
        if (null == mFaceInfoVerifyDataEntity) {
            this.mFaceInfoVerifyDataEntity = null;
            put(KEY_VERIFY_DATA, "");
        } else {
            this.mFaceInfoVerifyDataEntity = mFaceInfoVerifyDataEntity;
            put(KEY_VERIFY_DATA, new Gson().toJson(mFaceInfoVerifyDataEntity));
        }
    }

    private FaceInfoVerifyDataEntity mFaceInfoVerifyDataEntity;

    public FaceInfoVerifyDataEntity getFaceInfoVerifyDataEntity() {
        if (null != mFaceInfoVerifyDataEntity) {
            return mFaceInfoVerifyDataEntity;
        }
        String verifyJson = getString(KEY_VERIFY_DATA, "");
        if (TextUtils.isEmpty(verifyJson)) {
            return null;
        }
        mFaceInfoVerifyDataEntity = new Gson().fromJson(verifyJson, FaceInfoVerifyDataEntity.class);
        return mFaceInfoVerifyDataEntity;
    }


    private void saveChangeFaceLocalData(List<ChangeFaceLocalDataEntity> dataEntities) {
        if (null == dataEntities || dataEntities.size() == 0) {
            put(KEY_changeFaceData, "");
        } else {
            put(KEY_changeFaceData, new Gson().toJson(dataEntities));
        }
    }

    /**
     * A null entry is ignored. Otherwise the entry is added to the in-memory queue and to the
     * persisted list. The list is reread from storage on every call, and the whole JSON array is
     * rewritten.
     */
    public void setChangeFaceLocalData(ChangeFaceLocalDataEntity dataEntity) {
        if (null == dataEntity) {
            return;
        }
        mChangeFaceeQueue.add(dataEntity);
        List<ChangeFaceLocalDataEntity> list = getChangeFaceLocalDataList();
        if (null == list) {
            list = new ArrayList<>();
        }
        list.add(dataEntity);
        saveChangeFaceLocalData(list);
    }

    /**
     * Removes and returns the head of the queue, or null when it is empty. The persisted list is
     * not touched, so the entry stays stored until deleteChangeFaceLocalData removes it.
     */
    public ChangeFaceLocalDataEntity getChangeFaceLocalData() {
        return mChangeFaceeQueue.poll();
    }

    /**
     * Rebuilds the queue from the persisted list and drops anything queued only in memory.
     */
    public void initChangeFaceLocalData() {
        if (null == mChangeFaceeQueue) {
            mChangeFaceeQueue = new LinkedBlockingDeque<>();
        }
        mChangeFaceeQueue.clear();
        List<ChangeFaceLocalDataEntity> list = getChangeFaceLocalDataList();
        if (null != list && list.size() > 0) {
            mChangeFaceeQueue.addAll(list);
        }
    }

    public void clearChangeFaceeQueue() {
        if (null != mChangeFaceeQueue) {
            mChangeFaceeQueue.clear();
        }
    }

    /**
     * Returns null, not an empty list, when nothing is stored.
     */
    public List<ChangeFaceLocalDataEntity> getChangeFaceLocalDataList() {
        String jsonVal = getString(KEY_changeFaceData, "");
        if (TextUtils.isEmpty(jsonVal)) {
            return null;
        }
        return new Gson().fromJson(jsonVal, new TypeToken<List<ChangeFaceLocalDataEntity>>() {
        }.getType());
    }

    /**
     * Removes the entry with the given fmrId and also every entry with a negative fmrId. The
     * in-memory queue is left as it is. An emptied list is saved as an empty string, so later
     * reads return null.
     */
    public void deleteChangeFaceLocalData(long fmrId) {
        List<ChangeFaceLocalDataEntity> list = getChangeFaceLocalDataList();
        if (null == list) {
            return;
        }
        Iterator<ChangeFaceLocalDataEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            ChangeFaceLocalDataEntity entity = iterator.next();
            if (entity.getFmrId() == fmrId || entity.getFmrId() < 0) {
                iterator.remove();
            }
        }
        saveChangeFaceLocalData(list);
    }

    public boolean isFaceValueAuthFirst() {
        // Defaults to true until a value has been saved.
        return getBoolean(KEY_faceValueAuthFirst, true);
    }

    public void setFaceValueAuthFirst(boolean faceValue) {
        put(KEY_faceValueAuthFirst, faceValue);
    }

    //=========================金额人脸识别相关
    public int getBlancePhotoNumber() {
        // Remaining = max - used, clamped at 0. With both defaults (max 1, used -1) this gives 2.
        int number = getDetectMoneyNumMax() - getDetectMoneyNum();
        if (number < 0) {
            number = 0;
        }
        return number;
    }
}
