/*
 * Keeps a local network ID, a range code and a mobile flag in static fields, so every instance and
 * the class itself share one set of values. init() clears the two strings for all users at once
 * and leaves nLatnId unchanged. Both constructors are package-private.
 */
package com.zenronix.beijing.billing.rating.domain;

public class RangeCode2
{
  //本地网
  public static int nLatnId;     
  //归属地编码
  public static String strRangeCode;
  //是否是手机，赋值需要注意规则。CDMA\GSM都属于手机
  public static String strIsMobile; 
  
  RangeCode2()
  {
  }

  RangeCode2(RangeCode2 rhs)
  {
  	nLatnId = nLatnId;
    strRangeCode = strRangeCode;
    strIsMobile = strIsMobile;                                                                               
  }
  /**
   * Declares a return type, so this is an ordinary method and not a constructor; it returns the
   * same instance it was called on.
   */
  RangeCode2 RangeCode2(RangeCode2 rhs)
  {
    if(this != rhs)
    {
    	nLatnId = nLatnId;
      strRangeCode = strRangeCode;
      strIsMobile = strIsMobile;                                                                               
    }
    return this;
  }
  void init()
  {
    strRangeCode = "";
    strIsMobile = "";
  }
}
