/*
 * Holds the counters of one rating session as plain long values, and every one of them starts at
 * zero. The reserve, used and unused groups each track money, duration, times, and up, down and
 * total volume. A tab group tracks the same quantities without money, and two ccgSp values sit
 * apart from all of these. Each field is read and written only through its own getter and setter,
 * with no validation and no link between groups, so updating one counter never changes another.
 * print writes a labelled snapshot to standard output for debugging.
 */
package com.zenronix.beijing.billing.rating.domain;

public class SessionValue {
    /**
     * Every counter is a long that starts at 0, so a new instance reads as all-zero until it is
     * set. The setters store any value unchanged, negative values included.
     */
    private long reserveMoney = 0L;//预占金额

    private long reserveDuration = 0L;//预占时长

    private long reserveTimes = 0L;//预占次数

    private long reserveUpVolume = 0L;//预占上行数量

    private long reserveDownVolume = 0L;//预占下行数量

    private long reserveTotalVolume = 0L;//预占总数量

    /**
     * The used group mirrors the reserve group field for field. Nothing here derives it from the
     * reservations, so keeping the two consistent is up to the caller.
     */
    private long usedMoney = 0L;//已使用金额

    private long usedDuration = 0L;//已使用时长

    private long usedTimes = 0L;//已使用次数

    private long usedUpVolume = 0L;//已使用上行数量

    private long usedDownVolume = 0L;//已使用下行数量

    private long usedTotalVolume = 0L;//已使用总数量

    /**
     * The unused group is stored, not computed: setting a reserve or used value does not adjust
     * it, so any relation between the three groups has to be kept by the caller.
     */
    private long unUsedMoney = 0L;//未使用金额

    private long unUsedDuration = 0L;//未使用时长

    private long unUsedTimes = 0L;//未使用次数

    private long unUsedUpVolume = 0L;//未使用上行数量

    private long unUsedDownVolume = 0L;//未使用下行数量

    private long unUsedTotalVolume = 0L;//未使用总数量


    //逻辑真正使用未生效的实际使用量
    private long tabUsedDuration = 0L;//针对预授权被使用的时长

    /**
     * The remaining tab fields follow tabUsedDuration for times and for up, down and total volume.
     * Unlike the three groups above, this group has no money counter.
     */
    private long tabUsedTimes = 0L;

    private long tabUsedUpVolume = 0L;

    private long tabUsedDownVolume = 0L;

    private long tabUsedTotalVolume = 0L;


    /**
     * ccgSpStart and ccgSpEnd are not tied to any usage group in this class, and print does not
     * write them.
     */
    private long ccgSpStart = 0L;//接口用
    private long ccgSpEnd = 0L;// 接口用

    public long getReserveMoney() {
        return reserveMoney;
    }

    public void setReserveMoney(long reserveMoney) {
        this.reserveMoney = reserveMoney;
    }

    public long getReserveDuration() {
        return reserveDuration;
    }

    public void setReserveDuration(long reserveDuration) {
        this.reserveDuration = reserveDuration;
    }

    public long getReserveTimes() {
        return reserveTimes;
    }

    public void setReserveTimes(long reserveTimes) {
        this.reserveTimes = reserveTimes;
    }

    public long getReserveUpVolume() {
        return reserveUpVolume;
    }

    public void setReserveUpVolume(long reserveUpVolume) {
        this.reserveUpVolume = reserveUpVolume;
    }

    public long getReserveDownVolume() {
        return reserveDownVolume;
    }

    public void setReserveDownVolume(long reserveDownVolume) {
        this.reserveDownVolume = reserveDownVolume;
    }

    public long getReserveTotalVolume() {
        return reserveTotalVolume;
    }

    public void setReserveTotalVolume(long reserveTotalVolume) {
        this.reserveTotalVolume = reserveTotalVolume;
    }

    public long getUsedMoney() {
        return usedMoney;
    }

    public void setUsedMoney(long usedMoney) {
        this.usedMoney = usedMoney;
    }

    public long getUsedDuration() {
        return usedDuration;
    }

    public void setUsedDuration(long usedDuration) {
        this.usedDuration = usedDuration;
    }

    public long getUsedTimes() {
        return usedTimes;
    }

    public void setUsedTimes(long usedTimes) {
        this.usedTimes = usedTimes;
    }

    public long getUsedUpVolume() {
        return usedUpVolume;
    }

    public void setUsedUpVolume(long usedUpVolume) {
        this.usedUpVolume = usedUpVolume;
    }

    public long getUsedDownVolume() {
        return usedDownVolume;
    }

    public void setUsedDownVolume(long usedDownVolume) {
        this.usedDownVolume = usedDownVolume;
    }

    public long getUsedTotalVolume() {
        return usedTotalVolume;
    }

    public void setUsedTotalVolume(long usedTotalVolume) {
        this.usedTotalVolume = usedTotalVolume;
    }

    public long getUnUsedMoney() {
        return unUsedMoney;
    }

    public void setUnUsedMoney(long unUsedMoney) {
        this.unUsedMoney = unUsedMoney;
    }

    public long getUnUsedDuration() {
        return unUsedDuration;
    }

    public void setUnUsedDuration(long unUsedDuration) {
        this.unUsedDuration = unUsedDuration;
    }

    public long getUnUsedTimes() {
        return unUsedTimes;
    }

    public void setUnUsedTimes(long unUsedTimes) {
        this.unUsedTimes = unUsedTimes;
    }

    public long getUnUsedUpVolume() {
        return unUsedUpVolume;
    }

    public void setUnUsedUpVolume(long unUsedUpVolume) {
        this.unUsedUpVolume = unUsedUpVolume;
    }

    public long getUnUsedDownVolume() {
        return unUsedDownVolume;
    }

    public void setUnUsedDownVolume(long unUsedDownVolume) {
        this.unUsedDownVolume = unUsedDownVolume;
    }

    public long getUnUsedTotalVolume() {
        return unUsedTotalVolume;
    }

    public void setUnUsedTotalVolume(long unUsedTotalVolume) {
        this.unUsedTotalVolume = unUsedTotalVolume;
    }

    /**
     * The tab getters and setters work like all the others: plain reads and writes with no side
     * effect on the used group.
     */
    public long getTabUsedDuration() {
        return tabUsedDuration;
    }

    public void setTabUsedDuration(long tabUsedDuration) {
        this.tabUsedDuration = tabUsedDuration;
    }

    public long getTabUsedTimes() {
        return tabUsedTimes;
    }

    public void setTabUsedTimes(long tabUsedTimes) {
        this.tabUsedTimes = tabUsedTimes;
    }

    public long getTabUsedUpVolume() {
        return tabUsedUpVolume;
    }

    public void setTabUsedUpVolume(long tabUsedUpVolume) {
        this.tabUsedUpVolume = tabUsedUpVolume;
    }

    public long getTabUsedDownVolume() {
        return tabUsedDownVolume;
    }

    public void setTabUsedDownVolume(long tabUsedDownVolume) {
        this.tabUsedDownVolume = tabUsedDownVolume;
    }

    public long getTabUsedTotalVolume() {
        return tabUsedTotalVolume;
    }

    public void setTabUsedTotalVolume(long tabUsedTotalVolume) {
        this.tabUsedTotalVolume = tabUsedTotalVolume;
    }

    public long getCcgSpStart() {
        return ccgSpStart;
    }

    public void setCcgSpStart(long ccgSpStart) {
        this.ccgSpStart = ccgSpStart;
    }

    public long getCcgSpEnd() {
        return ccgSpEnd;
    }

    public void setCcgSpEnd(long ccgSpEnd) {
        this.ccgSpEnd = ccgSpEnd;
    }

    /**
     * Writes straight to System.out rather than returning a string, so the lines go wherever the
     * process's standard output points and can interleave with other writers there.
     */
    public void print(){
        // The output is a header line followed by one name[value] line per counter, in blocks for
        // reserve, used, unused and tab; a fresh instance prints reserveMoney[0], for example.
        System.out.println("[sessionValue]");

        System.out.println("reserveMoney["+reserveMoney+"]");
        System.out.println("reserveDuration["+reserveDuration+"]");
        System.out.println("reserveTimes["+reserveTimes+"]");
        System.out.println("reserveUpVolume["+reserveUpVolume+"]");
        System.out.println("reserveDownVolume["+reserveDownVolume+"]");
        System.out.println("reserveTotalVolume["+reserveTotalVolume+"]");

        System.out.println("usedMoney["+usedMoney+"]");
        System.out.println("usedTimes["+usedTimes+"]");
        System.out.println("usedUpVolume["+usedUpVolume+"]");
        System.out.println("usedDownVolume["+usedDownVolume+"]");
        System.out.println("usedTotalVolume["+usedTotalVolume+"]");

        System.out.println("unUsedMoney["+unUsedMoney+"]");
        System.out.println("unUsedDuration["+unUsedDuration+"]");
        System.out.println("unUsedTimes["+unUsedTimes+"]");
        System.out.println("unUsedUpVolume["+unUsedUpVolume+"]");
        System.out.println("unUsedDownVolume["+unUsedDownVolume+"]");
        System.out.println("unUsedTotalVolume["+unUsedTotalVolume+"]");

        System.out.println("tabUsedDuration["+tabUsedDuration+"]");
        System.out.println("tabUsedTimes["+tabUsedTimes+"]");
        System.out.println("tabUsedUpVolume["+tabUsedUpVolume+"]");
        System.out.println("tabUsedDownVolume["+tabUsedDownVolume+"]");
        System.out.println("tabUsedTotalVolume["+tabUsedTotalVolume+"]");
        // The blank line closes each dump so that successive calls stay visually separated.
        System.out.println();
    }


}
