/*
 * Wraps an unbounded LinkedBlockingQueue, so push never blocks the producer and pop parks the
 * consumer until an item arrives.
 */
package com.zenronix.beijing.billing.tap3.common;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A thread-safe queue shared by the scanner (push) and the handler threads (pop).
 */
public class MessageQueue {
	private final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();

	public void push(Object message) {
		queue.add(message);
	}

	/** Blocks until a message is there. */
	public Object pop() throws InterruptedException {
		return queue.take();
	}

	/**
	 * A snapshot only: other threads may change it right after.
	 */
	public int size() {
		return queue.size();
	}
}
