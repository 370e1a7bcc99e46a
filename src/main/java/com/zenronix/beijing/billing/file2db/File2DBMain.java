/*
 * Command-line entry: builds the Spring context from file2db.xml, takes the bean named file2DB,
 * runs doFile2DB once and closes the context before the process ends.
 */
package com.zenronix.beijing.billing.file2db;

import com.zenronix.beijing.billing.file2db.service.File2DB;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * One pass of File2DB: loads the finished record files of its configuration (File2DB.properties,
 * or the classpath resource named by -DCONFFILE) and moves them to the backup folder.
 */
public class File2DBMain {

    public static void main(String[] args) {
        ClassPathXmlApplicationContext et = new ClassPathXmlApplicationContext(new String[]{"file2db.xml"});
        File2DB file2DB = (File2DB) et.getBean("file2DB");
        file2DB.doFile2DB();
        et.close();
    }
}
