package com.zenronix.beijing.billing.ua.common;

import java.util.EnumMap;

/**
 * One shared MessageQueue per queue type.
 */
public class MessageQueueFactory {
	public enum queueType {
		FILE
	}

	private static final MessageQueueFactory INSTANCE = new MessageQueueFactory();
	private final EnumMap<queueType, MessageQueue> queues = new EnumMap<queueType, MessageQueue>(queueType.class);

	public static MessageQueueFactory getInstance() {
		return INSTANCE;
	}

	public synchronized MessageQueue getMessageQueue(queueType type) {
		MessageQueue q = queues.get(type);
		if (q == null) {
			q = new MessageQueue();
			queues.put(type, q);
		}
		return q;
	}
}
