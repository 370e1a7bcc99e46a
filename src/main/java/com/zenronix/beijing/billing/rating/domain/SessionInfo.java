/*
 * Wraps one SessionInformationExt. sessionInit and setSession both just store the reference, so
 * changes to that row object show through getSession.
 */
package com.zenronix.beijing.billing.rating.domain;

/**
 * Session information of a rating, taken from its stored row.
 */
public class SessionInfo {
	private SessionInformationExt session;
	public void sessionInit(SessionInformationExt session) {
		this.session = session;
	}

	public SessionInformationExt getSession() {
		return session;
	}

	public void setSession(SessionInformationExt session) {
		this.session = session;
	}
}
