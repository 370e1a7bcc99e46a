/*
 * Contract that takes a list of QPresentUserInfo rows and returns a list of the same type.
 */
package com.zenronix.beijing.billing.account.service;

import com.zenronix.beijing.billing.dao.QPresentUserInfo;

import java.util.List;

public interface InstContractService {

	public List<QPresentUserInfo> InstPresentUserInfo(List<QPresentUserInfo> PL);

}
