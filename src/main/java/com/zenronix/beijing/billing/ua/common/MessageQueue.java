package com.zenronix.beijing.billing.ua.common;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A blocking queue of work items (source file paths) shared by the scanner and the processers.
 */
public class MessageQueue {
	private final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();

	public int size() {
		return queue.size();
	}

	/** Waits until an item is there. */
	public Object pop() throws InterruptedException {
		return queue.take();
	}

	public void push(Object o) {
		queue.add(o);
	}
}
