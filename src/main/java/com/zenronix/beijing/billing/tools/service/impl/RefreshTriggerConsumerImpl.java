/*
 * For each active rule from RefreshTriggerOps, builds a generic Dubbo reference straight to the
 * rule's ip, port and service name. It then invokes refresh with the batch id, datastore name and
 * service name and stores the outcome as an OK or FAIL log row. Rules are handled one after
 * another on the calling thread, and ops must be set before process() runs.
 */
package com.zenronix.beijing.billing.tools.service.impl;

import org.apache.log4j.Logger;

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ReferenceConfig;
import com.alibaba.dubbo.rpc.RpcContext;
import com.alibaba.dubbo.rpc.service.GenericService;
import com.zenronix.beijing.billing.dao.LogRefreshTrigger;
import com.zenronix.beijing.billing.dao.RuleRefreshTrigger;
import com.zenronix.beijing.billing.tools.biz.RefreshTriggerOps;
import com.zenronix.beijing.billing.tools.service.RefreshTriggerConsumer;
import com.zenronix.beijing.billing.util.RecordAssembler;

/**
 * 刷新触发：对每条有效的触发规则，泛化调用其服务的refresh(批次,数据存储名,服务名)，
 * 规则置为已刷新，并记刷新日志
 */
public class RefreshTriggerConsumerImpl implements RefreshTriggerConsumer {
	private static final Logger LOGGER = Logger.getLogger(RefreshTriggerConsumerImpl.class);

	private RefreshTriggerOps ops;

	public void process() {
		for (RuleRefreshTrigger rrt : ops.getRuleRefreshTriggerActive()) {
			LOGGER.debug("refresh trigger[" + rrt.getRefresh_batch_id() + "] " + rrt.getService_name() + " "
					+ rrt.getDatastore_name());
			// A fresh reference is built per rule and released in finally, whether the call
			// succeeds or not.
			ReferenceConfig<GenericService> ref = new ReferenceConfig<GenericService>();
			ref.setApplication(new ApplicationConfig("refreshTrigger"));
			ref.setInterface(rrt.getService_name());
			ref.setGeneric(true);
			ref.setUrl("dubbo://" + rrt.getService_ip() + ":" + rrt.getService_port() + "/" + rrt.getService_name());
			LogRefreshTrigger lrt;
			// the log row takes the address of this call's context, none where the call fails before it is made
			RpcContext.removeContext();
			try {
				ref.get().$invoke("refresh", new String[] { "int", "java.lang.String", "java.lang.String" },
						new Object[] { rrt.getRefresh_batch_id(), rrt.getDatastore_name(), rrt.getService_name() });
				lrt = RecordAssembler.assembleLogRefreshTrigger(rrt.getRefresh_batch_id(), rrt.getDatastore_name(),
						rrt.getService_name(), "OK", null);
			} catch (Exception e) {
				LOGGER.error("refresh trigger[" + rrt.getRefresh_batch_id() + "] failed: " + e.getMessage());
				lrt = RecordAssembler.assembleLogRefreshTrigger(rrt.getRefresh_batch_id(), rrt.getDatastore_name(),
						rrt.getService_name(), "FAIL", e.getMessage());
			} finally {
				ref.destroy();
			}
			// the context's pid is this program's own: the calling side does not know the service's
			lrt.setService_pid(null);
			// The rule gets state 1 on success and failure alike. The update runs before the log
			// insert, and an exception from either leaves process() and skips the remaining rules.
			rrt.setState("1");
			ops.updateRuleRefreshTrigger(rrt);
			ops.insertLogRefreshTrigger(lrt);
		}
	}

	public void setOps(RefreshTriggerOps ops) {
		this.ops = ops;
	}
}
