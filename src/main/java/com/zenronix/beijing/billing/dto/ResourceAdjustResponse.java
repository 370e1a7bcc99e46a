/*
 * Status and error fields come only from BaseResponse; this class exists as the typed answer.
 */
package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Answer of ResourceAdjust; adds no fields to BaseResponse.
 */
public class ResourceAdjustResponse extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;

}
