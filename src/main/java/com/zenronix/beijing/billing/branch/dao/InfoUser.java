/*
 * Two strings with getters and setters and no logic. BranchDbImpl.getInfoUser loads one by user
 * id.
 */
package com.zenronix.beijing.billing.branch.dao;

import java.io.Serializable;

/**
 * 用户档案(info_user)中branch用到的网别与本地网
 */
public class InfoUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tele_type;
	private String local_net;

	public String getTele_type() {
		return tele_type;
	}
	public void setTele_type(String tele_type) {
		this.tele_type = tele_type;
	}
	public String getLocal_net() {
		return local_net;
	}
	public void setLocal_net(String local_net) {
		this.local_net = local_net;
	}
}
