/*
 * Defines unit-type codes 0 to 8 as public int fields that are neither static nor final, so each
 * instance has its own copy and reading a code needs an instance.
 */
package com.zenronix.beijing.billing.rating.domain;

public class UnitType {
    public int UnitType_None = 0;  // 非动态资费优惠. 资费不做计算或费用为0

    public int UnitType_Duration = 1;  // 按时长---此处上下行时长&总时长属同一类型

    public int UnitType_Money = 2;  // 按费用---此类型不做计算,直接返回费用(可能是优惠),再做计费段判断

    public int UnitType_TotalVolume = 3;

    public int UnitType_UpVolume = 4;

    public int UnitType_DownVolume = 5;

    public int UnitType_Times = 6;  // 按次数---此类型不做计算,直接返回费用(可能是优惠),再做计费段判断

    public int UnitType_M = 7;  // 按1000兆算

    public int UnitType_T = 8;  // 按1024来算
}
