/*
 * Holds one record of nineteen values as a mutable, serializable bean: thirteen String fields,
 * four long fields and two java.sql.Date fields. Each field has a getter that returns it as stored
 * and a setter that overwrites it, with no checks, conversion or cross-field rules, so setters may
 * be called in any order and any number of times. toString renders every field in declaration
 * order as one line of text.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.sql.Date;

public class InfoProtocolDetail implements Serializable {
  /**
   * Fixed at 1 so the serialized form keeps the same identity across rebuilds; changing it makes
   * streams written with the old value fail to deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  private String user_proto_id;
  private String element_id;
  private String proto_type;
  /**
   * A primitive long cannot hold null, so an unset value reads back as 0 and cannot be told apart
   * from an explicit zero; the same holds for prepay_fee, month_fee and on_net_mon.
   */
  private long mon_limit;
  private long prepay_fee;
  private String bonus_type;
  private String bonus_num;
  /**
   * Unlike month_fee and prepay_fee this is text, so any arithmetic needs parsing first;
   * Long.parseLong throws NumberFormatException for null or for non-numeric content such as
   * "12.5".
   */
  private String first_fee;
  private String first_subject_id;
  private long month_fee;
  private String month_subject_id;
  private String eff_flag;
  /**
   * java.sql.Date prints as yyyy-mm-dd in toString, so any time-of-day part it carries does not
   * show in the text form; like exp_date it stays null until set.
   */
  private Date eff_date;
  private Date exp_date;
  private String prepay_subject_id;
  private long on_net_mon;
  private String user_id;
  private String order_id;
  private String chng_order_id;

  public String getUser_proto_id() {
    return user_proto_id;
  }

  public void setUser_proto_id(String user_proto_id) {
    this.user_proto_id = user_proto_id;
  }

  public String getElement_id() {
    return element_id;
  }

  public void setElement_id(String element_id) {
    this.element_id = element_id;
  }

  public String getProto_type() {
    return proto_type;
  }

  public void setProto_type(String proto_type) {
    this.proto_type = proto_type;
  }

  public long getMon_limit() {
    return mon_limit;
  }

  public void setMon_limit(long mon_limit) {
    this.mon_limit = mon_limit;
  }

  public long getPrepay_fee() {
    return prepay_fee;
  }

  public void setPrepay_fee(long prepay_fee) {
    this.prepay_fee = prepay_fee;
  }

  public String getBonus_type() {
    return bonus_type;
  }

  public void setBonus_type(String bonus_type) {
    this.bonus_type = bonus_type;
  }

  public String getBonus_num() {
    return bonus_num;
  }

  public void setBonus_num(String bonus_num) {
    this.bonus_num = bonus_num;
  }

  public String getFirst_fee() {
    return first_fee;
  }

  public void setFirst_fee(String first_fee) {
    this.first_fee = first_fee;
  }

  public String getFirst_subject_id() {
    return first_subject_id;
  }

  public void setFirst_subject_id(String first_subject_id) {
    this.first_subject_id = first_subject_id;
  }

  public long getMonth_fee() {
    return month_fee;
  }

  public void setMonth_fee(long month_fee) {
    this.month_fee = month_fee;
  }

  public String getMonth_subject_id() {
    return month_subject_id;
  }

  public void setMonth_subject_id(String month_subject_id) {
    this.month_subject_id = month_subject_id;
  }

  public String getEff_flag() {
    return eff_flag;
  }

  public void setEff_flag(String eff_flag) {
    this.eff_flag = eff_flag;
  }

  /**
   * Returns the stored object itself, not a copy, so calling setTime on the result changes this
   * bean; setEff_date and the exp_date accessors share the caller's object the same way.
   */
  public Date getEff_date() {
    return eff_date;
  }

  public void setEff_date(Date eff_date) {
    this.eff_date = eff_date;
  }

  public Date getExp_date() {
    return exp_date;
  }

  public void setExp_date(Date exp_date) {
    this.exp_date = exp_date;
  }

  public String getPrepay_subject_id() {
    return prepay_subject_id;
  }

  public void setPrepay_subject_id(String prepay_subject_id) {
    this.prepay_subject_id = prepay_subject_id;
  }

  public long getOn_net_mon() {
    return on_net_mon;
  }

  public void setOn_net_mon(long on_net_mon) {
    this.on_net_mon = on_net_mon;
  }

  public String getUser_id() {
    return user_id;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id;
  }

  public String getOrder_id() {
    return order_id;
  }

  public void setOrder_id(String order_id) {
    this.order_id = order_id;
  }

  public String getChng_order_id() {
    return chng_order_id;
  }

  public void setChng_order_id(String chng_order_id) {
    this.chng_order_id = chng_order_id;
  }

  @Override
  public String toString() {
    // Nulls are appended as the text null and longs in decimal, so a fresh instance with only
    // setUser_id("u1") called gives InfoProtocolDetail
    // [user_proto_id=null,element_id=null,proto_type=null,mon_limit=0,...,user_id=u1,order_id=null,chng_order_id=null].
    StringBuilder b = new StringBuilder();
    b.append("InfoProtocolDetail [");
    b.append("user_proto_id=").append(this.user_proto_id).append(",");
    b.append("element_id=").append(this.element_id).append(",");
    b.append("proto_type=").append(this.proto_type).append(",");
    b.append("mon_limit=").append(this.mon_limit).append(",");
    b.append("prepay_fee=").append(this.prepay_fee).append(",");
    b.append("bonus_type=").append(this.bonus_type).append(",");
    b.append("bonus_num=").append(this.bonus_num).append(",");
    b.append("first_fee=").append(this.first_fee).append(",");
    b.append("first_subject_id =").append(this.first_subject_id).append(",");
    b.append("month_fee=").append(this.month_fee).append(",");
    b.append("month_subject_id =").append(this.month_subject_id).append(",");
    b.append("eff_flag=").append(this.eff_flag).append(",");
    b.append("eff_date=").append(this.eff_date).append(",");
    b.append("exp_date=").append(this.exp_date).append(",");
    b.append("prepay_subject_id=").append(this.prepay_subject_id).append(",");
    b.append("on_net_mon=").append(this.on_net_mon).append(",");
    b.append("user_id=").append(this.user_id).append(",");
    b.append("order_id=").append(this.order_id).append(",");
    // Only the last field ends with ] instead of a comma; a new field must be appended before this
    // line so the bracket stays last.
    b.append("chng_order_id=").append(this.chng_order_id).append("]");

    return b.toString();
  }
}
