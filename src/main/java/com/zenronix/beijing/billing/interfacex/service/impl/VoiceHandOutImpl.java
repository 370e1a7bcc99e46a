/*
 * Moves recorded call files (.mp3) from a local directory to SFTP servers chosen by the called
 * user's group. uploadVoice reads the rule rows once, maps them by group id and makes sure each
 * group's backup directory exists. It then loops forever: each pass opens one SFTP connection per
 * rule row, uploads each recording to its group's server, copies it to the group backup directory
 * and deletes the local file, then closes all connections and sleeps. A rule row holds the group
 * id (para_char1), a host:port:user:password string (para_char2), the remote directory
 * (para_char3), the backup root (para_char4) and the interval in minutes (para_num1).
 */
package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.dao.RuleParameters;
import com.zenronix.beijing.billing.interfacex.biz.DbTool;
import com.zenronix.beijing.billing.interfacex.service.VoiceHandOut;
import com.zenronix.beijing.billing.util.SftpClient;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.aspectj.util.FileUtil;

public class VoiceHandOutImpl implements VoiceHandOut {

    /**
     * Filenames are appended directly to this directory, so it must end with a path separator.
     */
    private String voicePathDir;
    private DbTool dbTool;
    private static final Logger log = Logger.getLogger(VoiceHandOutImpl.class);

    /**
     * 通话录音文件上传至服务器
     *
     * @throws Exception
     */
    @Override
    public void uploadVoice() throws Exception {
        log.debug("=========开始进行文件上传============");
        long intenalTime = 0;
        Map<String, SftpClient> mapClient = new HashMap<String, SftpClient>();
        Map<String, RuleParameters> mapRuleParameter = new HashMap<String, RuleParameters>();
        List<RuleParameters> rParameters = getRuleParameter();
        mapRuleParameter = setMapRuleParameter(rParameters);
        if (rParameters != null && rParameters.size() > 0) {
            // Only the first rule row sets the pause, converted from minutes to milliseconds: 5
            // gives 300000. With no rule rows it stays 0.
            intenalTime = rParameters.get(0).getPara_num1() * 60 * 1000;
        }
        log.debug("======" + intenalTime + "=======");
        while (true) {
            // Connections are reopened every pass and closed at its end. An exception while
            // connecting falls outside the per-file try and ends uploadVoice.
            mapClient = connetSftp(rParameters);
            /**
             * 遍历文件夹中的文件
             */
            File file = new File(voicePathDir);
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                try {
                    String filename = files[i].getName();
                    String jdnumber = "";
                    String user_id = "";
                    String group_id = "";
                    if (filename.endsWith(".mp3")) {
                        /**
                         * 得到被叫号码
                         */
                        jdnumber = filename.substring(10, 21);
                        log.debug("得到的被叫号码是：" + jdnumber);

                        /**
                         * 根据被叫号码得到user_id
                         */
                        user_id = dbTool.getUserIdByNumber(jdnumber);
                        /**
                         * 得到所属的分组ID
                         */
                        group_id = dbTool.getGroup(user_id);
                        RuleParameters ruleParameters = new RuleParameters();
                        log.debug("===" + user_id + "的分组是：" + group_id);
                        String absoluteDir = voicePathDir + filename;
                        File abFile = new File(absoluteDir);
                        // A recording is uploaded only if its group has both a client and a rule
                        // row. Otherwise the file stays in place and is tried again next pass.
                        if (mapClient.containsKey(group_id) && mapClient.get(group_id) != null
                                && mapRuleParameter.containsKey(group_id) && mapRuleParameter.get(group_id) != null) {
                            ruleParameters = mapRuleParameter.get(group_id);
                            log.debug("======给远航科技上传文件：" + filename + "，地址是"
                                    + ruleParameters.getPara_char3() + "==========");
                            // Uploading under a _tmp name and renaming afterwards means the final
                            // name appears on the server only after the upload call returns.
                            mapClient.get(group_id).upload(ruleParameters.getPara_char3(), abFile, filename + "_tmp");
                            mapClient.get(group_id).rename(filename + "_tmp", filename);
                        } else {
                            log.error("===分组" + group_id + "没有上传配置，文件" + filename + "保留===");
                            continue;
                        }
                        log.debug("============开始备份文件==" + filename + "到"
                                + ruleParameters.getPara_char4() + "\\" + group_id + "目录中===============");
                        // The backup goes under para_char4/group_id, the directory
                        // setMapRuleParameter prepared. The local file is deleted only after the
                        // copy; if the delete fails, the file is uploaded again next pass.
                        File filedst = new File(ruleParameters.getPara_char4() + "//" + group_id);
                        FileUtil.copyFile(abFile, filedst);
                        log.debug("=============文件：" + filename + "备份成功!===============");

                        /**
                         * 删除该文件
                         */
                        log.debug("===========开始删除该文件" + abFile.getAbsolutePath() + "============");
                        if (abFile.delete()) {
                            log.debug("===========删除该文件" + abFile.getAbsolutePath() + "成功！=========");
                        } else {
                            log.error("===========删除文件" + abFile.getAbsolutePath() + "失败！=========");
                        }
                    }
                } catch (Exception e) {
                    log.error(e.toString(), e);
                    e.printStackTrace();
                }

            }
            Set<Map.Entry<String, SftpClient>> entryseSet = mapClient.entrySet();
            for (Map.Entry<String, SftpClient> entry : entryseSet) {
                entry.getValue().disConnect();
                log.debug("=========关闭：" + entry.getValue().getHost() + "连接=======");
            }
            Thread.sleep(intenalTime);
        }

    }

    /**
     * 得到ftp相关配置信息
     *
     * @return
     * @throws Exception
     */
    private List<RuleParameters> getRuleParameter() throws Exception {
        List<RuleParameters> rParameters = dbTool.getFTPaddress();
        log.debug("得到的rParameters是：" + rParameters.size());
        return rParameters;

    }

    /**
     * 链接ftp
     *
     * @param rParameters
     * @return
     * @throws Exception
     */
    private Map<String, SftpClient> connetSftp(List<RuleParameters> rParameters)
            throws Exception {
        Map<String, SftpClient> mapClient = new HashMap<String, SftpClient>();
        if (rParameters != null && rParameters.size() > 0) {
            for (RuleParameters parameter : rParameters) {
                SftpClient sftpClient = new SftpClient();
                String para_char2 = parameter.getPara_char2();
                String[] paraChar2 = para_char2.split(":");
                String ftpip = paraChar2[0];
                int port = Integer.parseInt(paraChar2[1]);
                String username = paraChar2[2];
                String password = paraChar2[3];
                log.debug("链接地址以及用户名密码是：" + ftpip + "," + username + ",******,groupId是："
                        + parameter.getPara_char1());

                sftpClient.setHost(ftpip);
                sftpClient.setPort(port);
                sftpClient.setUsername(username);
                sftpClient.setPassword(password);
                sftpClient.connect();
                // Clients are keyed by group id; a later row with the same id replaces the earlier
                // map entry.
                mapClient.put(parameter.getPara_char1(), sftpClient);
            }
            return mapClient;
        } else {
            return mapClient;

        }

    }

    /**
     * Builds the group-id-to-rule map that picks upload settings, keeping the last row for a
     * repeated id. It also creates a group's backup directory under para_char4 when that root
     * lists no entry named after the group.
     */
    private Map<String, RuleParameters> setMapRuleParameter(
            List<RuleParameters> ruleParameters) {
        Map<String, RuleParameters> ruleParameterMap = new HashMap<String, RuleParameters>();
        if (ruleParameters != null && ruleParameters.size() > 0) {
            for (RuleParameters parameter : ruleParameters) {
                ruleParameterMap.put(parameter.getPara_char1(), parameter);

                /**
                 * 遍历该文件夹是否存在，不存在则创建
                 */
                File filedir = new File(parameter.getPara_char4());
                File[] files = filedir.listFiles();
                int flag = 0;
                for (int i = 0; files != null && i < files.length; i++) {
                    if (files[i].getName().equals(parameter.getPara_char1())) {
                        flag = 1;
                        break;
                    }
                }
                if (flag == 0) {
                    File filedir_groupid = new File(parameter.getPara_char4()
                            + "//" + parameter.getPara_char1());
                    if (!filedir_groupid.exists()) {
                        filedir_groupid.mkdirs();
                    }

                }

            }

            return ruleParameterMap;
        } else {
            return ruleParameterMap;

        }

    }

    public String getVoicePathDir() {
        return voicePathDir;
    }

    public void setVoicePathDir(String voicePathDir) {
        this.voicePathDir = voicePathDir;
    }

    public DbTool getDbTool() {
        return dbTool;
    }

    public void setDbTool(DbTool dbTool) {
        this.dbTool = dbTool;
    }

}
