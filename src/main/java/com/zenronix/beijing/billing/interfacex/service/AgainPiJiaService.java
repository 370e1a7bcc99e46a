/*
 * Declares one operation, pijia, whose failures reach the caller as IOException.
 */
package com.zenronix.beijing.billing.interfacex.service;

import java.io.IOException;

/**
 * 重新生成评价话单文件
 */
public interface AgainPiJiaService {
	void pijia() throws IOException;
}
