/*
 * Carries only the inherited status and error fields, so no extra payload is serialized.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Answer of Resource2Account; so far only the fields of BaseResponse.
 */
public class Resource2AccountResult extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;

}
