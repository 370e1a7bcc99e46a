/*
 * Starts the parser by bringing up a Spring context and loading tap3.xml and output.xml through
 * LoadConfiguration. If that load fails, it exits with status -1 before any worker thread exists.
 * It then starts one file-scanning thread and as many Tap3Handler threads as the parameters bean
 * specifies. The main thread stays alive forever, logging the FILE message queue size every five
 * seconds.
 */
package com.zenronix.beijing.billing.tap3;

import com.zenronix.beijing.billing.tap3.common.MessageQueue;
import com.zenronix.beijing.billing.tap3.common.MessageQueueFactory;
import com.zenronix.beijing.billing.tap3.common.StartUpParameters;
import com.zenronix.beijing.billing.tap3.core.LoadConfiguration;
import com.zenronix.beijing.billing.tap3.core.ScanFileHandler;
import com.zenronix.beijing.billing.tap3.core.Tap3Handler;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.dom4j.DocumentException;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Tap3ParserApp {

    private final static Logger log = Logger.getLogger(Tap3ParserApp.class);

    public static void main(String[] args) {
        // 启动spring容器
        ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("applicationContext.xml");

        // 把配置文件装载到全局变量中
        LoadConfiguration load = new LoadConfiguration("tap3.xml", "output.xml");
        try {
            load.load();
        } catch (DocumentException docException) {
            log.error(docException);
            docException.printStackTrace();
            System.exit(-1);
        } catch (IOException ioException) {
            log.error(ioException);
            ioException.printStackTrace();
            System.exit(-1);
        }

        StartUpParameters parameters = (StartUpParameters) ctx.getBean("parameters");

        // 启动去捡文件程序
        ScanFileHandler scanFile = (ScanFileHandler) ctx.getBean("scanFile");
        Thread scanFileThread = new Thread(scanFile, "scanFile");
        scanFileThread.start();

        // 启动处理tap3文件程序
        int max = parameters.getTap3HandlerThreads();
        Thread[] startUp = new Thread[max];
        Tap3Handler[] tap3Handlers = new Tap3Handler[max];
        for (int i = 0; i < max; i++) {
            // Each handler is a separate instance only if the tap3Process bean is
            // prototype-scoped; a singleton bean would be shared by every thread.
            tap3Handlers[i] = (Tap3Handler) ctx.getBean("tap3Process");
            startUp[i] = new Thread(tap3Handlers[i], "tap3Handlers-" + i );
        }
        for (int i = 0; i < max; i++) {
            startUp[i].start();
        }

        // 监控状态 并保持主线程不死
        MessageQueue queue = MessageQueueFactory.getInstance().getMessageQueue(MessageQueueFactory.queueType.FILE);
        // This loop never exits, so the main thread never returns; an interrupt is ignored and the
        // loop continues.
        while (true) {
            // 定时器，类似linux的sleep
            try {
                TimeUnit.SECONDS.sleep(5);
                log.info("Queue size:" + queue.size());
            } catch ( InterruptedException e) {
            }
        }
    }
}
