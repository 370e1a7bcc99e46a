/*
 * Serializable bundle keyed by device_number that holds one InfoUser together with lists of
 * LifeUserProduct, PayUserRel and InfoPay objects, so all of them travel as one value. Java
 * serialization of it succeeds only if those objects and the list implementations are serializable
 * too.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Id;

/**
 * @class_name: UserInfoForMemCached
 * @class_function:内存实体：用户资料、订购产品、付费关系与账户，键为device_number
 *
 */
public class UserInfoForMemCached implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String device_number;
	private InfoUser infoUser;
	private List<LifeUserProduct> userProducts;
	private List<PayUserRel> payUserRels;
	private List<InfoPay> userInfoPays;
	
	@Id
	public String getDevice_number() {
		return device_number;
	}
	public void setDevice_number(String device_number) {
		this.device_number = device_number;
	}
	public InfoUser getInfoUser() {
		return infoUser;
	}
	public void setInfoUser(InfoUser infoUser) {
		this.infoUser = infoUser;
	}
	public List<LifeUserProduct> getUserProducts() {
		return userProducts;
	}
	/**
	 * The list is stored as passed, not copied, so later changes through the caller's reference
	 * show up here; it is null until set.
	 */
	public void setUserProducts(List<LifeUserProduct> userProducts) {
		this.userProducts = userProducts;
	}
	public List<PayUserRel> getPayUserRels() {
		return payUserRels;
	}
	public void setPayUserRels(List<PayUserRel> payUserRels) {
		this.payUserRels = payUserRels;
	}
	public List<InfoPay> getUserInfoPays() {
		return userInfoPays;
	}
	public void setUserInfoPays(List<InfoPay> userInfoPays) {
		this.userInfoPays = userInfoPays;
	}
}
