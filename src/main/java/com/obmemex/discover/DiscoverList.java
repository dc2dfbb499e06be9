/*
 * Asks the database procedure qfnd_web_sec_pkg.get_url_to_oracle for a URL, passing the caller's
 * session profile, a program name, an access id and a file id, and returns the trimmed result.
 * Each call opens its own connection and closes it in a finally block, so no connection is held
 * between calls.
 */
package com.obmemex.discover;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DiscoverList extends OAObjectList {

    /**
     * One static logger is shared by all instances; it records the fetched URL and any failure.
     */
    private static Log log = LogFactory.getLog(DiscoverList.class);

    public DiscoverList() {
    }

    /***
   * 获取DISCOVERER.
   * @param programName String
   * @param access_id String
   * @param fileId String
   * @param profile Profile
   * @return String
   */

    public String getUrlToOracle(String programName,String access_id,String fileId,Profile profile) {

        // Starts as an empty string, so any failure below (connection, parameter setup, the call
        // or reading the output) returns "" rather than null. An empty string therefore stands for
        // both a failure and an empty URL.
        String url= "";
        SQLConnection sqlc = new SQLConnection();
        Connection conn = null;
        try {
            conn = sqlc.create();
            SQLProcedureParameterList pl = new SQLProcedureParameterList();

            // The profile must be non-null. Its user, responsibility and responsibility
            // application ids are read here, and a null profile raises an exception that the catch
            // below logs, leaving url empty.
            pl.setParameter(SQLProcedureParameter.STRING, "p_user_id",
                            profile.getUserID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_resp_id",
                            profile.getRespID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_resp_appl_id",
                            profile.getRespApplID(), SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_program_name",
                            programName, SQLProcedureParameter.IN);
            pl.setParameter(SQLProcedureParameter.STRING, "p_access_id",
                    access_id, SQLProcedureParameter.IN);

            pl.setParameter(SQLProcedureParameter.STRING, "p_file_id",
                    fileId, SQLProcedureParameter.IN);

            // This is the only OUT parameter. It is registered with a null value and read back by
            // the same name once the call has run.
            pl.setParameter(SQLProcedureParameter.STRING, "p_url_to_oracle",
                            null, SQLProcedureParameter.OUT);

            PrcRecordSet prs = new PrcRecordSet("qfnd_web_sec_pkg.get_url_to_oracle(" +
                                                pl.getQuestionStr() + ")", pl,
                                                conn);

            // The out value is read from the record set right after it is built, with no separate
            // execute step in between.
            url = PubFunc.toTrim(prs.getOutMessage("p_url_to_oracle"));

            log.info("url>>>>>>>>>>>>>>is:"+url);

        } catch (Exception ex) {
            log.error("execute() Exception", ex);
            ex.printStackTrace();
        } finally {
            // Runs on both the success and the failure path, including when create() failed and
            // conn is still null.
            SQLConnection.closeConn(conn);
        }

        return url;
    }


}
