/*
 * Holds one room's PK state in a process-wide singleton: room users, a standby queue, red and blue
 * teams, the chosen config and the latest status. Most setters return this so calls chain, and a
 * few derive state. setPkStatus sets the running flag, setRoomInfo rebuilds the room user set, and
 * setLastSyncTime raises the dirty flag when the time changes. reset clears status, sync time,
 * teams and room users. getHelper lazily creates a handler, and releaseHelper clears that
 * handler's callbacks.
 */
package unnamed;

import androidx.collection.ArraySet;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity;
import com.bramelix.yingsi.core.bo.pk.RoomPkConfigEntity;
import com.bramelix.yingsi.core.bo.pk.RoomPkStatusEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RoomPkManager {
    /**
     * The whole method is synchronized, so two first callers cannot each create an instance; every
     * later call returns the same object.
     */
    @NonNull public static synchronized RoomPkManager getInstance() {
        RoomPkManager roomPkManager = instance;
        if (roomPkManager == null) {
            roomPkManager = new RoomPkManager();
            instance = roomPkManager;
        }

        return roomPkManager;
    }

    @Nullable public static volatile RoomPkManager instance;
    @Nullable public RoomInfoEntity roomInfo;
    public RoomPkHandler helper;

    /**
     * ArraySet drops duplicates by equals, so a user added twice is held once.
     */
    public final ArraySet<UserInfoEntity> roomUsers = new ArraySet<>(6);

    public RoomPkManager() {
        // A new manager counts as dirty until setDirty(false) is called.
        dirty = true;
    }

    public boolean dirty;
    // PK config
    @Nullable public RoomPkConfigEntity pkConfig;
    // Standby queue
    public final ArraySet<UserInfoSimpleEntity> queueUsers = new ArraySet<>(6);
    // Red team
    public final ArraySet<UserInfoSimpleEntity> redTeam = new ArraySet<>(5);
    // Blue team
    public final ArraySet<UserInfoSimpleEntity> blueTeam = new ArraySet<>(5);

    public long startTime;
    public boolean pkRunning;
    public int pkMode;
    @Nullable public RoomPkStatusEntity pkStatus;
    public long lastSyncTime;
    // Remaining time
    public int remainingSeconds;
    public boolean pkOpen;

    public final List<RoomPkConfigEntity> pkConfigs = new ArrayList<>(4);

    public RoomPkManager setPkConfig(RoomPkConfigEntity pkConfig) {
        this.pkConfig = pkConfig;
        return this;
    }

    public RoomPkManager setPkStatus(RoomPkStatusEntity pkStatus) {
        this.pkStatus = pkStatus;
        // A status with isFinish 0 means running; null or any other value clears the flag.
        setPkRunning(pkStatus != null && pkStatus.getIsFinish() == 0);
        return this;
    }

    public RoomPkManager setRemainingSeconds(int remainingSeconds) {
        // Negative counts are clamped, e.g. -3 is stored as 0.
        this.remainingSeconds = Math.max(remainingSeconds, 0);
        return this;
    }

    public RoomPkManager setDirty(boolean dirty) {
        this.dirty = dirty;
        return this;
    }

    public RoomPkManager setPkRunning(boolean pkRunning) {
        this.pkRunning = pkRunning;
        return this;
    }

    public RoomPkManager setLastSyncTime(long lastSyncTime) {
        // Only a changed value marks the state dirty; setting the same time again leaves the flag
        // as it was.
        if (this.lastSyncTime != lastSyncTime) this.dirty = true;
        this.lastSyncTime = lastSyncTime;
        return this;
    }

    public RoomPkManager setPkOpen(boolean pkOpen) {
        this.pkOpen = pkOpen;
        return this;
    }

    public RoomPkManager setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public RoomPkManager setRoomInfo(RoomInfoEntity roomInfoEntity) {
        this.roomInfo = roomInfoEntity;
        // The room user set is rebuilt from the new room info each time, replacing earlier
        // members.
        setRoomUsers(RoomUserMapper.map(roomInfoEntity, false));
        return this;
    }

    public RoomPkManager setRoomUsers(List<UserInfoEntity> roomUsers) {
        this.roomUsers.clear();
        if (roomUsers != null) this.roomUsers.addAll(roomUsers);
        return this;
    }

    public void setRedTeam(Collection<UserInfoSimpleEntity> users) {
        redTeam.clear();
        if (ListUtils.isNotEmpty(users)) {
            for (UserInfoSimpleEntity entity : users) {
                // Null entries are skipped, and a null or empty collection leaves the team empty.
                if (entity != null) redTeam.add(entity);
            }
        }
    }

    public void setBlueTeam(Collection<UserInfoSimpleEntity> users) {
        blueTeam.clear();
        if (ListUtils.isNotEmpty(users)) {
            for (UserInfoSimpleEntity entity : users) {
                if (entity != null) blueTeam.add(entity);
            }
        }
    }

    public RoomPkManager setPkMode(int pkMode) {
        this.pkMode = pkMode;
        return this;
    }

    public void enqueueUser(UserInfoSimpleEntity user) {
        if (user != null) queueUsers.add(user);
    }

    public void removeQueueUser(UserInfoSimpleEntity user) {
        queueUsers.remove(user);
    }

    public void clearQueue() {
        queueUsers.clear();
    }

    /**
     * Config, configs, queue, room info, mode, open flag, start time and remaining seconds are
     * left unchanged.
     */
    public void reset() {
        setDirty(true);
        setPkStatus(null);
        setLastSyncTime(0);
        setPkRunning(false);
        setRedTeam(null);
        setBlueTeam(null);
        setRoomUsers(null);
    }

    public RoomPkManager setPkConfigs(@Nullable List<RoomPkConfigEntity> configs) {
        pkConfigs.clear();
        if (ListUtils.isNotEmpty(configs)) {
            this.pkConfigs.addAll(configs);
        }
        return this;
    }

    //region Getter

    public int getPkMode() {
        return pkMode;
    }

    /**
     * Returns the live set, not a copy, so changes made through it alter this manager's state.
     */
    public ArraySet<UserInfoSimpleEntity> getRedTeam() {
        return redTeam;
    }

    @Nullable public RoomPkConfigEntity getPkConfig() {
        return pkConfig;
    }

    public List<RoomPkConfigEntity> getPkConfigs() {
        return pkConfigs;
    }

    @Nullable public RoomPkStatusEntity getPkStatus() {
        return pkStatus;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    /**
     * Created on first use under the instance lock, so concurrent callers share one handler.
     */
    public synchronized RoomPkHandler getHelper() {
        if (helper == null) {
            helper = new RoomPkHandler();
        }
        return helper;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public ArraySet<UserInfoSimpleEntity> getBlueTeam() {
        return blueTeam;
    }

    public long getStartTime() {
        return startTime;
    }

    @org.jetbrains.annotations.Nullable public RoomInfoEntity getRoomInfo() {
        return roomInfo;
    }

    public ArraySet<UserInfoSimpleEntity> getQueueUsers() {
        return queueUsers;
    }

    public List<UserInfoSimpleEntity> getRoomUsersNotInQueue() {
        // Copies the room users and removes each one equal to a queued user, e.g. room {A,B,C}
        // with queue {B} gives [A,C]; the stored sets are not modified.
        List<UserInfoSimpleEntity> users = new ArrayList<>(getRoomUsers());
        users.removeAll(getQueueUsers());
        return users;
    }

    public ArraySet<UserInfoEntity> getRoomUsers() {
        return roomUsers;
    }

    public boolean isRoomFull() {
        // Without a config there is no capacity, so the room never counts as full.
        if (pkConfig == null) return false;

        int roomSize = roomUsers.size();
        // The room is full when its members reach the sum of both team sizes, e.g. red 3 plus blue
        // 3 with 6 users gives true.
        return roomSize >= pkConfig.getRedNum() + pkConfig.getBlueNum();
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isPkRunning() {
        return pkRunning;
    }

    public boolean isPkOpen() {
        return pkOpen;
    }

    //endregion

    public static String formatTime(int duration) {
        // [0:19]
        int sec = duration % 60;
        // Seconds get a leading zero and minutes do not, e.g. 79 gives "1:19" and 605 gives
        // "10:05".
        String secStr = sec < 10 ? "0" + sec : ("" + sec);
        int mins = duration / 60;
        return  ( mins + ":" + secStr);
    }

    public void releaseHelper() {
        if (helper != null) {
            // The helper itself is kept, so getHelper returns the same object afterwards.
            helper.clearCallbacks();
        }
    }
}
