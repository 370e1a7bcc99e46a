package com.zenronix.beijing.billing.dto;

import java.io.Serializable;

/**
 * Answer of ResourceChargeService; a Status of "0" means the charge failed.
 */
public class ResourceChargeParaOut extends BaseResponse implements Serializable{
	private static final long serialVersionUID = 1L;

}
