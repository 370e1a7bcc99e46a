/*
 * Holds an int group id, an int favourable mode and free-text remarks, with no checks; unset ints
 * read as 0 and remarks as null.
 */
package com.zenronix.beijing.billing.rating.domain;

public class RuleGroupFavMode {

  private int ofr_Group;
  private int fav_Mode;
  private String remarks;
  public int getOfr_Group() {
    return ofr_Group;
  }
  public void setOfr_Group(int ofr_Group) {
    this.ofr_Group = ofr_Group;
  }
  public int getFav_Mode() {
    return fav_Mode;
  }
  public void setFav_Mode(int fav_Mode) {
    this.fav_Mode = fav_Mode;
  }
  public String getRemarks() {
    return remarks;
  }
  public void setRemarks(String remarks) {
    this.remarks = remarks;
  }

}
