package com.zenronix.beijing.billing.account;

import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the partners' HTTP servers of RechargeMain, which are other companies' servers: the
 * recharge callback URLs (Q_RECHARGE_CALLBACK.callbackurl) and the external recharge platform
 * (feimaoUrl of recharge.properties). Answers every GET with "Y", under a path starting with /no with
 * "N", and prints each request. bin/run com.zenronix.beijing.billing.account.RechargePartner [port]
 * (default 18145, the port of feimaoUrl).
 */
public class RechargePartner {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18145;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", x -> {
			byte[] body = (x.getRequestURI().getPath().startsWith("/no") ? "N" : "Y").getBytes();
			System.out.println("GET " + x.getRequestURI() + " -> " + new String(body));
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		System.out.println("RechargePartner on 127.0.0.1:" + port);
	}
}
