/*
 * Each worker passes its own mod and mod_i to init; doAdjust reports interruption by throwing
 * InterruptedException.
 */
package com.zenronix.beijing.billing.interfacex.service;

/**
 * 资费预调整：init取本线程分片(mod, mod_i)并加载账期，doAdjust循环处理预调整队列
 */
public interface BeforeAdjust {
	Boolean init(int mod, int mod_i);

	void doAdjust() throws InterruptedException;
}
