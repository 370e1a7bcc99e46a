package com.zenronix.beijing.billing.account;

import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the partners' HTTP servers of RechargeMain, which are other companies' servers: the
 * recharge callback URLs (Q_RECHARGE_CALLBACK.callbackurl) and the external recharge platform
 * (feimaoUrl of recharge.properties, path /recharge145). As a stand-in of an outside payment provider
 * the recharge platform always refuses ("N": nothing recharged); a callback URL is acknowledged with "Y",
 * under a path starting with /no with "N". Each request is printed. bin/run com.zenronix.beijing.billing.account.RechargePartner [port]
 * (default 18145, the port of feimaoUrl).
 */
public class RechargePartner {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18145;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", x -> {
			String path = x.getRequestURI().getPath();
			byte[] body = (path.startsWith("/no") || path.startsWith("/recharge145") ? "N" : "Y").getBytes();
			System.out.println("GET " + x.getRequestURI() + " -> " + new String(body));
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		System.out.println("RechargePartner on 127.0.0.1:" + port);
	}
}
