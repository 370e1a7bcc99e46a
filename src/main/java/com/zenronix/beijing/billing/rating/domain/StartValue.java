/*
 * Holds five starting values as longs that default to zero: duration, times, and up, down and
 * total volume.
 */
package com.zenronix.beijing.billing.rating.domain;

public class StartValue{
    /**
     * The fields are public as well as having getters and setters, so code can read or write them
     * directly and bypass the accessors. Both routes touch the same value.
     */
    public long lnDuration = 0L;//记录包中起始时长

    public long lnTimes = 0L;//记录包中起始次数

    public long lnUpVolume = 0L;//记录包中起始上行数量

    public long lnDownVolume = 0L;//记录包中起始下行数量

    public long lnTotalVolume = 0L;//记录包中起始总流量

    public long getLnDuration() {
        return lnDuration;
    }

    public void setLnDuration(long lnDuration) {
        this.lnDuration = lnDuration;
    }

    public long getLnTimes() {
        return lnTimes;
    }

    public void setLnTimes(long lnTimes) {
        this.lnTimes = lnTimes;
    }

    public long getLnUpVolume() {
        return lnUpVolume;
    }

    public void setLnUpVolume(long lnUpVolume) {
        this.lnUpVolume = lnUpVolume;
    }

    public long getLnDownVolume() {
        return lnDownVolume;
    }

    public void setLnDownVolume(long lnDownVolume) {
        this.lnDownVolume = lnDownVolume;
    }

    public long getLnTotalVolume() {
        return lnTotalVolume;
    }

    public void setLnTotalVolume(long lnTotalVolume) {
        this.lnTotalVolume = lnTotalVolume;
    }
}
