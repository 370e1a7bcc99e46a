/*
 * Polls one folder in a loop and pushes each regular file whose whole name matches the regex onto
 * the shared FILE queue as a Path, then sleeps interval seconds. The queued set remembers what was
 * pushed, so a file is pushed once while it stays in the folder. The setters must run before the
 * thread starts. An interrupt during the sleep ends the loop.
 */
package com.zenronix.beijing.billing.tap3.core;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import com.zenronix.beijing.billing.tap3.common.MessageQueue;
import com.zenronix.beijing.billing.tap3.common.MessageQueueFactory;

/**
 * Every interval seconds, queues the TAP3 files of srcDir whose names match pattern. A file stays
 * queued once until it has left srcDir (Tap3Handler moves it to its backup folder).
 */
public class ScanFileHandler implements Runnable {
	private final static Logger log = Logger.getLogger(ScanFileHandler.class);

	private String srcDir;
	private String pattern;
	private int interval;

	private final Set<Path> queued = new HashSet<Path>();

	public void run() {
		MessageQueue queue = MessageQueueFactory.getInstance().getMessageQueue(MessageQueueFactory.queueType.FILE);
		while (true) {
			Set<Path> seen = new HashSet<Path>();
			try (DirectoryStream<Path> dir = Files.newDirectoryStream(Paths.get(srcDir))) {
				for (Path file : dir) {
					if (Files.isRegularFile(file) && file.getFileName().toString().matches(pattern)) {
						seen.add(file);
						if (queued.add(file)) {
							queue.push(file);
							log.info("queued " + file);
						}
					}
				}
				// Forgets files that are no longer listed, so a file that reappears later is
				// queued again. After a failed listing this line is skipped and queued stays as it
				// was.
				queued.retainAll(seen);
			} catch (IOException e) {
				log.error("scan of " + srcDir + " failed", e);
			}
			try {
				TimeUnit.SECONDS.sleep(interval);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public void setSrcDir(String srcDir) {
		this.srcDir = srcDir;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}
}
