/*
 * Each round walks every source folder down to depth levels and collects the regular files whose
 * name fully matches any of the regexes. It pushes those not yet in queued onto the shared FILE
 * queue as Paths, then sleeps sleepTime seconds. An interrupt during the sleep ends the thread.
 */
package com.zenronix.beijing.billing.ua;

import com.zenronix.beijing.billing.tap3.common.MessageQueue;
import com.zenronix.beijing.billing.tap3.common.MessageQueueFactory;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.apache.log4j.Logger;

/**
 * Every sleepTime seconds, lists the source folders (down to depth levels) and puts the regular
 * files whose names match a pattern on the FILE queue. A file is queued once while it stays in
 * its folder: the processers move it away when done.
 */
public class ScanFileHandler implements Runnable {
	private static final Logger L = Logger.getLogger(ScanFileHandler.class);

	private final HashSet<String> srcDirs;
	private final List<String> patterns;
	private final int depth;
	private final int sleepTime;
	private final HashSet<Path> queued = new HashSet<Path>();

	public ScanFileHandler(HashSet<String> srcDirs, List<String> patterns, int depth, int sleepTime) {
		this.srcDirs = srcDirs;
		this.patterns = patterns;
		this.depth = depth;
		this.sleepTime = sleepTime;
	}

	@Override
	public void run() {
		MessageQueue q = MessageQueueFactory.getInstance().getMessageQueue(MessageQueueFactory.queueType.FILE);
		while (true) {
			LinkedHashSet<Path> seen = new LinkedHashSet<Path>();
			for (String dir : srcDirs) {
				// depth 1 lists only a folder's direct entries. UncheckedIOException is caught
				// because the walk stream reports errors met during iteration that way. A failing
				// folder adds only what was listed before the failure.
				try (Stream<Path> s = Files.walk(Paths.get(dir), depth)) {
					// Files are sorted within each folder so they are queued in path order, while
					// the folders themselves come in HashSet order.
					s.filter(Files::isRegularFile).filter(this::matches).sorted().forEach(seen::add);
				} catch (IOException | UncheckedIOException e) {
					L.error("scan " + dir + ": " + e.getMessage());
				}
			}
			// Runs before the pushes, so a file that left and came back is queued again.
			queued.retainAll(seen);
			for (Path p : seen) {
				if (queued.add(p)) {
					L.info("queue file " + p);
					q.push(p);
				}
			}
			try {
				TimeUnit.SECONDS.sleep(sleepTime);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private boolean matches(Path p) {
		for (String pattern : patterns) {
			if (Pattern.matches(pattern, p.getFileName().toString())) {
				return true;
			}
		}
		return false;
	}
}
