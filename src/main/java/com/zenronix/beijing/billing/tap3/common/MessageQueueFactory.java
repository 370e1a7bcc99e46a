/*
 * Hands out one lazily created MessageQueue per queueType from a single process-wide instance, so
 * every caller asking for the same type gets the same queue object.
 */
package com.zenronix.beijing.billing.tap3.common;

import java.util.EnumMap;
import java.util.Map;

/**
 * One shared MessageQueue per queue type.
 */
public class MessageQueueFactory {
	public enum queueType {
		FILE
	}

	private static final MessageQueueFactory instance = new MessageQueueFactory();

	private final Map<queueType, MessageQueue> queues = new EnumMap<queueType, MessageQueue>(queueType.class);

	public static MessageQueueFactory getInstance() {
		return instance;
	}

	/**
	 * Synchronized so that two threads asking at once cannot each create and keep their own queue
	 * for one type.
	 */
	public synchronized MessageQueue getMessageQueue(queueType type) {
		MessageQueue queue = queues.get(type);
		if (queue == null) {
			queue = new MessageQueue();
			queues.put(type, queue);
		}
		return queue;
	}
}
