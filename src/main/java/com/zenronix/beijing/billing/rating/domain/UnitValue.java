/*
 * Holds a long digits part and an int exponent, both defaulting to zero, each read and written
 * through its own getter and setter.
 */
package com.zenronix.beijing.billing.rating.domain;

public class UnitValue {
    private long m_lnValueDigits;   //单位数字---分析字符串类似(91000000)-> 9100, 0
    private int m_nExponent ;   //单位指数

    public long getM_lnValueDigits() {
        return m_lnValueDigits;
    }

    public void setM_lnValueDigits(long m_lnValueDigits) {
        this.m_lnValueDigits = m_lnValueDigits;
    }

    public int getM_nExponent() {
        return m_nExponent;
    }

    public void setM_nExponent(int m_nExponent) {
        this.m_nExponent = m_nExponent;
    }
}
