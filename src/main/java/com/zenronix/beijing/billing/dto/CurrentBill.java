package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Answer of QueryCurrentBill; so far only the fields of BaseResponse.
 */
public class CurrentBill extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;

}
