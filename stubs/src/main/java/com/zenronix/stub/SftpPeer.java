package com.zenronix.stub;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/**
 * Stand-in for the partners' SFTP servers (call-record export, voice recordings), for runs by
 * hand: an SFTP server on 127.0.0.1 whose root is a local directory.
 * Usage: bin/run com.zenronix.stub.SftpPeer port rootDir user password
 */
public class SftpPeer {
	public static SshServer start(int port, Path root, String user, String password) throws Exception {
		Files.createDirectories(root);
		SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		sshd.setPort(port);
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		sshd.setPasswordAuthenticator((u, p, s) -> user.equals(u) && password.equals(p));
		sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		sshd.setFileSystemFactory(new VirtualFileSystemFactory(root.toAbsolutePath()));
		sshd.start();
		return sshd;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), Paths.get(args[1]), args[2], args[3]);
		System.out.println("SFTP stand-in on 127.0.0.1:" + args[0] + ", root " + args[1]);
		Thread.currentThread().join();
	}
}
