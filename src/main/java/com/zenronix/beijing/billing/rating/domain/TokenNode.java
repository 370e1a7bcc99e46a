/*
 * Holds one token: a type code, a string value, a result flag, a RateData reference and a return
 * code, plus a print method for debugging.
 */
package com.zenronix.beijing.billing.rating.domain;

public class TokenNode {
    /**
     * No field has an initializer, so a new node has type 0, a null value, a false flag, a null
     * RateData and return code 0.
     */
    private int             m_iTokenType;              //TOKEN类型
    private String     m_nValue;                       //非端点记录值为'1'/'0'    端点为值
    private boolean     m_bIsResult;                    //只针对end
    private RateData m_iRateData;

    public int getRateReturnCode() {
        return rateReturnCode;
    }

    public void setRateReturnCode(int rateReturnCode) {
        this.rateReturnCode = rateReturnCode;
    }

    private int              rateReturnCode;

    public String getM_nValue() {
        return m_nValue;
    }

    public void setM_nValue(String m_nValue) {
        this.m_nValue = m_nValue;
    }

    public boolean isM_bIsResult() {
        return m_bIsResult;
    }

    public void setM_bIsResult(boolean m_bIsResult) {
        this.m_bIsResult = m_bIsResult;
    }

    public RateData getM_iRateData() {
        return m_iRateData;
    }

    public void setM_iRateData(RateData m_iRateData) {
        this.m_iRateData = m_iRateData;
    }

    public int getiTokenType() {
        return m_iTokenType;
    }

    public void setiTokenType(int iTokenType) {
        this.m_iTokenType = iTokenType;
    }

    /**
     * Writes the type, value, result flag and return code to standard output, one per line. An
     * unset value prints as m_nValue=null, and m_iRateData is not written.
     */
    public void print(){
        System.out.println("iTokenType="+m_iTokenType);
        System.out.println("m_nValue="+m_nValue);
        System.out.println("m_bIsResult="+m_bIsResult);
        System.out.println("rateReturnCode="+rateReturnCode);
    }

}
