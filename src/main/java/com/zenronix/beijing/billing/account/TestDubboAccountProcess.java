package com.zenronix.beijing.billing.account;

import com.zenronix.beijing.billing.account.service.AccountProcess;
import com.zenronix.beijing.billing.dao.BilActAddUp;
import com.zenronix.beijing.billing.dao.FixUser;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 对给定的user list中的用户进行出帐
 */
public class TestDubboAccountProcess {

	public static void main(String[] args) {
		ClassPathXmlApplicationContext xmlApp = new ClassPathXmlApplicationContext(new String[]{"sum.xml"});

		int acct_month = Integer.parseInt(args[0]);
		String partition_no = args[1];
		int cnt = 0;
		Map<String, Object> filter = new HashMap<String, Object>();
		List<FixUser> user_list = S.get(FixUser.class).query(Condition.build("fixmembilluser"));

		for (FixUser user : user_list) {

			cnt++;
			// 查询每个用户的帐目化数据
			String user_id = user.getUser_id();
			// One map is reused across users, so clearing it keeps the previous user's keys out of
			// this filter.
			filter.clear();
			filter.put("acct_month", acct_month);
			filter.put("partition_no", partition_no);
			filter.put("user_id", user_id);
			List<BilActAddUp> baaus = S.get(BilActAddUp.class).query(Condition.build("getBilActAddUp").filter(filter));
			// 出帐
			AccountProcess accountProcess = (AccountProcess) xmlApp.getBean("accountProcess");
			System.out.println("===========Account Process Begin==========");
			try {
				accountProcess.accountProcess(user_id, baaus);
			} catch (Exception e) {
				// A failing user is only printed, so the remaining users are still processed.
				e.printStackTrace();
			}
			System.out.println("do user:" + user_id + " number:" + cnt);
			System.out.println("===========Account Process End==========");
		}

		System.out.println("do user number:" + cnt);

		xmlApp.close();

	}
}
