/*
 * Exposes the memcache credit action type in the dao package as Serializable, with a fixed
 * version.
 */
package com.zenronix.beijing.billing.credit.dao;

import com.zenronix.beijing.billing.credit.memcache.dao.CreditActionMemcache;

import java.io.Serializable;

public class CreditAction extends CreditActionMemcache implements Serializable
{

	private static final long serialVersionUID = 1L;
}
