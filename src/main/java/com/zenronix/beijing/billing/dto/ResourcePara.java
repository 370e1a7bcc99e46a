/*
 * Serializable bundle of interface call parameters: staff, channel and external system ids, a
 * path, a numeric channel number and a sending-number string. Callers fill it through setters and
 * read it back through getters named after the snake_case fields. toString joins all six as
 * name=value pairs separated by commas with no space.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * 接口参数信息
 */
public class ResourcePara implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String staff_id ;
	private String channel_id ;
	private String external_system_id ;
	private String path ;
	/**
	 * channel_no is an int, so it reads 0 when never set, while the String fields read null.
	 */
	private int channel_no;
	private String msisnd_send ;

	public int getChannel_no() {
		return channel_no;
	}

	public void setChannel_no(int channel_no) {
		this.channel_no = channel_no;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getStaff_id() {
		return staff_id;
	}

	public void setStaff_id(String staff_id) {
		this.staff_id = staff_id;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public String getExternal_system_id() {
		return external_system_id;
	}

	public void setExternal_system_id(String external_system_id) {
		this.external_system_id = external_system_id;
	}

	public String getMsisnd_send() {
		return msisnd_send;
	}

	public void setMsisnd_send(String msisnd_send) {
		this.msisnd_send = msisnd_send;
	}

	@Override
	public String toString() {
		
		return new StringBuilder()
		.append("ResourcePara [")
		.append("staff_id=").append(staff_id).append(",")
		.append("channel_id=").append(channel_id).append(",")
		.append("external_system_id=").append(external_system_id).append(",")
		.append("path=").append(path).append(",")
		.append("channel_no=").append(channel_no).append(",")
		.append("msisnd_send=").append(msisnd_send)
		.append("]")
		.toString();
	}

}
