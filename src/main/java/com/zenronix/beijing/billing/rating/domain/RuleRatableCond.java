/*
 * Holds one ratable condition row: a condition id, the resource code it applies to, a group id
 * with a sequence inside that group, comparison and record type strings, an operator and the value
 * to compare against. The setters store values as given, with no checks. Unset strings read as
 * null and unset ints as 0.
 */
package com.zenronix.beijing.billing.rating.domain;

public class RuleRatableCond {

  private int res_cond_id;
  private String resource_code;
  private int group_id;
  private int group_seq;
  private String com_type;
  private String record_type;
  private char com_operators;
  private String item_value;
  public int getRes_cond_id() {
    return res_cond_id;
  }
  public void setRes_cond_id(int res_cond_id) {
    this.res_cond_id = res_cond_id;
  }
  public String getResource_code() {
    return resource_code;
  }
  public void setResource_code(String resource_code) {
    this.resource_code = resource_code;
  }
  public int getGroup_id() {
    return group_id;
  }
  public void setGroup_id(int group_id) {
    this.group_id = group_id;
  }
  public int getGroup_seq() {
    return group_seq;
  }
  public void setGroup_seq(int group_seq) {
    this.group_seq = group_seq;
  }
  public String getCom_type() {
    return com_type;
  }
  public void setCom_type(String com_type) {
    this.com_type = com_type;
  }
  public String getRecord_type() {
    return record_type;
  }
  public void setRecord_type(String record_type) {
    this.record_type = record_type;
  }
  public char getCom_operators() {
    return com_operators;
  }
  public void setCom_operators(char com_operators) {
    this.com_operators = com_operators;
  }
  public String getItem_value() {
    return item_value;
  }
  public void setItem_value(String item_value) {
    this.item_value = item_value;
  }
}
