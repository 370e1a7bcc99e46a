/*
 * Carries one record as twenty-three text columns, SCHAR1 through SCHAR23, each with a plain
 * getter and setter and nothing else. No column is parsed, trimmed, checked or converted, so
 * whatever String a caller sets, null included, is exactly what the matching getter hands back
 * later. The class is Serializable with no custom hooks, so all twenty-three columns travel
 * together through default Java serialization.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: JidoCTC
 * @class_function:CTC话单对象（接地缓存）
 *
 */
public class JidoCTC implements Serializable {
	
	/**
	 * Fixed at 1L so serialized instances stay readable after the class changes. Under default
	 * serialization, a column added later reads back as null from older data, and a removed or
	 * renamed column is silently dropped.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each column starts as null and stays null until its setter runs; no constructor or default
	 * value fills any of them in.
	 */
	private String SCHAR1;
	private String SCHAR2;
	private String SCHAR3;
	private String SCHAR4;
	private String SCHAR5;
	private String SCHAR6;
	private String SCHAR7;
	private String SCHAR8;
	private String SCHAR9;
	private String SCHAR10;
	private String SCHAR11;
	private String SCHAR12;
	private String SCHAR13;
	private String SCHAR14;
	private String SCHAR15;
	private String SCHAR16;
	private String SCHAR17;
	private String SCHAR18;
	private String SCHAR19;
	private String SCHAR20;
	private String SCHAR21;
	private String SCHAR22;
	private String SCHAR23;
	
	/**
	 * Bean introspection keeps the property name as SCHAR1, because its first two letters are
	 * uppercase, so any mapping by property name must use the uppercase form.
	 */
	public String getSCHAR1() {
		return SCHAR1;
	}
	/**
	 * The parameter shadows the field, so the this prefix is what makes the assignment reach the
	 * object; without it the setter would change nothing.
	 */
	public void setSCHAR1(String SCHAR1) {
		this.SCHAR1 = SCHAR1;
	}
	public String getSCHAR2() {
		return SCHAR2;
	}
	public void setSCHAR2(String SCHAR2) {
		this.SCHAR2 = SCHAR2;
	}
	public String getSCHAR3() {
		return SCHAR3;
	}
	public void setSCHAR3(String SCHAR3) {
		this.SCHAR3 = SCHAR3;
	}
	public String getSCHAR4() {
		return SCHAR4;
	}
	public void setSCHAR4(String SCHAR4) {
		this.SCHAR4 = SCHAR4;
	}
	public String getSCHAR5() {
		return SCHAR5;
	}
	public void setSCHAR5(String SCHAR5) {
		this.SCHAR5 = SCHAR5;
	}
	public String getSCHAR6() {
		return SCHAR6;
	}
	public void setSCHAR6(String SCHAR6) {
		this.SCHAR6 = SCHAR6;
	}
	public String getSCHAR7() {
		return SCHAR7;
	}
	public void setSCHAR7(String SCHAR7) {
		this.SCHAR7 = SCHAR7;
	}
	public String getSCHAR8() {
		return SCHAR8;
	}
	public void setSCHAR8(String SCHAR8) {
		this.SCHAR8 = SCHAR8;
	}
	public String getSCHAR9() {
		return SCHAR9;
	}
	public void setSCHAR9(String SCHAR9) {
		this.SCHAR9 = SCHAR9;
	}
	public String getSCHAR10() {
		return SCHAR10;
	}
	public void setSCHAR10(String SCHAR10) {
		this.SCHAR10 = SCHAR10;
	}
	public String getSCHAR11() {
		return SCHAR11;
	}
	public void setSCHAR11(String SCHAR11) {
		this.SCHAR11 = SCHAR11;
	}
	public String getSCHAR12() {
		return SCHAR12;
	}
	public void setSCHAR12(String SCHAR12) {
		this.SCHAR12 = SCHAR12;
	}
	public String getSCHAR13() {
		return SCHAR13;
	}
	public void setSCHAR13(String SCHAR13) {
		this.SCHAR13 = SCHAR13;
	}
	public String getSCHAR14() {
		return SCHAR14;
	}
	public void setSCHAR14(String SCHAR14) {
		this.SCHAR14 = SCHAR14;
	}
	public String getSCHAR15() {
		return SCHAR15;
	}
	public void setSCHAR15(String SCHAR15) {
		this.SCHAR15 = SCHAR15;
	}
	public String getSCHAR16() {
		return SCHAR16;
	}
	public void setSCHAR16(String SCHAR16) {
		this.SCHAR16 = SCHAR16;
	}
	public String getSCHAR17() {
		return SCHAR17;
	}
	public void setSCHAR17(String SCHAR17) {
		this.SCHAR17 = SCHAR17;
	}
	public String getSCHAR18() {
		return SCHAR18;
	}
	public void setSCHAR18(String SCHAR18) {
		this.SCHAR18 = SCHAR18;
	}
	public String getSCHAR19() {
		return SCHAR19;
	}
	public void setSCHAR19(String SCHAR19) {
		this.SCHAR19 = SCHAR19;
	}
	public String getSCHAR20() {
		return SCHAR20;
	}
	public void setSCHAR20(String SCHAR20) {
		this.SCHAR20 = SCHAR20;
	}
	public String getSCHAR21() {
		return SCHAR21;
	}
	public void setSCHAR21(String SCHAR21) {
		this.SCHAR21 = SCHAR21;
	}
	public String getSCHAR22() {
		return SCHAR22;
	}
	public void setSCHAR22(String SCHAR22) {
		this.SCHAR22 = SCHAR22;
	}
	/**
	 * This is the last column: the numbering runs without gaps from SCHAR1, and nothing in the
	 * class depends on how many columns there are.
	 */
	public String getSCHAR23() {
		return SCHAR23;
	}
	public void setSCHAR23(String SCHAR23) {
		this.SCHAR23 = SCHAR23;
	}
}
