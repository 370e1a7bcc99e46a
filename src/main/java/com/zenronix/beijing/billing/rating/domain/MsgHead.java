/*
 * Public-field message header. The constructor fills every field with a fixed default value.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * 消息头
 *
 */
public class MsgHead {
	//消息流水号，消息的唯一标识
	public long msg_id;
		
	//消息的版本号
	public int version;
		
	//消息队列优先级
	public int msg_pri;
		
	//消息命令号
	public int msg_type;
		
	//消息相关结果码
	public int msg_result;
		
	//消息体的长度
	public int msg_len;
	
	 /**
	  * Every new header gets identical values, including msg_id 0x40 and msg_len 32, so a header
	  * has no distinct id until msg_id is assigned.
	  */
	 public  MsgHead()
	   {
		   msg_id = 0x40;
		   version = 0x08;
		   msg_pri = 8;
		   msg_type = 0x10;
		   msg_result = 0x20;
		   msg_len = 32;	   
	   }
}
