/*
 * Loads rows from delimited text files in a directory into Oracle tables through JDBC batches, and
 * can update rows whose key already exists instead of inserting them. init() must run first: it
 * reads a properties file, builds the insert, count-select and update SQL from the column specs,
 * and prepares statements of each kind per branch table on one shared connection. doFile2DB() then
 * reads each file in name order and routes every line to a branch by its month field. It binds the
 * fields through the ObjFunction lists that init() built, flushes batches every commit_num lines
 * and at file end, and moves each file to bak_dir, with an optional log row. On a SQL failure it
 * reconnects and calls init() again.
 */
package com.zenronix.beijing.billing.file2db.service.impl;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.file2db.service.File2DB;
import com.zenronix.beijing.billing.file2db.type.ObjFunction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * F2O 实现类
 */
public class File2DBImpl implements File2DB {

    /**
     * 日志处理对象
     */
    private static final Logger LOGGER = Logger.getLogger(File2DBImpl.class);

    /**
     * 重连次数
     */
    private static final Integer RECONNECT_TIMES = 10;

    /**
     * Configured table name; when MonthBranch is not 1, every statement targets this name plus a
     * two-digit suffix such as 01.
     */
    private String tableName;
    /**
     * Separator-delimited list of "NAME Type" entries, one per file field in order; it drives the
     * insert column list.
     */
    private String tableColum;
    /**
     * Same format as TableColumn, except that an empty entry, "$" or "^" holds a file position
     * that is not a key.
     */
    private String keyColumn;
    /**
     * Same placeholder format as KeyColumn, naming the file positions written by the update's set
     * clause.
     */
    private String updateColumn;
    private String user_name;
    private String pass_word;
    private String url;
    /**
     * Field separator for both the column specs and the data lines; each split prefixes it with a
     * backslash so a one-character separator is taken literally, e.g. "|" becomes the regex "\|".
     */
    private String spilt;
    /**
     * Lines read between batch flushes; it is parsed with Integer.parseInt, so an absent value
     * makes init() throw NumberFormatException.
     */
    private int commit_num;
    private String file_dir;
    private String bak_dir;
    private String DateFormat;
    /**
     * "1" turns on count-then-update-or-insert mode; any other value gives insert-only mode.
     */
    private String UpFlag;
    /**
     * Number of branch tables and the length of every per-branch array; 12 gives tables suffixed
     * 01 to 12.
     */
    private int MonthBranch;
    /**
     * Insert column name whose file value chooses the branch; monthIndex holds its position.
     */
    private String MonthColumn;
    /**
     * "1" makes each processed file write one row to LogTable.
     */
    private String InsertLogFlag;
    private String LogTable;

    private String sql_select;
    private String sql_insert;
    private String sql_update;
    private String sql;
    private Connection conn;
    /**
     * Indexed by branch, so element i serves the table with suffix i+1; the select and update
     * arrays are created only when UpFlag is "1".
     */
    private PreparedStatement pstmt_ins[], pstmt_sel[], pstmt_up[];
    private ResultSet rs_sel;

    private String main_insert;
    private String main_select;
    private String main_update;
    private String column[];
    private String key[];
    private String update[];
    /**
     * One entry per TableColumn position, so index i binds file field i.
     */
    private List<ObjFunction> ins_objFunction;
    /**
     * One entry per KeyColumn position, with null for placeholder positions, so the list index
     * equals the file field index.
     */
    private List<ObjFunction> sel_objFunction;
    /**
     * Same position rule as sel_objFunction, applied to UpdateColumn.
     */
    private List<ObjFunction> up_objFunction;
    private File file_ins;
    /**
     * True for each branch that received a line since its last flush; only flagged branches are
     * flushed.
     */
    private Boolean monthFlag[];
    /**
     * Stays 0 when no TableColumn name equals MonthColumn, because int fields default to 0.
     */
    private int monthIndex;
    private String logSql;
    private PreparedStatement logPstmt;

    /**
     * 初始化方法
     */
    @Override
    public void init() {
        // The CONFFILE system property overrides the default path; either value is resolved by
        // Class.getResourceAsStream, so it names a classpath resource, not a file system path.
        String confFile = System.getProperty("CONFFILE");
        if (null == confFile) {
            confFile = "/File2DB.properties";
        }

        InputStream is = File2DB.class.getResourceAsStream(confFile);
        Properties prop = new Properties();

        // A load failure is only logged; every getProperty below then returns null, and the
        // parseInt calls throw NumberFormatException.
        try {
            LOGGER.info("load pros");
            prop.load(is);
        } catch (IOException e) {
            LOGGER.error("load f2o.properties error" + e.toString());
        }
        spilt = prop.getProperty("Spilt");
        tableName = prop.getProperty("TableName");
        tableColum = prop.getProperty("TableColumn");
        keyColumn = prop.getProperty("KeyColumn");
        updateColumn = prop.getProperty("UpdateColumn");
        user_name = prop.getProperty("DB.UserName");
        pass_word = prop.getProperty("DB.PassWord");
        url = prop.getProperty("DB.Url");
        commit_num = Integer.parseInt(prop.getProperty("commit_num"));
        file_dir = prop.getProperty("file_dir");
        bak_dir = prop.getProperty("bak_dir");
        DateFormat = prop.getProperty("DateFormat");
        UpFlag = prop.getProperty("UpFlag");
        MonthBranch = Integer.parseInt(prop.getProperty("MonthBranch"));
        MonthColumn = prop.getProperty("MonthColumn");
        InsertLogFlag = prop.getProperty("InsertLogFlag");
        LogTable = prop.getProperty("LogTable");

        // Update mode builds two more statements; the update takes its set parameters first and
        // its key parameters after them, the order in which doFile2DB() fills them.
        if (UpFlag.equals("1")) {
            sel_objFunction = new ArrayList<ObjFunction>();
            main_select = "select count(1) from " + tableName + " where ";
            key = keyColumn.split("\\" + spilt);
            for (int i = 0; i < key.length; i++) {
                String tmp = key[i];
                // A placeholder entry adds a null to keep list positions aligned with the file
                // fields and adds no condition; a KeyColumn of one real entry for ID followed by
                // "$" gives [function, null] and "select count(1) from T where ID=? ".
                if (!tmp.isEmpty() && !tmp.equals("$") && !tmp.equals("^")) {
                    // Entry text is split on one space: field[0] is the column name and field[1]
                    // the type, so an entry without a space makes field[1] throw
                    // ArrayIndexOutOfBoundsException.
                    String[] field = tmp.split(" ");
                    // Only the "Date" type carries DateFormat into its ObjFunction; every other
                    // type gets null.
                    if (field[1].equals("Date")) {
                        sel_objFunction.add(new ObjFunction(field[1], DateFormat));
                    } else {
                        sel_objFunction.add(new ObjFunction(field[1], null));
                    }
                    main_select += field[0] + "=? and ";
                } else {
                    sel_objFunction.add(null);
                }
            }
            // Cutting at the last "and" removes the trailing " and " left by the loop; this needs
            // at least one real key entry, since otherwise lastIndexOf returns -1 and substring
            // throws.
            int desc = main_select.lastIndexOf("and");
            main_select = main_select.substring(0, desc);
            sql_select = main_select;
            LOGGER.info("sql_select : " + sql_select);

            up_objFunction = new ArrayList<ObjFunction>();
            main_update = "update " + tableName + " set ";
            update = updateColumn.split("\\" + spilt);
            for (int i = 0; i < update.length; i++) {
                String tmp = update[i];
                if (!tmp.isEmpty() && !tmp.equals("$") && !tmp.equals("^")) {
                    String[] field = tmp.split(" ");
                    if (field[1].equals("Date")) {
                        up_objFunction.add(new ObjFunction(field[1], DateFormat));
                    } else {
                        up_objFunction.add(new ObjFunction(field[1], null));
                    }
                    main_update += field[0];
                    main_update += "=?, ";
                } else {
                    up_objFunction.add(null);
                }
            }
            // The same trim for the set list: "update T set A=?, B=?, " becomes "update T set A=?,
            // B=?" before " where " is appended.
            desc = main_update.lastIndexOf(",");
            main_update = main_update.substring(0, desc);
            main_update += " where ";

            // The where clause repeats the key columns without building an ObjFunction list,
            // because doFile2DB() binds these values through sel_objFunction.
            key = keyColumn.split("\\" + spilt);
            for (int i = 0; i < key.length; i++) {
                String tmp = key[i];
                if (!tmp.isEmpty() && !tmp.equals("$") && !tmp.equals("^")) {
                    String[] field = tmp.split(" ");
                    main_update += field[0] + "=? and ";
                }
            }
            desc = main_update.lastIndexOf("and");
            main_update = main_update.substring(0, desc);
            sql_update = main_update;
            LOGGER.info("sql_update : " + sql_update);

        }

        main_insert = "insert into " + tableName + " (";
        column = tableColum.split("\\" + spilt);
        ins_objFunction = new ArrayList<ObjFunction>();
        // Insert entries get no placeholder handling, so every entry must be "NAME Type"; two
        // entries A and B give "insert into T (A, B) values (?, ?)".
        for (int i = 0; i < column.length; i++) {
            String tmp = column[i];
            String[] field = tmp.split(" ");
            main_insert += field[0];
            // Remembers which file field carries the branch number.
            if (field[0].equals(MonthColumn)) {
                monthIndex = i;
            }
            if (field[1].equals("Date")) {
                ins_objFunction.add(new ObjFunction(field[1], DateFormat));
            } else {
                ins_objFunction.add(new ObjFunction(field[1], null));
            }
            if (i < column.length - 1) {
                main_insert += ", ";
            }
        }
        main_insert += ") values (";
        for (int i = 0; i < column.length; i++) {
            main_insert += "?";
            if (i < column.length - 1) {
                main_insert += ", ";
            }
        }
        main_insert += ")";
        sql_insert = main_insert;
        LOGGER.info("sql_insert : " + sql_insert);

        // All branches start unflagged, and init() rebuilds this array every time it runs.
        monthFlag = new Boolean[MonthBranch];
        for (int i = 0; i < monthFlag.length; i++)
            monthFlag[i] = false;
        try {
            // DB获取
            Class.forName("oracle.jdbc.driver.OracleDriver");
            // This single connection is shared by every prepared statement, including the log
            // insert.
            conn = DriverManager.getConnection(url, user_name, pass_word);

            pstmt_ins = new PreparedStatement[MonthBranch];
            if (UpFlag.equals("1")) {
                pstmt_sel = new PreparedStatement[MonthBranch];
                pstmt_up = new PreparedStatement[MonthBranch];
            }
            for (int i = 0; i < MonthBranch; i++) {
                // Each branch gets its own SQL by adding a two-digit suffix to the table name, so
                // with tableName T and i=0 the insert targets T01; a single branch keeps the bare
                // name.
                if (MonthBranch != 1) {
                    sql = sql_insert.replace(tableName, tableName + String.format("%02d", i + 1));
                } else {
                    sql = sql_insert;
                }
                LOGGER.info("insert " + tableName + String.format("%02d", i + 1) + " : " + sql);
                pstmt_ins[i] = conn.prepareStatement(sql);
                if (UpFlag.equals("1")) {
                    if (MonthBranch != 1) {
                        sql = sql_select.replace(tableName, tableName + String.format("%02d", i + 1));
                    } else {
                        sql = sql_select;
                    }
                    LOGGER.info("select " + tableName + String.format("%02d", i + 1) + " : " + sql);
                    pstmt_sel[i] = conn.prepareStatement(sql);

                    if (MonthBranch != 1) {
                        sql = sql_update.replace(tableName, tableName + String.format("%02d", i + 1));
                    } else {
                        sql = sql_update;
                    }
                    LOGGER.info("update " + tableName + String.format("%02d", i + 1) + " : " + sql);
                    pstmt_up[i] = conn.prepareStatement(sql);
                }
            }

            // Log rows record the file name, both directories, an error flag (0 for success and 1
            // for failure in doFile2DB) and a timestamp.
            if (InsertLogFlag.equals("1")) {
                logSql = "insert into " + LogTable + " (file_name, source_dir, bak_dir, "
                        + "error_flag, deal_time) values (?, ?, ?, ?, ?)";
                logPstmt = conn.prepareStatement(logSql);
            }

        } catch (SQLException | ClassNotFoundException e) {
            // A driver or connection failure is only logged, and init() returns normally.
            LOGGER.error("DB init error" + e.toString());
        }
    }

    /**
     * 核心处理方法
     */
    @Override
    public void doFile2DB() {

        // Holds the full path, used for reading the file and in error logs.
        String filename = "";
        String line = new String();
        // statistics counts lines across all files in this run and feeds only the slow-file log;
        // cnt counts lines since the last flush.
        long statistics = 0;// 统计数
        int cnt = 0, index;

        // One key set per branch, holding the keys batched for insert since that branch's last
        // flush.
        List<HashSet<String>> setLine = null;
        String keySet = null;

        setLine = new ArrayList<HashSet<String>>();
        int[] cnt_up = new int[MonthBranch];
        int[] cnt_ins = new int[MonthBranch];
        int monthTag;
        for (int i = 0; i < MonthBranch; i++) {
            cnt_up[i] = 0;
            cnt_ins[i] = 0;
            HashSet<String> e = new HashSet<String>();
            setLine.add(e);
        }
        try {
            // listFiles returns null when file_dir is not a readable directory; the loop then
            // throws NullPointerException, which the outer catch takes, ending the run.
            File dir = new File(file_dir);
            File[] list_f = dir.listFiles();
            List<File> list = new ArrayList<File>();
            for (int i = 0; i < list_f.length; i++) {
                String nametmp = list_f[i].getName();
                // Names ending in ".tmp" are skipped and left in place.
                if (nametmp.endsWith(".tmp")) {
                    continue;
                } else {
                    list.add(list_f[i]);
                }
            }
            for (File tmp : list) {
                LOGGER.info(tmp.lastModified() + " " + tmp.getName());
            }
            System.out.println("=============");
            // Files run in ascending String.compareTo order of their names, so "f10" comes before
            // "f9"; lastModified is only logged, before and after sorting.
            Collections.sort(list, new Comparator<File>() {
                // 排序
                @Override
                public int compare(File file, File newFile) {
                    if (file.getName().compareTo(newFile.getName()) > 0) {
                        return 1;
                    } else if (file.getName().compareTo(newFile.getName()) == 0) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            for (File tmp : list) {
                LOGGER.info(tmp.lastModified() + " " + tmp.getName());
            }

            BufferedReader reader;
            // 遍历

            for (int i = 0; i < list.size(); i++) {
                file_ins = list.get(i);
                filename = file_ins.getName();
                // Joins the parts with "/"; reading uses this path, while the later move uses
                // file_ins itself.
                filename = file_dir + "/" + filename;
                // Opened outside the inner try, so a FileNotFoundException here bypasses the
                // per-file handlers and reaches the outer catch, which ends the whole run.
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));
                try {
                    long time1 = System.currentTimeMillis();
                    while ((line = reader.readLine()) != null) {
                        // String.split drops trailing empty strings, so "1|2||" yields two fields;
                        // the null-fill loops below cover the dropped positions.
                        String[] column_field = line.split("\\" + spilt);

                        keySet = null;
                        if (UpFlag.equals("1")) {

                            int index_sel = 0, index_up = 0;
                            if (MonthBranch != 1) {
                                // The month field is shifted to a zero-based index, so "03" gives
                                // branch 2 and the statements for suffix 03; a value outside
                                // 1..MonthBranch throws BasicException, which the generic per-file
                                // catch handles.
                                monthTag = Integer.parseInt(column_field[monthIndex]) - 1;
                            } else {
                                monthTag = 0;
                            }
                            if (monthTag < 0 || monthTag >= MonthBranch) {
                                throw new BasicException(-60002, "file item last column is not month error");
                            }
                            monthFlag[monthTag] = true;
                            // Binds insert parameters by file position and update set parameters
                            // consecutively, skipping null placeholders; a line with more fields
                            // than a spec list has entries makes get(index) throw
                            // IndexOutOfBoundsException.
                            for (index = 0; index < column_field.length; index++) {
                                if (up_objFunction.get(index) != null) {
                                    up_objFunction.get(index).setType(pstmt_up[monthTag], index_up, column_field[index].trim());
                                    index_up++;
                                }
                                ins_objFunction.get(index).setType(pstmt_ins[monthTag], index, column_field[index].trim());
                            }
                            // Fields missing at the end of a line get null, as in insert-only mode.
                            for (index = column_field.length; index < up_objFunction.size(); index++) {
                                if (up_objFunction.get(index) != null) {
                                    up_objFunction.get(index).setType(pstmt_up[monthTag], index_up, null);
                                    index_up++;
                                }
                            }
                            for (index = column_field.length; index < ins_objFunction.size(); index++) {
                                ins_objFunction.get(index).setType(pstmt_ins[monthTag], index, null);
                            }
                            // Each key field goes to the select and also to the update after its
                            // set parameters, matching "set ... where key=?"; keySet joins the
                            // trimmed key values for the duplicate check.
                            for (index = 0; index < column_field.length; index++) {
                                if (sel_objFunction.get(index) != null) {
                                    sel_objFunction.get(index).setType(pstmt_sel[monthTag], index_sel, column_field[index].trim());
                                    index_sel++;
                                    sel_objFunction.get(index).setType(pstmt_up[monthTag], index_up, column_field[index].trim());
                                    index_up++;
                                    keySet += column_field[index].trim();
                                }
                            }
                            for (index = column_field.length; index < sel_objFunction.size(); index++) {
                                if (sel_objFunction.get(index) != null) {
                                    sel_objFunction.get(index).setType(pstmt_sel[monthTag], index_sel, null);
                                    index_sel++;
                                    sel_objFunction.get(index).setType(pstmt_up[monthTag], index_up, null);
                                    index_up++;
                                }
                            }
                            // count(1) yields one row. A positive count batches an update. A zero
                            // count can still hide a row that is batched for insert but not yet
                            // executed, so a key already in this branch's set is batched as an
                            // update; otherwise the line is batched as an insert and its key is
                            // remembered.
                            rs_sel = pstmt_sel[monthTag].executeQuery();
                            while (rs_sel.next()) {
                                if (rs_sel.getInt(1) > 0) {
                                    pstmt_up[monthTag].addBatch();
                                    cnt_up[monthTag]++;
                                } else {
                                    if (setLine.get(monthTag).contains(keySet)) {
                                        pstmt_up[monthTag].addBatch();
                                        cnt_up[monthTag]++;
                                    } else {
                                        pstmt_ins[monthTag].addBatch();
                                        setLine.get(monthTag).add(keySet);
                                        cnt_ins[monthTag]++;
                                    }
                                }
                            }
                            // Logged for each line, with the counts since the last flush.
                            LOGGER.info("update num:" + monthTag + " " + cnt_up[monthTag] + "   insert num:" + monthTag + " " + cnt_ins[monthTag]);
                        } else {
                            if (MonthBranch != 1) {
                                monthTag = Integer.parseInt(column_field[monthIndex]) - 1;
                            } else {
                                monthTag = 0;
                            }
                            if (monthTag < 0 || monthTag >= MonthBranch) {

                                throw new BasicException(-60002, "file item last column is not month error");
                            }
                            monthFlag[monthTag] = true;

                            for (index = 0; index < column_field.length; index++) {
                                ins_objFunction.get(index).setType(pstmt_ins[monthTag], index, column_field[index].trim());

                            }
                            // A line with fewer fields than insert columns gets null for the
                            // remaining parameters.
                            for (index = column_field.length; index < ins_objFunction.size(); index++) {
                                ins_objFunction.get(index).setType(pstmt_ins[monthTag], index, null);
                            }
                            // Insert-only mode batches every line without checking for an existing
                            // row.
                            pstmt_ins[monthTag].addBatch();
                        }
                        statistics++;
                        cnt++;

                        // With commit_num 1000, a flush happens after every 1000 lines, because
                        // cnt is reset to 0 at each flush; a commit_num of 0 makes this modulo
                        // throw ArithmeticException.
                        if (cnt % commit_num == 0) {
                            for (int j = 0; j < MonthBranch; j++) {
                                if (monthFlag[j]) {
                                    if (UpFlag.equals("1")) {
                                        // Inserts run before updates, so an update batched for a
                                        // key first inserted in the same window finds its row; the
                                        // key set is then cleared because flushed rows are visible
                                        // to the count query.
                                        if (cnt_ins[j] > 0) {
                                            pstmt_ins[j].executeBatch();
                                            cnt_ins[j] = 0;
                                        }
                                        if (cnt_up[j] > 0) {
                                            pstmt_up[j].executeBatch();
                                            cnt_up[j] = 0;
                                        }
                                        setLine.get(j).clear();
                                    } else {
                                        pstmt_ins[j].executeBatch();
                                    }
                                    LOGGER.info("deal " + cnt);
                                    cnt = 0;
                                }
                                // Every branch is unflagged after a flush, whether it was flagged
                                // or not.
                                monthFlag[j] = false;
                            }
                        }
                    }

                    if (null != reader)
                        reader.close();

                    // End-of-file flush of whatever remains, using the same steps as the periodic
                    // flush.
                    for (int j = 0; j < MonthBranch; j++) {
                        if (monthFlag[j]) {
                            if (UpFlag.equals("1")) {
                                if (cnt_ins[j] > 0) {
                                    pstmt_ins[j].executeBatch();
                                    cnt_ins[j] = 0;
                                }
                                if (cnt_up[j] > 0) {
                                    pstmt_up[j].executeBatch();
                                    cnt_up[j] = 0;
                                }
                                setLine.get(j).clear();
                            } else {
                                pstmt_ins[j].executeBatch();
                            }
                            LOGGER.info("deal " + cnt);
                            cnt = 0;
                        }
                        monthFlag[j] = false;
                    }

                    // The file keeps its name in bak_dir; a failed rename becomes a BasicException
                    // for the generic catch, which tries the rename again and exits the process if
                    // that fails too.
                    if (!file_ins.renameTo(new File(bak_dir, file_ins.getName()))) {
                        throw new BasicException(-60003, "rename " + bak_dir + " " + file_ins.getName() + " fail!");
                    }

                    // An error_flag of 0 marks a file that finished without an exception.
                    if (InsertLogFlag.equals("1")) {
                        logPstmt.setString(1, file_ins.getName());
                        logPstmt.setString(2, file_dir);
                        logPstmt.setString(3, bak_dir);
                        logPstmt.setInt(4, 0);
                        logPstmt.setTimestamp(5, new java.sql.Timestamp(System.currentTimeMillis()));
                        logPstmt.executeUpdate();
                    }

                    long time2 = System.currentTimeMillis();
                    // Files taking over 300000 ms (five minutes) are logged with the run-wide line
                    // count.
                    if (time2 - time1 > 300000) {
                        LOGGER.info("insert num[ " + Long.toString(statistics) + "] " + "run time[" + Long.toString(time2 - time1) + "]");
                    }

                } catch (SQLException ex) {
                    // Retries the connection up to RECONNECT_TIMES (10) times, sleeping 6000 ms
                    // before each try, so about a minute at most; the tenth failure logs the file
                    // and stops the JVM with status -1.
                    int reconnct = 0;
                    while (reconnct < RECONNECT_TIMES) {
                        try {
                            Thread.sleep(6000);
                            Class.forName("oracle.jdbc.driver.OracleDriver");
                            conn = DriverManager.getConnection(url, user_name, pass_word);

                            break;
                        } catch (SQLException | ClassNotFoundException e1) {

                            LOGGER.info("reconnect times:" + reconnct);
                            if (reconnct == RECONNECT_TIMES - 1) {
                                LOGGER.error("DB RECONNECT FAILED");
                                LOGGER.error("ERROR FILE: " + filename + "\n" + "Exception error:" + ex.toString());
                                System.exit(-1);
                            }
                            reconnct++;
                            continue;
                        }

                    }
                    // After reconnecting, the reader and the new connection are closed, and init()
                    // re-reads the properties, opens another connection and re-prepares every
                    // statement along with monthFlag.
                    LOGGER.info("RECONNNECT FILE:" + filename);

                    if (null != reader)
                        reader.close();

                    conn.close();

                    init();

                    for (int j = 0; j < MonthBranch; j++) {
                        if (monthFlag[j]) {
                            if (UpFlag.equals("1")) {
                                if (cnt_ins[j] > 0) {
                                    pstmt_ins[j].executeBatch();
                                    cnt_ins[j] = 0;
                                }
                                if (cnt_up[j] > 0) {
                                    pstmt_up[j].executeBatch();
                                    cnt_up[j] = 0;
                                }
                                setLine.get(j).clear();
                            } else {
                                pstmt_ins[j].executeBatch();
                            }
                            LOGGER.info("deal " + cnt);
                            cnt = 0;
                        }
                        monthFlag[j] = false;
                    }

                    // The failed file is still moved to bak_dir instead of being read again, and
                    // it is logged with error_flag 1.
                    if (!file_ins.renameTo(new File(bak_dir, file_ins.getName()))) {
                        LOGGER.error("ERROR FILE: " + filename + "\n" + "Exception error: rename fail");
                        System.exit(-1);
                    }

                    if (InsertLogFlag.equals("1")) {
                        logPstmt.setString(1, file_ins.getName());
                        logPstmt.setString(2, file_dir);
                        logPstmt.setString(3, bak_dir);
                        logPstmt.setInt(4, 1);
                        logPstmt.setTimestamp(5, new java.sql.Timestamp(System.currentTimeMillis()));
                        logPstmt.executeUpdate();
                    }

                } catch (Exception e) {
                    // 异常进行打印日志，以及跳过当前文件，执行下一个文件
                    LOGGER.error("ERROR FILE: " + filename + "\n" + "Exception error:" + e.toString());

                    // Any other exception, such as a bad month value, ends this file: lines
                    // already batched from it are still flushed, the file moves to bak_dir with
                    // error_flag 1, and the loop goes on to the next file.
                    if (null != reader)
                        reader.close();

                    for (int j = 0; j < MonthBranch; j++) {
                        if (monthFlag[j]) {
                            if (UpFlag.equals("1")) {
                                if (cnt_ins[j] > 0) {
                                    pstmt_ins[j].executeBatch();
                                    cnt_ins[j] = 0;
                                }
                                if (cnt_up[j] > 0) {
                                    pstmt_up[j].executeBatch();
                                    cnt_up[j] = 0;
                                }
                                setLine.get(j).clear();
                            } else {
                                pstmt_ins[j].executeBatch();
                            }
                            LOGGER.info("deal " + cnt);
                            cnt = 0;
                        }
                        monthFlag[j] = false;
                    }

                    if (!file_ins.renameTo(new File(bak_dir, file_ins.getName()))) {
                        LOGGER.error("ERROR FILE: " + filename + "\n" + "Exception error: rename fail");
                        // A second rename failure stops the JVM with status -1.
                        System.exit(-1);
                    }

                    if (InsertLogFlag.equals("1")) {
                        logPstmt.setString(1, file_ins.getName());
                        logPstmt.setString(2, file_dir);
                        logPstmt.setString(3, bak_dir);
                        logPstmt.setInt(4, 1);
                        logPstmt.setTimestamp(5, new java.sql.Timestamp(System.currentTimeMillis()));
                        logPstmt.executeUpdate();
                    }
                    continue;
                }
            }

        } catch (FileNotFoundException e) {
            // Reached when a file vanishes before it is opened; this catch and the one below end
            // the run for all remaining files.
            LOGGER.error("FileNotFoundException erro:" + e.toString());
        } catch (Exception e) {
            LOGGER.error("Exception erro:" + e.toString());
        }
    }

}
