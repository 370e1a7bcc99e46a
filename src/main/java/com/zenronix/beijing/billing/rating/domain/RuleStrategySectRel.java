/*
 * Links a pricing section id to a strategy id, one pair per object; both values default to 0 until
 * they are set.
 */
package com.zenronix.beijing.billing.rating.domain;

public class RuleStrategySectRel {

  private long pricing_section;
  private long strategy_id;
  public long getPricing_section() {
    return pricing_section;
  }
  public void setPricing_section(long pricing_section) {
    this.pricing_section = pricing_section;
  }
  public long getStrategy_id() {
    return strategy_id;
  }
  public void setStrategy_id(long strategy_id) {
    this.strategy_id = strategy_id;
  }
  
  
}
