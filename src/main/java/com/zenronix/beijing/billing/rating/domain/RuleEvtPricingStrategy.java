/*
 * Holds one pricing strategy row: its strategy id, the pricing plan and event type it belongs to,
 * an account item type kept as text, and two int settings, op_unit and tail_mod. Each field is a
 * plain getter and setter pair with no checks, so an unset numeric field reads as 0 and
 * acc_item_type reads as null.
 */
package com.zenronix.beijing.billing.rating.domain;

public class RuleEvtPricingStrategy {

  private long strategy_id;
  private long pricing_plan_id;
  private long event_type_id;
  private String acc_item_type;
  private int op_unit;
  private int tail_mod;
  public long getStrategy_id() {
    return strategy_id;
  }
  public void setStrategy_id(long strategy_id) {
    this.strategy_id = strategy_id;
  }
  public long getPricing_plan_id() {
    return pricing_plan_id;
  }
  public void setPricing_plan_id(long pricing_plan_id) {
    this.pricing_plan_id = pricing_plan_id;
  }
  public long getEvent_type_id() {
    return event_type_id;
  }
  public void setEvent_type_id(long event_type_id) {
    this.event_type_id = event_type_id;
  }
  /**
   * Overload for int callers; the value is widened to long and stored in the same field as the
   * long setter, so both setters give the same result.
   */
  public void setEvent_type_id(int event_type_id) {
    this.event_type_id = event_type_id;
  }
  public String getAcc_item_type() {
    return acc_item_type;
  }
  public void setAcc_item_type(String acc_item_type) {
    this.acc_item_type = acc_item_type;
  }
  public int getOp_unit() {
    return op_unit;
  }
  public void setOp_unit(int op_unit) {
    this.op_unit = op_unit;
  }
  public int getTail_mod() {
    return tail_mod;
  }
  public void setTail_mod(int tail_mod) {
    this.tail_mod = tail_mod;
  }
}
