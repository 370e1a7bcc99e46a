/*
 * Uploads and renames files over SFTP: connect() opens a JSch session with the stored host, port,
 * username and password, then opens an sftp channel. upload and rename both use that channel, so
 * connect must come first, and disConnect closes the channel before the session.
 */
package com.zenronix.beijing.billing.util;

import java.io.File;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

/**
 * SFTP client (JSch) with password login. upload leaves the working directory in remoteDir, so a
 * following rename may use names relative to it or full paths.
 */
public class SftpClient {
	private String host;
	private int port = 22;
	private String username;
	private String password;
	private Session session;
	private ChannelSftp sftp;

	/**
	 * The session connect and the channel connect each wait up to 30000 ms before failing.
	 */
	public void connect() throws Exception {
		session = new JSch().getSession(username, host, port);
		session.setPassword(password);
		session.setConfig("StrictHostKeyChecking", "no");
		session.connect(30000);
		sftp = (ChannelSftp) session.openChannel("sftp");
		sftp.connect(30000);
	}

	public void upload(String remoteDir, File file, String remoteName) throws Exception {
		// remoteName is resolved inside remoteDir after the cd, and the local file is passed by
		// its absolute path.
		sftp.cd(remoteDir);
		sftp.put(file.getAbsolutePath(), remoteName);
	}

	public void rename(String oldPath, String newPath) throws Exception {
		sftp.rename(oldPath, newPath);
	}

	/**
	 * The null checks let this run even after a connect that failed part way.
	 */
	public void disConnect() {
		if (sftp != null)
			sftp.disconnect();
		if (session != null)
			session.disconnect();
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
