/*
 * Two int codes, 0 for resource and 1 for time; the fields are not static, so each instance holds
 * its own copy that callers may change.
 */
package com.zenronix.beijing.billing.rating.domain;

public class SectionRefFlag {

  public int SectionRefFlag_Resource = 0x0000;
  public int SectionRefFlag_Time = 0x0001;
}
