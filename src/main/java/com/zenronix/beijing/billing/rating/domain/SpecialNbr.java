/*
 * Holds the attributes of one special number record: an int local network id and seven String
 * fields, each with a plain getter and setter.
 */
package com.zenronix.beijing.billing.rating.domain;

public class SpecialNbr {
    //短号编码
    private int nLatnId = 0;   //本地网标识
    /**
     * Every String field starts as an empty string rather than null, so a getter never returns
     * null until a setter stores one. The setters accept any value without checks.
     */
    private String strAreaId = "";  //号码归属地区
    private String strSpecialStyle = "";   //特别号分类
    private String strBillingState = "";   //号码变更策略
    private String strPartnerId = "";  //伙伴特服号标识
    private String strSpecialNbr = "";   //开放特服号
    /**
     * This is kept as a String even though it describes a digit count, so any numeric use requires
     * the caller to parse it.
     */
    private String strSpecialPos = "";    //开放特服号位数
    private String strAreaCode = "";      //号码归属地区编码

    public int getnLatnId() {
        return nLatnId;
    }

    public void setnLatnId(int nLatnId) {
        this.nLatnId = nLatnId;
    }

    public String getStrAreaId() {
        return strAreaId;
    }

    public void setStrAreaId(String strAreaId) {
        this.strAreaId = strAreaId;
    }

    public String getStrSpecialStyle() {
        return strSpecialStyle;
    }

    public void setStrSpecialStyle(String strSpecialStyle) {
        this.strSpecialStyle = strSpecialStyle;
    }

    public String getStrBillingState() {
        return strBillingState;
    }

    public void setStrBillingState(String strBillingState) {
        this.strBillingState = strBillingState;
    }

    public String getStrPartnerId() {
        return strPartnerId;
    }

    public void setStrPartnerId(String strPartnerId) {
        this.strPartnerId = strPartnerId;
    }

    public String getStrSpecialNbr() {
        return strSpecialNbr;
    }

    public void setStrSpecialNbr(String strSpecialNbr) {
        this.strSpecialNbr = strSpecialNbr;
    }

    public String getStrSpecialPos() {
        return strSpecialPos;
    }

    public void setStrSpecialPos(String strSpecialPos) {
        this.strSpecialPos = strSpecialPos;
    }

    public String getStrAreaCode() {
        return strAreaCode;
    }

    public void setStrAreaCode(String strAreaCode) {
        this.strAreaCode = strAreaCode;
    }
}
