/*
 * Exposes the memcache real-time bill type in the dao package and adds only a serialization
 * version.
 */
package com.zenronix.beijing.billing.credit.dao;

import com.zenronix.beijing.billing.credit.memcache.dao.BilActRealTimeBill4CreditMemcache;

public class BilActRealTimeBill4Credit extends BilActRealTimeBill4CreditMemcache
{

    private static final long serialVersionUID = 1L;

}
