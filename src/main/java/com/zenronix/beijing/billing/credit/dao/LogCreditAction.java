/*
 * Carries one credit action log record as a serializable bean. Each of its nine fields has a
 * paired getter and setter, and toString prints all nine in declaration order. The action time is
 * kept as a string. The serial number and the three amounts are primitive longs, so an unset
 * number reads as zero rather than null.
 */
package com.zenronix.beijing.billing.credit.dao;

import java.io.Serializable;

public class LogCreditAction implements Serializable
{

    /**
     * Fixed at 1, so serialized records stay readable while the field set is unchanged; changing
     * the fields without changing this value can break reading stored objects.
     */
    private static final long serialVersionUID = 1L;
    private long serial_no;
    private String user_id;
    private String pay_id;
    private long credit_number;
    private long history;
    private long realtime;
    private String reason;
    private String action_time;
    private String source;
    public long getSerial_no()
    {
        return serial_no;
    }
    public void setSerial_no(long serial_no)
    {
        this.serial_no = serial_no;
    }
    public String getUser_id()
    {
        return user_id;
    }
    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }
    public String getPay_id()
    {
        return pay_id;
    }
    public void setPay_id(String pay_id)
    {
        this.pay_id = pay_id;
    }
    public long getCredit_number()
    {
        return credit_number;
    }
    public void setCredit_number(long credit_number)
    {
        this.credit_number = credit_number;
    }
    public long getHistory()
    {
        return history;
    }
    public void setHistory(long history)
    {
        this.history = history;
    }
    
    public long getRealtime()
    {
        return realtime;
    }
    public void setRealtime(long realtime)
    {
        this.realtime = realtime;
    }
    public String getReason()
    {
        return reason;
    }
    public void setReason(String reason)
    {
        this.reason = reason;
    }
    public String getAction_time()
    {
        return action_time;
    }
    public void setAction_time(String action_time)
    {
        this.action_time = action_time;
    }
    public String getSource()
    {
        return source;
    }
    public void setSource(String source)
    {
        this.source = source;
    }
    /**
     * A null string field prints as the text null; for example, an unset user_id gives
     * "user_id=null". Numbers print in decimal.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LogCreditAction [serial_no=");
        builder.append(serial_no);
        builder.append(", user_id=");
        builder.append(user_id);
        builder.append(", pay_id=");
        builder.append(pay_id);
        builder.append(", credit_number=");
        builder.append(credit_number);
        builder.append(", history=");
        builder.append(history);
        builder.append(", realtime=");
        builder.append(realtime);
        builder.append(", reason=");
        builder.append(reason);
        builder.append(", action_time=");
        builder.append(action_time);
        builder.append(", source=");
        builder.append(source);
        builder.append("]");
        return builder.toString();
    }
    
    
}
