/*
 * Holds one row of city-level regional data as a plain serializable value object: identifying
 * codes and names, several string flags, and counts and totals stored as long. Every field is
 * public and also has a get/set pair that reads or writes it directly, so callers may use either
 * path, and no setter checks or converts its value. Nothing here is computed; toString only
 * concatenates the current values.
 */
package com.zenronix.beijing.billing.ua.dao;

import java.io.Serializable;

/**
 * serialVersionUID stays fixed at 1, so data serialized before a field is added still
 * deserializes, with the new field left at its default.
 */
public class SmSpzCity implements Serializable {

	/**
	 * 行政区域地市信息
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * No constructor assigns anything, so until set each String field is null and each numeric
	 * field is 0.
	 */
	public String area_code;
	public String area_name;
	public String prov_code;
	/**
	 * long_group is the only int field, so values beyond the int range cannot be stored here,
	 * unlike the long counts below.
	 */
	public int long_group;
	/**
	 * is_capital, significant, coastal and opening are free text, so whatever the source supplies
	 * is stored without being checked against a fixed set of values.
	 */
	public String is_capital;
	public String significant;
	public String coastal;
	public String opening;
	/**
	 * The totals are plain longs with no range check, so negative or zero values are accepted as
	 * given.
	 */
	public long mobile_total;
	public long telecom_total;
	public long total_population;
	public long total_family;
	public long social_sale_total;
	public long area;
	public long city_total;
	public long county_toal;
	public long town_total;
	public long urban_population;
	public long urban_family;
	public long gdp;
	public long first_pro_total;
	public long second_pro_total;
	public long third_pro_total;
	public String remarks;
	/**
	 * is_native is a long, unlike the String flags above.
	 */
	public long is_native;
	
	/**
	 * The getters and setters below only read or write their matching field, so changing one never
	 * affects another.
	 */
	public String getArea_code() {
		return area_code;
	}
	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}
	public String getArea_name() {
		return area_name;
	}
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
	public String getProv_code() {
		return prov_code;
	}
	public void setProv_code(String prov_code) {
		this.prov_code = prov_code;
	}
	public int getLong_group() {
		return long_group;
	}
	public void setLong_group(int long_group) {
		this.long_group = long_group;
	}
	public String getIs_capital() {
		return is_capital;
	}
	public void setIs_capital(String is_capital) {
		this.is_capital = is_capital;
	}
	public String getSignificant() {
		return significant;
	}
	public void setSignificant(String significant) {
		this.significant = significant;
	}
	public String getCoastal() {
		return coastal;
	}
	public void setCoastal(String coastal) {
		this.coastal = coastal;
	}
	public String getOpening() {
		return opening;
	}
	public void setOpening(String opening) {
		this.opening = opening;
	}
	public long getMobile_total() {
		return mobile_total;
	}
	public void setMobile_total(long mobile_total) {
		this.mobile_total = mobile_total;
	}
	public long getTelecom_total() {
		return telecom_total;
	}
	public void setTelecom_total(long telecom_total) {
		this.telecom_total = telecom_total;
	}
	public long getTotal_population() {
		return total_population;
	}
	public void setTotal_population(long total_population) {
		this.total_population = total_population;
	}
	public long getTotal_family() {
		return total_family;
	}
	public void setTotal_family(long total_family) {
		this.total_family = total_family;
	}
	public long getSocial_sale_total() {
		return social_sale_total;
	}
	public void setSocial_sale_total(long social_sale_total) {
		this.social_sale_total = social_sale_total;
	}
	public long getArea() {
		return area;
	}
	public void setArea(long area) {
		this.area = area;
	}
	public long getCity_total() {
		return city_total;
	}
	public void setCity_total(long city_total) {
		this.city_total = city_total;
	}
	/**
	 * This accessor pair uses the same spelling as the field, county_toal, and toString prints it
	 * under that name too.
	 */
	public long getCounty_toal() {
		return county_toal;
	}
	public void setCounty_toal(long county_toal) {
		this.county_toal = county_toal;
	}
	public long getTown_total() {
		return town_total;
	}
	public void setTown_total(long town_total) {
		this.town_total = town_total;
	}
	public long getUrban_population() {
		return urban_population;
	}
	public void setUrban_population(long urban_population) {
		this.urban_population = urban_population;
	}
	public long getUrban_family() {
		return urban_family;
	}
	public void setUrban_family(long urban_family) {
		this.urban_family = urban_family;
	}
	public long getGdp() {
		return gdp;
	}
	public void setGdp(long gdp) {
		this.gdp = gdp;
	}
	public long getFirst_pro_total() {
		return first_pro_total;
	}
	public void setFirst_pro_total(long first_pro_total) {
		this.first_pro_total = first_pro_total;
	}
	public long getSecond_pro_total() {
		return second_pro_total;
	}
	public void setSecond_pro_total(long second_pro_total) {
		this.second_pro_total = second_pro_total;
	}
	public long getThird_pro_total() {
		return third_pro_total;
	}
	public void setThird_pro_total(long third_pro_total) {
		this.third_pro_total = third_pro_total;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public long getIs_native() {
		return is_native;
	}
	public void setIs_native(long is_native) {
		this.is_native = is_native;
	}

	@Override
	public String toString() {
		// Fields appear in declaration order; unset strings print as null and unset numbers as 0,
		// so a fresh object starts "SmSpzCity [area_code=null, area_name=null, prov_code=null,
		// long_group=0, ...".
		return "SmSpzCity [area_code=" + area_code + ", area_name=" + area_name + ", prov_code=" + prov_code
				+ ", long_group=" + long_group + ", is_capital=" + is_capital + ", significant=" + significant
				+ ", coastal=" + coastal + ", opening=" + opening + ", mobile_total=" + mobile_total
				+ ", telecom_total=" + telecom_total + ", total_population=" + total_population + ", total_family="
				+ total_family + ", social_sale_total=" + social_sale_total + ", area=" + area + ", city_total="
				+ city_total + ", county_toal=" + county_toal + ", town_total=" + town_total + ", urban_population="
				+ urban_population + ", urban_family=" + urban_family + ", gdp=" + gdp + ", first_pro_total="
				+ first_pro_total + ", second_pro_total=" + second_pro_total + ", third_pro_total=" + third_pro_total
				+ ", remarks=" + remarks + ", is_native=" + is_native + "]";
	}

}
