/*
 * Runs a batch pass as a command-line process: it loads a Spring context, then starts mod worker
 * threads of CycleRentThread beans, each told its slice index, and waits for all of them before
 * logging elapsed time. Every worker gets the same process number, channel, count, event type and
 * alarm setting, differing only in mod_i.
 */
package com.zenronix.beijing.billing.cyclerent;

import com.zenronix.beijing.billing.cyclerent.thread.CycleRentThread;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CycleRentBatchMain {
    /**
     * Expects six arguments in order: process number, channel number, mod, num, event id and cycle
     * alarm; the first four must parse as int or parseInt throws.
     */
    public static void main(String[] args) throws InterruptedException {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(new String[]{"cyclerentBatch.xml"});

        long t1 = System.currentTimeMillis();
        String process_num = args[0];
        String str_channel_no = args[1];
        String str_mod = args[2];
        String num = args[3];
        String event_id = args[4];
        String cycle_alarm = args[5];
        process(Integer.parseInt(process_num), Integer.parseInt(str_channel_no), Integer.parseInt(str_mod), Integer.parseInt(num), context, event_id,cycle_alarm);
        System.out.println("-------CycleRent[" + str_channel_no + "] deal success------");
        // Whole minutes by integer division: 119999 ms logs 1.
        LOGGER.debug("-CycleRent[" + str_channel_no + "] deal success-----deal time :" + (System.currentTimeMillis() - t1) / 60000L + " 分");
    }

    private static void process(int _process_num, int _channel_no, int _mod, int _num, ClassPathXmlApplicationContext context, String event_id, String cycle_alarm)
    {
        int channel_no = _channel_no;
        int mod = _mod;
        int num = _num;
        CycleRentThread[] array_thread = new CycleRentThread[mod];
        Thread[] thread = new Thread[mod];
        for (int i = 0; i < mod; i++) {
            array_thread[i] = ((CycleRentThread)context.getBean("CycleRentThread"));
            array_thread[i].setProcess_num(_process_num);
            array_thread[i].setChannel_no(channel_no);
            array_thread[i].setMod(mod);
            array_thread[i].setMod_i(i);
            array_thread[i].setNum(num);
            array_thread[i].setEvent_type(event_id);
            array_thread[i].setCycleAlarm(cycle_alarm);
            thread[i] = new Thread(array_thread[i]);
            // Pauses one second before each start, so launching mod threads takes about mod
            // seconds; an interrupt here returns without starting the rest or joining those
            // already running.
            try { Thread.sleep(1000L);
            } catch (InterruptedException e) {
                LOGGER.error(e.getMessage());
                return; }
            thread[i].start();
        }
        for (Thread t : thread)
            try { t.join();
            } catch (InterruptedException e) {
                LOGGER.error(e.getMessage());
                return;
            }
    }

    private static final Logger LOGGER = Logger.getLogger(CycleRentBatchMain.class);
}
