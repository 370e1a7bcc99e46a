/*
 * Carries one cycle charging record as 37 fields, with numeric ones held as long and the rest,
 * including all times and the int1 and int2 columns, held as strings. toString dumps every field
 * by name for inspection. toFileString writes a pipe-delimited line of exactly 37 positions, where
 * position N matches the Nth declared field but only some positions are filled and the rest are
 * left empty. A reader of that line depends on the order and count of separators, so the positions
 * must not be moved or dropped.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

public class CDRCycle  implements Serializable{
 	private static final long serialVersionUID = 1L;
 	
 	private long serialno ;
 	private long version ;
 	private long tickettype ;
 	/**
 	 * Times here and in the session and cycle fields are plain strings, so this class does no
 	 * parsing or format checking on them.
 	 */
 	private String timestamp ;
 	private String hostid ;
 	private long servicescenarious ;
 	private String chargedparty ;
 	private String callingparty ;
 	private String calledparty ;
 	private String orignialcallingparty ;
 	private String orignialcalledparty ;
 	private long payflag ;
 	private String servid ;
 	private String custid ;
 	private String brand ;
 	private String sessionid ;
 	private String sessionterminatedtime ;
 	private long terminatedcause ;
 	private String orignialhost ;
 	private String balanceinfo ;
 	private String accumlatorinfo ;
 	private String tariffinfo ;
 	private String masterproductid ;
 	private String bearercapability ;
 	private String sessionbegintime ;
 	private String eventcause ;
 	private String cyclebegintime ;
 	private String cycleendtime ;
 	private long cycletype ;
 	private String userstate ;
 	private String string1 ;
 	private String string2 ;
 	private String string3 ;
 	/**
 	 * Held as a String despite its name, as is int2; toString prints both as text, while
 	 * toFileString leaves their columns, 34 and 35, empty.
 	 */
 	private String int1 ;
 	private String int2 ;
 	private String insert_date ;
	/**
	 * The last declared field, written as column 37 of toFileString and followed there by the
	 * newline that ends the record.
	 */
	private String partition_no ;
	/**
	 * The accessors below do no validation; long fields default to 0 and strings to null until
	 * set, and both text forms show those defaults.
	 */
	public long getSerialno() {
		return serialno;
	}
	public void setSerialno(long serialno) {
		this.serialno = serialno;
	}
	public long getVersion() {
		return version;
	}
	public void setVersion(long version) {
		this.version = version;
	}
	public long getTickettype() {
		return tickettype;
	}
	public void setTickettype(long tickettype) {
		this.tickettype = tickettype;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public String getHostid() {
		return hostid;
	}
	public void setHostid(String hostid) {
		this.hostid = hostid;
	}
	public long getServicescenarious() {
		return servicescenarious;
	}
	public void setServicescenarious(long servicescenarious) {
		this.servicescenarious = servicescenarious;
	}
	public String getChargedparty() {
		return chargedparty;
	}
	public void setChargedparty(String chargedparty) {
		this.chargedparty = chargedparty;
	}
	public String getCallingparty() {
		return callingparty;
	}
	public void setCallingparty(String callingparty) {
		this.callingparty = callingparty;
	}
	public String getCalledparty() {
		return calledparty;
	}
	public void setCalledparty(String calledparty) {
		this.calledparty = calledparty;
	}
	public String getOrignialcallingparty() {
		return orignialcallingparty;
	}
	public void setOrignialcallingparty(String orignialcallingparty) {
		this.orignialcallingparty = orignialcallingparty;
	}
	public String getOrignialcalledparty() {
		return orignialcalledparty;
	}
	public void setOrignialcalledparty(String orignialcalledparty) {
		this.orignialcalledparty = orignialcalledparty;
	}
	public long getPayflag() {
		return payflag;
	}
	public void setPayflag(long payflag) {
		this.payflag = payflag;
	}
	public String getServid() {
		return servid;
	}
	public void setServid(String servid) {
		this.servid = servid;
	}
	public String getCustid() {
		return custid;
	}
	public void setCustid(String custid) {
		this.custid = custid;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getSessionid() {
		return sessionid;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public String getSessionterminatedtime() {
		return sessionterminatedtime;
	}
	public void setSessionterminatedtime(String sessionterminatedtime) {
		this.sessionterminatedtime = sessionterminatedtime;
	}
	public long getTerminatedcause() {
		return terminatedcause;
	}
	public void setTerminatedcause(long terminatedcause) {
		this.terminatedcause = terminatedcause;
	}
	public String getOrignialhost() {
		return orignialhost;
	}
	public void setOrignialhost(String orignialhost) {
		this.orignialhost = orignialhost;
	}
	public String getBalanceinfo() {
		return balanceinfo;
	}
	public void setBalanceinfo(String balanceinfo) {
		this.balanceinfo = balanceinfo;
	}
	public String getAccumlatorinfo() {
		return accumlatorinfo;
	}
	public void setAccumlatorinfo(String accumlatorinfo) {
		this.accumlatorinfo = accumlatorinfo;
	}
	public String getTariffinfo() {
		return tariffinfo;
	}
	public void setTariffinfo(String tariffinfo) {
		this.tariffinfo = tariffinfo;
	}
	public String getMasterproductid() {
		return masterproductid;
	}
	public void setMasterproductid(String masterproductid) {
		this.masterproductid = masterproductid;
	}
	public String getBearercapability() {
		return bearercapability;
	}
	public void setBearercapability(String bearercapability) {
		this.bearercapability = bearercapability;
	}
	public String getSessionbegintime() {
		return sessionbegintime;
	}
	public void setSessionbegintime(String sessionbegintime) {
		this.sessionbegintime = sessionbegintime;
	}
	public String getEventcause() {
		return eventcause;
	}
	public void setEventcause(String eventcause) {
		this.eventcause = eventcause;
	}
	public String getCyclebegintime() {
		return cyclebegintime;
	}
	public void setCyclebegintime(String cyclebegintime) {
		this.cyclebegintime = cyclebegintime;
	}
	public String getCycleendtime() {
		return cycleendtime;
	}
	public void setCycleendtime(String cycleendtime) {
		this.cycleendtime = cycleendtime;
	}
	public long getCycletype() {
		return cycletype;
	}
	public void setCycletype(long cycletype) {
		this.cycletype = cycletype;
	}
	public String getUserstate() {
		return userstate;
	}
	public void setUserstate(String userstate) {
		this.userstate = userstate;
	}
	public String getString1() {
		return string1;
	}
	public void setString1(String string1) {
		this.string1 = string1;
	}
	public String getString2() {
		return string2;
	}
	public void setString2(String string2) {
		this.string2 = string2;
	}
	public String getString3() {
		return string3;
	}
	public void setString3(String string3) {
		this.string3 = string3;
	}
	public String getInt1() {
		return int1;
	}
	public void setInt1(String int1) {
		this.int1 = int1;
	}
	public String getInt2() {
		return int2;
	}
	public void setInt2(String int2) {
		this.int2 = int2;
	}
	public String getInsert_date() {
		return insert_date;
	}
	public void setInsert_date(String insert_date) {
		this.insert_date = insert_date;
	}
	public String getPartition_no() {
		return partition_no;
	}
	public void setPartition_no(String partition_no) {
		this.partition_no = partition_no;
	}
	

/**
 * Lists all 37 fields by name in declaration order. Unset strings appear as null and unset longs
 * as 0, and unlike toFileString the result has no trailing newline.
 */
@Override
public String toString(){
	StringBuilder sb = new StringBuilder("CDRCycle [serialno=")
	.append(serialno).append(",version=")
	.append(version).append(",tickettype=")
	.append(tickettype).append(",timestamp=")
	.append(timestamp).append(",hostid=")
	.append(hostid).append(",servicescenarious=")
	.append(servicescenarious).append(",chargedparty=")
	.append(chargedparty).append(",callingparty=")
	.append(callingparty).append(",calledparty=")
	.append(calledparty).append(",orignialcallingparty=")
	.append(orignialcallingparty).append(",orignialcalledparty=")
	.append(orignialcalledparty).append(",payflag=")
	.append(payflag)
	.append(",servid=").append(servid)
	.append(",custid=").append(custid)
	.append(",brand=").append(brand)
	.append(",sessionid=").append(sessionid)
	.append(",sessionterminatedtime=").append(sessionterminatedtime)
	.append(",terminatedcause=").append(terminatedcause)
	.append(",orignialhost=").append(orignialhost)
	.append(",balanceinfo=").append(balanceinfo)
	.append(",accumlatorinfo=").append(accumlatorinfo)
	.append(",tariffinfo=").append(tariffinfo)
	.append(",masterproductid=").append(masterproductid)
	.append(",bearercapability=").append(bearercapability)
	.append(",sessionbegintime=").append(sessionbegintime)
	.append(",eventcause=").append(eventcause)
	.append(",cyclebegintime=").append(cyclebegintime)
	.append(",cycleendtime=").append(cycleendtime)
	.append(",cycletype=").append(cycletype)
	.append(",userstate=").append(userstate)
	.append(",string1=").append(string1)
	.append(",string2=").append(string2)
	.append(",string3=").append(string3)
	.append(",int1=").append(int1)
	.append(",int2=").append(int2)
	.append(",insert_date=").append(insert_date)
	.append(",partition_no=").append(partition_no)
	.append("]");
return sb.toString();
}
	
/**
 * Builds one output record. Every position gets its separator even when its value is omitted, so
 * the column count stays fixed at 37. For example, a record with only serialno set to 5 begins
 * 5|0|0|null|null|0|null||||||null, since null strings print as null and the empty columns 8 to 12
 * leave six pipes before servid.
 */
public String toFileString(){
	// Column 1 starts the buffer with no leading separator, and each later column is prefixed by a
	// pipe, giving 36 pipes for 37 columns.
	StringBuilder sb = new StringBuilder(String.valueOf(serialno));//1
	sb.append("|").append(version);//2
	sb.append("|").append(tickettype);//3
	sb.append("|").append(timestamp);//4
	sb.append("|").append(hostid);//5
	sb.append("|").append(servicescenarious);//6
	sb.append("|").append(chargedparty);//7
	// Columns 8 to 12 (the calling and called parties, both original parties and payflag) get only
	// a separator, so their values are not written but their positions are kept.
	sb.append("|");//8
	sb.append("|");//9
	sb.append("|");//10
	sb.append("|");//11
	sb.append("|");//12
	// servid fills column 13.
	sb.append("|").append(servid);//13
	// Columns 14 to 21 (custid through accumlatorinfo) are written empty, even though each has a
	// field.
	sb.append("|");//14
	sb.append("|");//15
	sb.append("|");//16
	sb.append("|");//17
	sb.append("|");//18
	sb.append("|");//19
	sb.append("|");//20
	sb.append("|");//21
	// tariffinfo and masterproductid fill the adjacent columns 22 and 23.
	sb.append("|").append(tariffinfo);//22
	sb.append("|").append(masterproductid);//23
	// bearercapability and sessionbegintime, columns 24 and 25, are left empty.
	sb.append("|");//24
	sb.append("|");//25
	// eventcause fills column 26.
	sb.append("|").append(eventcause);//26
	// The cycle begin and end times, columns 27 and 28, are left empty.
	sb.append("|");//27
	sb.append("|");//28
	// cycletype is written as a number in column 29, and userstate as text in column 30.
	sb.append("|").append(cycletype);//29
	sb.append("|").append(userstate);//30
	// Columns 31 to 36, from string1 through insert_date, are left empty.
	sb.append("|");//31
	sb.append("|");//32
	sb.append("|");//33
	sb.append("|");//34
	sb.append("|");//35
	sb.append("|");//36
	// partition_no closes column 37, and the newline ends the record, so appending several results
	// gives one record per line. Values are written as they stand, with no escaping.
	sb.append("|").append(partition_no).append("\n");//37
	return sb.toString();
}
 	
}
