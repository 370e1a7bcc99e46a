/*
 * Carries the outcome of rating one pricing section: the section and tariff ids, the unit and type
 * codes, the dosage amounts, the rate, and the fee in both double and int form. Values are only
 * stored and returned; no method derives one field from another. toString renders all seventeen
 * fields on one line for logging.
 */
package com.zenronix.beijing.billing.rating.domain;

public class TariffResult {
    /**
     * Both ids start at -1 while every other numeric field starts at 0, so a fresh instance
     * reports -1 for the section id and the tariff id.
     */
    private long lnPricingSectionId = -1;//计费段ID

    private long lnTariffID = -1;//最终资费ID

    private int lnRateUnit = 0;//计费周期

    private long lnAcctItemTypeId = 0; //账目类型

    /**
     * Despite its n prefix this field is a String, and it defaults to an empty string rather than
     * null.
     */
    private String nMeasureDomain = "";   //所有用量

    private long nBeginTime = 0; //计费段起始时间

    private int nCount = 0; //当前尖峰平谷包含相邻的同样谷的总数

    private int nUnitTypeId = 0; //计费类型

    private long lnDosage = 0;  //计费使用量

    private long lnUnusedDosage = 0;	//本计费段包的使用量,未生效,计费结束时统一减去

    /**
     * This is stored and printed alongside lnUnusedDosage, and nothing in this class relates the
     * two values.
     */
    private long lnRatableUnusedDosage = 0;

    private long lnLastDosage = 0;  //非整数情况下舍去的用量

    private long lnUnusedLastDosage = 0;//非整数情况下舍去的用量,未生效,计费结束时统一减去

    private double dRateValue = 0.0;  //资费--每单位费用

    private double dFee = 0.0; //资费--总费用(可能是小数)

    /**
     * Nothing here computes lnFee from dFee. A caller that narrows with a cast such as (int) 12.7
     * stores 12, because the fraction is truncated toward zero, and a fee above Integer.MAX_VALUE
     * would not fit in the field.
     */
    private int lnFee = 0; //资费--总费用(int后,可能点后金额丢失),计费结束时再转成分为单位

    /**
     * Unlike the long dosage fields, this amount is a double, so it can hold fractions of a unit
     * until a caller rounds it.
     */
    private double lnUnusedMoney = 0.0;//未使用预占的钱，计费结束时统一进行扣减

    public long getLnPricingSectionId() {
        return lnPricingSectionId;
    }

    public void setLnPricingSectionId(long lnPricingSectionId) {
        this.lnPricingSectionId = lnPricingSectionId;
    }

    public long getLnTariffID() {
        return lnTariffID;
    }

    public void setLnTariffID(long lnTariffID) {
        this.lnTariffID = lnTariffID;
    }

    public int getLnRateUnit() {
        return lnRateUnit;
    }

    public void setLnRateUnit(int lnRateUnit) {
        this.lnRateUnit = lnRateUnit;
    }

    public long getLnAcctItemTypeId() {
        return lnAcctItemTypeId;
    }

    public void setLnAcctItemTypeId(long lnAcctItemTypeId) {
        this.lnAcctItemTypeId = lnAcctItemTypeId;
    }

    public String getnMeasureDomain() {
        return nMeasureDomain;
    }

    public void setnMeasureDomain(String nMeasureDomain) {
        this.nMeasureDomain = nMeasureDomain;
    }

    public long getnBeginTime() {
        return nBeginTime;
    }

    public void setnBeginTime(long nBeginTime) {
        this.nBeginTime = nBeginTime;
    }

    public int getnCount() {
        return nCount;
    }

    public void setnCount(int nCount) {
        this.nCount = nCount;
    }

    public int getnUnitTypeId() {
        return nUnitTypeId;
    }

    public void setnUnitTypeId(int nUnitTypeId) {
        this.nUnitTypeId = nUnitTypeId;
    }

    public long getLnDosage() {
        return lnDosage;
    }

    public void setLnDosage(long lnDosage) {
        this.lnDosage = lnDosage;
    }

    public long getLnUnusedDosage() {
        return lnUnusedDosage;
    }

    public void setLnUnusedDosage(long lnUnusedDosage) {
        this.lnUnusedDosage = lnUnusedDosage;
    }

    public long getLnRatableUnusedDosage() {
        return lnRatableUnusedDosage;
    }

    public void setLnRatableUnusedDosage(long lnRatableUnusedDosage) {
        this.lnRatableUnusedDosage = lnRatableUnusedDosage;
    }

    public long getLnLastDosage() {
        return lnLastDosage;
    }

    public void setLnLastDosage(long lnLastDosage) {
        this.lnLastDosage = lnLastDosage;
    }

    public long getLnUnusedLastDosage() {
        return lnUnusedLastDosage;
    }

    public void setLnUnusedLastDosage(long lnUnusedLastDosage) {
        this.lnUnusedLastDosage = lnUnusedLastDosage;
    }

    public double getdRateValue() {
        return dRateValue;
    }

    public void setdRateValue(double dRateValue) {
        this.dRateValue = dRateValue;
    }

    public double getdFee() {
        return dFee;
    }

    public void setdFee(double dFee) {
        this.dFee = dFee;
    }

    public int getLnFee() {
        return lnFee;
    }

    /**
     * dFee and lnFee are set independently, so after one of them changes the other still holds its
     * previous value.
     */
    public void setLnFee(int lnFee) {
        this.lnFee = lnFee;
    }

    public double getLnUnusedMoney() {
        return lnUnusedMoney;
    }

    public void setLnUnusedMoney(double lnUnusedMoney) {
        this.lnUnusedMoney = lnUnusedMoney;
    }

    @Override
    public String toString() {
        String ret;

        // Builds one line of name[value] pairs separated by commas, in field declaration order; a
        // fresh instance starts with lnPricingSectionId[-1],lnTariffID[-1]. Doubles print in
        // Java's default form, such as 0.0.
        ret = "lnPricingSectionId[" + lnPricingSectionId + "]," +
                "lnTariffID[" + lnTariffID + "]," +
                "lnRateUnit[" + lnRateUnit + "]," +
                "lnAcctItemTypeId[" + lnAcctItemTypeId + "]," +
                "nMeasureDomain[" + nMeasureDomain + "]," +
                "nBeginTime[" + nBeginTime + "]," +
                "nCount[" + nCount + "]," +
                "nUnitTypeId[" + nUnitTypeId + "]," +
                "lnDosage[" + lnDosage + "]," +
                "lnUnusedDosage[" + lnUnusedDosage + "]," +
                "lnRatableUnusedDosage[" + lnRatableUnusedDosage + "]," +
                "lnLastDosage[" + lnLastDosage + "]," +
                "lnUnusedLastDosage[" + lnUnusedLastDosage + "]," +
                "dRateValue[" + dRateValue + "]," +
                "dFee[" + dFee + "]," +
                "lnFee[" + lnFee + "]," +
                "lnUnusedMoney[" + lnUnusedMoney + "]";
        return ret;
    }
}
