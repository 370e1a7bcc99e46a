package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: SendSmsDealHis
 * @class_function:短信发送处理历史对象
 *
 */
public class SendSmsDealHis implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
}
