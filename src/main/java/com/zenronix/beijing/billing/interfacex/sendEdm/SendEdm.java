/*
 * Contract for sending mail, returning a boolean and possibly throwing ClassNotFoundException or
 * SQLException.
 */
package com.zenronix.beijing.billing.interfacex.sendEdm;

import java.sql.SQLException;

public abstract interface SendEdm {
	public abstract boolean sendmail() throws ClassNotFoundException, SQLException;
}
