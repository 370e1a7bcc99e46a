package com.zenronix.beijing.billing;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** One test run at a time on this machine: the runs share the database, memcached and the Dubbo ports. */
public class TestLock implements LauncherSessionListener {
	private FileLock lock;

	public void launcherSessionOpened(LauncherSession session) {
		try {
			lock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "billing-tests.lock"),
					StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void launcherSessionClosed(LauncherSession session) {
		try {
			lock.channel().close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
