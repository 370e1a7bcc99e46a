/*
 * Holds one credit row of a user; InfoUserCreditMemcache caches a list of these per user. Only the
 * two dates and credit_number have getters, so readers can test the validity window and the
 * amount. The other fields are set but are read back only through toString.
 */
package com.zenronix.beijing.billing.credit.dao;

import java.io.Serializable;

/**
 * 用户信用度(info_user_credit)，生效/失效时间为yyyyMMddHHmmss字符串
 */
public class InfoUserCredit implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String user_credit_id;
    private String user_id;
    /**
     * The fixed-width yyyyMMddHHmmss form means plain string comparison orders two dates in time
     * order, with no parsing needed.
     */
    private String eff_date;
    private String exp_date;
    private String eff_flag;
    private String local_net;
    private String credit_type;
    /**
     * A primitive long, so it is 0 until it is set and is never null.
     */
    private long credit_number;
    private String jd_acct_id;
    private String act_status;

    public void setUser_credit_id(String user_credit_id)
    {
        this.user_credit_id = user_credit_id;
    }
    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }
    public String getEff_date()
    {
        return eff_date;
    }
    public void setEff_date(String eff_date)
    {
        this.eff_date = eff_date;
    }
    public String getExp_date()
    {
        return exp_date;
    }
    public void setExp_date(String exp_date)
    {
        this.exp_date = exp_date;
    }
    public void setEff_flag(String eff_flag)
    {
        this.eff_flag = eff_flag;
    }
    public void setLocal_net(String local_net)
    {
        this.local_net = local_net;
    }
    public void setCredit_type(String credit_type)
    {
        this.credit_type = credit_type;
    }
    public long getCredit_number()
    {
        return credit_number;
    }
    public void setCredit_number(long credit_number)
    {
        this.credit_number = credit_number;
    }
    public void setJd_acct_id(String jd_acct_id)
    {
        this.jd_acct_id = jd_acct_id;
    }
    public void setAct_status(String act_status)
    {
        this.act_status = act_status;
    }
    /**
     * Prints every field, including those without getters, so the debug line of the credit queue
     * worker shows each cached row in full.
     */
    public String toString()
    {
        return "InfoUserCredit [user_credit_id=" + user_credit_id + ", user_id=" + user_id + ", eff_date=" + eff_date
                + ", exp_date=" + exp_date + ", eff_flag=" + eff_flag + ", local_net=" + local_net + ", credit_type="
                + credit_type + ", credit_number=" + credit_number + ", jd_acct_id=" + jd_acct_id + ", act_status="
                + act_status + "]";
    }
}
