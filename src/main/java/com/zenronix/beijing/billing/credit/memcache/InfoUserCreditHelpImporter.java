/*
 * Copies credit rows for one slice of users from an Oracle database into a cache, one cache entry
 * per user. The run method opens its own JDBC connection and selects the distinct user ids whose
 * id modulo mod equals remainder. For each id it reruns a per-user query and stores that user's
 * rows as a list under a key built from the key prefix and the user id. Several importers with the
 * same mod and different remainders can split the user set between them. An exception during the
 * import, or a failure while closing resources, ends the whole process with status -1.
 */
package com.zenronix.beijing.billing.credit.memcache;

import com.zenronix.beijing.billing.credit.dao.InfoUserCredit;
import com.zenronix.beijing.billing.credit.memcache.dao.InfoUserCreditMemcache;
import com.zenronix.uda.service.S;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class InfoUserCreditHelpImporter
        implements
            Runnable
{

    private static final Logger Log = Logger.getLogger(InfoUserCreditHelpImporter.class);

    /**
     * Supplies the JDBC URL, user name and password, so it must be non-null before run is called.
     */
    private DBInfo dBInfo = null;
    /**
     * A user is handled when mod(user_id, mod) = remainder. For example, mod=4 and remainder=1
     * take ids 1, 5, 9 and so on.
     */
    private int mod, remainder;

    public InfoUserCreditHelpImporter(final DBInfo dBInfo, final int mod, final int remainder)
    {
        this.dBInfo = dBInfo;
        this.mod = mod;
        this.remainder = remainder;
    }

    @Override
    public void run()
    {
        Connection conn = null;
        PreparedStatement stmt = null;
        PreparedStatement stmtDistinct = null;
        boolean failed = false;
        try
        {
            // Loads the Oracle driver class so that DriverManager can find it; if the class is
            // absent, the exception is caught below and the process exits.
            Class.forName("oracle.jdbc.driver.OracleDriver");
            conn = DriverManager.getConnection(dBInfo.getDb_url(), dBInfo.getUsername(),
                    dBInfo.getPassword());

            // In Oracle, mod(user_id, 0) returns user_id itself, so with mod set to zero only the
            // user whose id equals remainder matches.
            String sqlDistinct = "select distinct(user_id) as user_id from info_user_credit where mod(user_id, ?) = ?";
            // Dates come back as 14-digit text in year, month, day, hour, minute, second order,
            // such as 20120630153000.
            String sql = "select user_credit_id, user_id, to_char(eff_date, 'yyyymmddhh24miss') as eff_date, to_char(exp_date, 'yyyymmddhh24miss') as exp_date, eff_flag, local_net,"
                    + "credit_type, credit_number, jd_acct_id, act_status from info_user_credit "
                    + " where user_id = ? ";

            Log.info(new StringBuilder("InfoUserCreditHelp[").append(sql).append("]").toString());

            stmtDistinct = conn.prepareStatement(sqlDistinct);
            // Rows are fetched in batches of 1024, which cuts round trips when a slice is large.
            stmtDistinct.setFetchSize(1024);
            stmtDistinct.setInt(1, mod);
            stmtDistinct.setInt(2, remainder);

            // Prepared once and reused for every user id; only the bound parameter changes on each
            // pass.
            stmt = conn.prepareStatement(sql);
            stmt.setFetchSize(1024);
            // rsDistinct drives the outer loop and stays open while the inner queries run on the
            // same connection.
            ResultSet rs, rsDistinct = stmtDistinct.executeQuery();
            long total = 0;
            while (rsDistinct.next())
            {
                // Counts distinct users, not credit rows, for the summary log below.
                total++;
                String userId = rsDistinct.getString("user_id");
                System.err.println(userId);

                stmt.setString(1, userId);
                rs = stmt.executeQuery();

                List<InfoUserCredit> list = new ArrayList<InfoUserCredit>();
                InfoUserCreditMemcache help = new InfoUserCreditMemcache();
                // The key joins KEY_PREFIX and the raw user id with no separator.
                help.setMem_key(new StringBuilder(String.valueOf(InfoUserCreditMemcache.KEY_PREFIX))
                        .append(userId).toString());
                System.err.println(help.getMem_key());

                InfoUserCredit tmp;
                while (rs.next())
                {
                    tmp = new InfoUserCredit();
                    tmp.setUser_credit_id(rs.getString("user_credit_id"));
                    tmp.setUser_id(rs.getString("user_id"));
                    tmp.setEff_date(rs.getString("eff_date"));
                    tmp.setExp_date(rs.getString("exp_date"));
                    tmp.setEff_flag(rs.getString("eff_flag"));
                    tmp.setLocal_net(rs.getString("local_net"));
                    tmp.setCredit_type(rs.getString("credit_type"));
                    tmp.setCredit_number(rs.getLong("credit_number"));
                    tmp.setJd_acct_id(rs.getString("jd_acct_id"));
                    tmp.setAct_status(rs.getString("act_status"));

                    list.add(tmp);
                }
                if (rs != null)
                {
                    // Each per-user result set is closed before the next query, so open cursors do
                    // not pile up across a large slice.
                    rs.close();
                    rs = null;
                }
                help.setInfoUserCreditList(list);
                String s = (String) S.get(InfoUserCreditMemcache.class).create(help);
                help.clear();
            }
            if (rsDistinct != null)
            {
                rsDistinct.close();
                rsDistinct = null;
            }

            // This logs the partition and the user count. For example, mod=4, remainder=1 with 2500
            // users logs InfoUserCreditHelp_4-1-2500.
            Log.info(new StringBuilder("InfoUserCreditHelp_").append(mod).append("-").append(remainder)
                    .append("-").append(total).toString());

        }
        catch (final Exception e)
        {
            // The first exception from connecting, querying or caching stops the loop, so the
            // users after it in the slice are not loaded.
            Log.error(e.getMessage());
            failed = true;
        }
        finally
        {
            try
            {
                // Statements close before the connection; if any close throws, the remaining
                // closes are skipped and the process exits at once.
                if (stmtDistinct != null)
                {
                    stmtDistinct.close();
                    stmtDistinct = null;
                }
                if (stmt != null)
                {
                    stmt.close();
                    stmt = null;
                }
                if (conn != null)
                {
                    conn.close();
                    conn = null;
                }
            }
            catch (final SQLException ee)
            {
                Log.error(ee.getMessage());
                System.exit(-1);
            }
            // on failure, exit only after the statements and connection are released
            if (failed)
            {
                System.exit(-1);
            }
        }
    }
}
