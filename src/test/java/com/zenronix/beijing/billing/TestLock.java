/*
 * Makes test runs take turns across JVMs by taking an exclusive lock on a file in the temp
 * directory when the JUnit launcher session opens.
 */
package com.zenronix.beijing.billing;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * One test JVM at a time on this machine: the runs share the database, memcached and the Dubbo ports,
 * which a JVM holds until it exits, so the lock is held until then too.
 */
public class TestLock implements LauncherSessionListener {
	/**
	 * Static, so the lock and its channel stay reachable for the whole life of the JVM.
	 */
	private static FileLock lock;

	public void launcherSessionOpened(LauncherSession session) {
		try {
			// lock() blocks while another JVM holds the lock, so a second run waits instead of
			// failing; the file is created if it does not exist.
			lock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "billing-tests.lock"),
					StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
		} catch (IOException e) {
			// The listener method cannot throw checked exceptions, so the IOException is rethrown
			// unchecked, which stops the session.
			throw new IllegalStateException(e);
		}
	}
}
