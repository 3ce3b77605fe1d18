/*
 * Holds one score record: id, date string, title, right-hand text, a numeric value with a sign
 * type, and a prepared number text.
 */
package com.bramelix.yingsi.core.bo.mine;

public class MakerScoreEntity {
    private String dateString;
    private long ilrId;
    private String numText;
    private int numType;
    private int numVal;
    private String rightText;
    private String title;

    public String getDateString() {
        return this.dateString;
    }

    public long getIlrId() {
        return this.ilrId;
    }

    public String getNumText() {
        return this.numText;
    }

    public int getNumType() {
        return this.numType;
    }

    public int getNumVal() {
        return this.numVal;
    }

    /**
     * Builds a signed label: numType 1 prefixes "+", and every other type prefixes "-". numVal is
     * then appended unchanged, e.g. type 1 with 20 gives "+20" and type 2 with 5 gives "-5". The
     * prefix comes only from numType, so a negative numVal such as -5 with type 2 gives "--5".
     */
    public String getNumValueText() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.numType == 1 ? "+" : "-");
        sb.append(this.numVal);
        return sb.toString();
    }

    public String getRightText() {
        return this.rightText;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public void setIlrId(long ilrId) {
        this.ilrId = ilrId;
    }

    public void setNumText(String numText) {
        this.numText = numText;
    }

    public void setNumType(int numType) {
        this.numType = numType;
    }

    public void setNumVal(int numVal) {
        this.numVal = numVal;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
