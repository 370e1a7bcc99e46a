/*
 * Holds one offer group row: a message type, the group id, an atom offer id, a priority and
 * remarks. Here ofr_Group is a String, while RuleGroupFavMode keeps a field of the same name as an
 * int, so matching the two needs a conversion. Nothing here sorts or compares by priority.
 */
package com.zenronix.beijing.billing.rating.domain;

public class RuleOfrGroup {

  private int msg_Type;
  private String ofr_Group;
  private int atom_Ofr;
  private int priority;
  private String remarks;
  
  
  public int getPriority() {
    return priority;
  }
  public void setPriority(int priority) {
    this.priority = priority;
  }
  public String getRemarks() {
    return remarks;
  }
  public void setRemarks(String remarks) {
    this.remarks = remarks;
  }

  public int getMsg_Type() {
    return msg_Type;
  }
  public void setMsg_Type(int msg_Type) {
    this.msg_Type = msg_Type;
  }
  public String getOfr_Group() {
    return ofr_Group;
  }
  public void setOfr_Group(String ofr_Group) {
    this.ofr_Group = ofr_Group;
  }
  public int getAtom_Ofr() {
    return atom_Ofr;
  }
  public void setAtom_Ofr(int atom_Ofr) {
    this.atom_Ofr = atom_Ofr;
  }
  
  
}
