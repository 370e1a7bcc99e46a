/*
 * Plain serializable bean holding the user id, device number, local net, status and activation
 * date that the slice query returns, with getters, setters and a toString for logging.
 */
package com.zenronix.beijing.billing.cyclerent.type;

import java.io.Serializable;
import java.util.Date;

/**
 * The INFO_USER columns the cycle-rent and resource-to-account workers read.
 */
public class InfoUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private String user_id;
	private String device_number;
	private String local_net;
	private String user_status;
	/**
	 * Compared with the account month's start to decide whether a user is charged or counted as
	 * active before the month; it may be null.
	 */
	private Date active_date;

	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getDevice_number() {
		return device_number;
	}
	public void setDevice_number(String device_number) {
		this.device_number = device_number;
	}
	public String getLocal_net() {
		return local_net;
	}
	public void setLocal_net(String local_net) {
		this.local_net = local_net;
	}
	public String getUser_status() {
		return user_status;
	}
	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}
	public Date getActive_date() {
		return active_date;
	}
	public void setActive_date(Date active_date) {
		this.active_date = active_date;
	}

	@Override
	public String toString() {
		// Logged at debug level when each user's processing begins.
		return "InfoUser [user_id=" + user_id + ", device_number=" + device_number + ", local_net=" + local_net
				+ ", user_status=" + user_status + ", active_date=" + active_date + "]";
	}
}
