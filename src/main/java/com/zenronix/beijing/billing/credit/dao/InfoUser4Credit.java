/*
 * Exposes the memcache user type in the dao package and adds only a serialization version.
 */
package com.zenronix.beijing.billing.credit.dao;

import com.zenronix.beijing.billing.credit.memcache.dao.InfoUser4CreditMemcache;

public class InfoUser4Credit extends InfoUser4CreditMemcache
{

    private static final long serialVersionUID = 1L;

}
