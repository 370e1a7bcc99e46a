/*
 * Builds a LogRefreshTrigger record from the caller's arguments and adds the IP, port and pid of
 * the current Dubbo RPC context when there is one.
 */
package com.zenronix.beijing.billing.util;

import com.alibaba.dubbo.common.URL;
import com.alibaba.dubbo.rpc.RpcContext;
import com.zenronix.beijing.billing.dao.LogRefreshTrigger;

@SuppressWarnings("unused")
public class RecordAssembler {
	
	public static LogRefreshTrigger assembleLogRefreshTrigger(int refreshBatchId,String datastoreName,String serviceName,String refreshStatus,String memo){
		LogRefreshTrigger lrt = new LogRefreshTrigger();
		lrt.setRefresh_batch_id(refreshBatchId);
		lrt.setService_name(serviceName);
		// Read from the current thread's RpcContext; when it holds no URL, the else branch fills
		// all three address fields.
		URL url = RpcContext.getContext().getUrl();
		if(url !=null){
			lrt.setService_ip(url.getIp());
			// The port is stored as text, e.g. 20880 becomes "20880", so this field can also take
			// the placeholder below.
			lrt.setService_port(Integer.toString(url.getPort()));
			lrt.setService_pid(url.getParameter("pid"));
		}else{
			// no Dubbo URL in the current context: fill with a placeholder
			lrt.setService_ip("Block");
			lrt.setService_port("Block");
			lrt.setService_pid("Block");
		}
		lrt.setDatastore_name(datastoreName);
		lrt.setRefresh_status(refreshStatus);
		lrt.setMemo(memo);
		return lrt;
	}

}
