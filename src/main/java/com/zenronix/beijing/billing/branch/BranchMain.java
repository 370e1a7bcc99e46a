/*
 * Loads branch.xml and runs the branchService bean once. Try-with-resources closes the context
 * even when run throws, and the exception then leaves main.
 */
package com.zenronix.beijing.billing.branch;

import com.zenronix.beijing.billing.branch.service.BranchService;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * One pass of BranchService: each q_block row to its log and an open request (reason 71).
 */
public class BranchMain {
	public static void main(String[] args) throws Exception {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("branch.xml")) {
			((BranchService) context.getBean("branchService")).run();
		}
	}
}
