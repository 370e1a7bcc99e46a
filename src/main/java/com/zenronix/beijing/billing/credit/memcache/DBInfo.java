/*
 * Holds the database URL and login; InfoUserCreditHelpImporterMain takes it from the Spring bean
 * dbInfo and hands it to the importer.
 */
package com.zenronix.beijing.billing.credit.memcache;

/**
 * 数据库连接信息
 */
public class DBInfo {
	private String db_url;
	private String username;
	private String password;

	public String getDb_url() {
		return db_url;
	}
	public void setDb_url(String db_url) {
		this.db_url = db_url;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
}
