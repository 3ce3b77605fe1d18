/*
 * Carries one user's statistics as plain int counters: follow, fans, like, points and tickets,
 * crawl and pk crawl totals with success counts, and a group of sort fields split by overall, day
 * and week. Each field has only a getter and a setter, with no derived values. Every field starts
 * at 0 until set, so callers cannot tell an unset count from a real zero.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class UserInfoStatEntity implements Serializable {

    /**
     * The sort fields, their Crawl and Pk variants, and their Day and Week forms are all
     * independent. Setting one never updates another, so the overall, day and week values agree
     * only if whoever fills the object sets them together.
     */
    private int sortNum;
    private int lastNum;    //多少分可以上榜
    private int followNum;
    private int fansNum;
    private int integralNum;//积分数量
    private int sortDayNum;
    private int crawlNum;   //单人捉偶总数
    private int pkCrawlNum;
    private int likeNum;
    /**
     * lastTime and endTime are ints with a top value of 2147483647. An epoch value can fit only at
     * second resolution, never in milliseconds.
     */
    private int lastTime;
    private int sortCrawlNum;//排行榜-单人刷新
    private int sortPkCrawlNum;
    private int sortPkDayNum;
    private int sortWeekNum;
    /**
     * Success counts are stored apart from crawlNum and pkCrawlNum. Nothing here checks that a
     * success count stays at or below its total.
     */
    private int pkCrawlSuccessNum;
    private int crawlSuccessNum;
    private int endTime;
    private int sortCrawlDay;
    private int sortCrawlWeek;
    private int sortPkCrawlDay;
    private int sortPkCrawlWeek;
    private int sortPkWeekNum;
    private int sortPkNum;
    private int ticketNum; //多少个券
    /**
     * Holds whole numbers only; no currency or scale is recorded with it.
     */
    private int inviteMoney; //获得的余额

    /**
     * The accessors below are plain field access with no validation. Negative or out-of-range
     * numbers are stored and returned exactly as given.
     */
    public int getCrawlNum() {
        return crawlNum;
    }

    public int getCrawlSuccessNum() {
        return crawlSuccessNum;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public int getInviteMoney() {
        return inviteMoney;
    }

    public int getLastNum() {
        return lastNum;
    }

    public int getLastTime() {
        return lastTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getPkCrawlNum() {
        return pkCrawlNum;
    }

    public int getPkCrawlSuccessNum() {
        return pkCrawlSuccessNum;
    }

    public int getSortCrawlDay() {
        return sortCrawlDay;
    }

    public int getSortCrawlNum() {
        return sortCrawlNum;
    }

    public int getSortCrawlWeek() {
        return sortCrawlWeek;
    }

    public int getSortDayNum() {
        return sortDayNum;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getSortPkCrawlDay() {
        return sortPkCrawlDay;
    }

    public int getSortPkCrawlNum() {
        return sortPkCrawlNum;
    }

    public int getSortPkCrawlWeek() {
        return sortPkCrawlWeek;
    }

    public int getSortPkDayNum() {
        return sortPkDayNum;
    }

    public int getSortPkNum() {
        return sortPkNum;
    }

    public int getSortPkWeekNum() {
        return sortPkWeekNum;
    }

    public int getSortWeekNum() {
        return sortWeekNum;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setCrawlNum(int crawlNum) {
        this.crawlNum = crawlNum;
    }

    public void setCrawlSuccessNum(int crawlSuccessNum) {
        this.crawlSuccessNum = crawlSuccessNum;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }

    public void setInviteMoney(int inviteMoney) {
        this.inviteMoney = inviteMoney;
    }

    public void setLastNum(int lastNum) {
        this.lastNum = lastNum;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setPkCrawlNum(int pkCrawlNum) {
        this.pkCrawlNum = pkCrawlNum;
    }

    public void setPkCrawlSuccessNum(int pkCrawlSuccessNum) {
        this.pkCrawlSuccessNum = pkCrawlSuccessNum;
    }

    public void setSortCrawlDay(int sortCrawlDay) {
        this.sortCrawlDay = sortCrawlDay;
    }

    public void setSortCrawlNum(int sortCrawlNum) {
        this.sortCrawlNum = sortCrawlNum;
    }

    public void setSortCrawlWeek(int sortCrawlWeek) {
        this.sortCrawlWeek = sortCrawlWeek;
    }

    public void setSortDayNum(int sortDayNum) {
        this.sortDayNum = sortDayNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setSortPkCrawlDay(int sortPkCrawlDay) {
        this.sortPkCrawlDay = sortPkCrawlDay;
    }

    public void setSortPkCrawlNum(int sortPkCrawlNum) {
        this.sortPkCrawlNum = sortPkCrawlNum;
    }

    public void setSortPkCrawlWeek(int sortPkCrawlWeek) {
        this.sortPkCrawlWeek = sortPkCrawlWeek;
    }

    public void setSortPkDayNum(int sortPkDayNum) {
        this.sortPkDayNum = sortPkDayNum;
    }

    public void setSortPkNum(int sortPkNum) {
        this.sortPkNum = sortPkNum;
    }

    public void setSortPkWeekNum(int sortPkWeekNum) {
        this.sortPkWeekNum = sortPkWeekNum;
    }

    public void setSortWeekNum(int sortWeekNum) {
        this.sortWeekNum = sortWeekNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }
}
