/*
 * Deletes the selected lines of one requisition, calling Delete_Lines once per submitted line_id
 * value, all on one connection. The loop stops at the first line whose X_FLAG is not "0", and the
 * whole batch is committed only if the last status read is "0"; otherwise every deletion made so
 * far is rolled back. Success reloads the parent window with the frame page, and failure
 * redisplays the header page by running ReqReportHeaderModify with err_message set.
 */
package com.obmemex.po.req;

import com.obmemex.action.Handler;
import com.obmemex.pub.Jsp;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.sql.SQLConnection;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.net.URLEncoder;
import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReqReportLineDelete extends Handler
{
  private Log log = LogFactory.getLog(ReqReportLineDelete.class);
  public void execute()
  {
     SQLConnection sqlc = new SQLConnection();
     Connection conn = null;
     try
     {
        conn = sqlc.create();
        String p_retcode = "";
        String p_message = "";
        //Get edit header_id
        String header_id = getParam("header_id");
        //get line_id
        String[] line_ids = request.getParameterValues("line_id");
          if (line_ids != null && line_ids.length > 0)
          {
             for (int i=0;i<line_ids.length;i++)
             {
              //delete a line
              SQLProcedureParameterList pl = new SQLProcedureParameterList();
              pl.setParameter(SQLProcedureParameter.STRING,"X_IMPORT_REQUEST_ID",header_id,SQLProcedureParameter.IN);
              pl.setParameter(SQLProcedureParameter.STRING,"X_LINE_NUMBER",line_ids[i],SQLProcedureParameter.IN);
              pl.setParameter(SQLProcedureParameter.STRING,"X_FLAG",null,SQLProcedureParameter.OUT);
              pl.setParameter(SQLProcedureParameter.STRING,"X_MSG",null,SQLProcedureParameter.OUT);
              PrcRecordSet prs = new PrcRecordSet("QPO_REQ_INTERFACE_PKG.Delete_Lines("+pl.getQuestionStr()+")",pl,conn);
              p_retcode =prs.getOutMessage("X_FLAG");
              p_message = prs.getOutMessage("X_MSG");
              // On failure the loop breaks, keeping that line's flag and message. For example,
              // with three ids where the second fails, the third is never called and the rollback
              // below undoes the first.
              if(!p_retcode.equals("0")) break;
             }
          }
          // With no line_id values the loop never runs, so p_retcode stays "" and the else branch
          // rolls back and redisplays the page with an empty message.
          if (p_retcode.equals("0"))
          {
            conn.commit();
            //header_id comes from the request and ends up inside a script string, so encode it
            String url = Jsp.JSP_WEB_ROOT + "/po/req/req_report_frame.jsp?"
                         +"&header_id="+(header_id == null ? null : URLEncoder.encode(header_id,"UTF-8"));
            forward.success(null,"parent.window.location = \""+url+"\";");//reload main page
          }
          else
          {
            sqlc.closeRollback(conn);
            request.setAttribute("err_message",p_message);
            // The header page is rebuilt on the same request, so the remaining lines are reloaded
            // from the database.
            ReqReportHeaderModify p = new ReqReportHeaderModify();
            p.initParameters(request,response);
            p.execute();
          }
     }
     catch (Exception ex)
     {
        sqlc.closeRollback(conn);
        log.error("execute() Exception",ex);
        request.setAttribute("err_message",ex.toString());
        ReqReportHeaderModify p = new ReqReportHeaderModify();
        p.initParameters(request,response);
        p.execute();
     }
     finally{sqlc.closeConn(conn);}
  }
}
