/*
 * Exposes the memcache bill type in the dao package and adds only a serialization version.
 */
package com.zenronix.beijing.billing.credit.dao;

import com.zenronix.beijing.billing.credit.memcache.dao.BilActBill4CreditMemcache;

public class BilActBill4Credit extends BilActBill4CreditMemcache
{

    private static final long serialVersionUID = 1L;

}
