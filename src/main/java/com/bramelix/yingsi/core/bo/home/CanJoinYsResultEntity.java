/*
 * Result of a check on whether joining is allowed: isJoin holds the answer, while msg, errType and
 * a condition description carry what to show when it is not.
 */
package com.bramelix.yingsi.core.bo.home;

public class CanJoinYsResultEntity {

    /**
     * 1 可以参与
     */
    private int isJoin = -1;

    /**
     * Error kind as an int, 0 unless the response sets it.
     */
    private int errType;

    /**
     * 提示内容
     */
    private String msg;

    private String joinConditionDesc;

    public int getErrType() {
        return errType;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public String getJoinConditionDesc() {
        return joinConditionDesc;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Only the value 1 allows joining; the default of -1 and any other value, such as 0, count as
     * not allowed.
     */
    public boolean isCanJoin() {
        return isJoin == 1;
    }

    public void setErrType(int errType) {
        this.errType = errType;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public void setJoinConditionDesc(String joinConditionDesc) {
        this.joinConditionDesc = joinConditionDesc;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
