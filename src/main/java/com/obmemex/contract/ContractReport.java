/*
 * Asks the procedure qpo_contract_print_pkg.get_report_url for a report URL that matches a
 * contract header's search fields. getContractReportUrl sends eleven trimmed header values and a
 * fixed "N" as IN arguments, plus one OUT string. It returns the first returned message as the URL
 * and closes its SQLExcute whether or not the call succeeds.
 */
package com.obmemex.contract;

import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractReport
{
  private Log log = LogFactory.getLog(com.obmemex.contract.ContractReport.class);

  public String getContractReportUrl(ContractHeaderVo conHeader, Profile prof) throws Exception
  {
    // Stays empty when the call returns no message list.
    String reportUrl = "";
    
    // Thirteen placeholders for the thirteen parameters registered below, in the same order:
    // eleven header fields, then the fixed flag, then the OUT value.
    String proName = "qpo_contract_print_pkg.get_report_url(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    SQLProcedureParameterList proParaList = new SQLProcedureParameterList();
    SQLExcute se = null;
    try {
      se = new SQLExcute();

      // Each header value goes through PubFunc.toTrim before it is bound.
      proParaList.setParameter(SQLProcedureParameter.STRING, 
    		  PubFunc.toTrim(conHeader.getOrgID()), 
    		  SQLProcedureParameter.IN);
      proParaList.setParameter(SQLProcedureParameter.STRING, 
    		  PubFunc.toTrim(conHeader.getContractNum()), 
    		  SQLProcedureParameter.IN);
      proParaList.setParameter(SQLProcedureParameter.STRING, 
    		  PubFunc.toTrim(conHeader.getDescription()), 
    		  SQLProcedureParameter.IN);
      proParaList.setParameter(SQLProcedureParameter.STRING, 
    		  PubFunc.toTrim(conHeader.getSignCo()), 
    		  SQLProcedureParameter.IN);
      proParaList.setParameter(SQLProcedureParameter.STRING, 
    		  PubFunc.toTrim(conHeader.getSignDateFrom()), 
    		  SQLProcedureParameter.IN);
      proParaList.setParameter(SQLProcedureParameter.STRING, 
    		  PubFunc.toTrim(conHeader.getSingDateTo()), 
    		  SQLProcedureParameter.IN);
      proParaList.setParameter(SQLProcedureParameter.STRING, 
    		  PubFunc.toTrim(conHeader.getContractCategory()), 
    		  SQLProcedureParameter.IN);
      proParaList.setParameter(SQLProcedureParameter.STRING, 
    		  PubFunc.toTrim(conHeader.getCreatedBy()), 
    		  SQLProcedureParameter.IN);
      proParaList.setParameter(SQLProcedureParameter.STRING, 
    		  PubFunc.toTrim(conHeader.getBuyerID()), 
    		  SQLProcedureParameter.IN);
      proParaList.setParameter(SQLProcedureParameter.STRING, 
    		  PubFunc.toTrim(conHeader.getInputName()), 
    		  SQLProcedureParameter.IN);
      proParaList.setParameter(SQLProcedureParameter.STRING, 
    		  PubFunc.toTrim(conHeader.getArchiverStatus()), 
    		  SQLProcedureParameter.IN);
      // The twelfth argument is always "N".
      proParaList.setParameter(SQLProcedureParameter.STRING, 
	   		  "N", 
	   		  SQLProcedureParameter.IN);
      
      // This is the only OUT parameter, and the URL is read from message 0 after the call.
      proParaList.setParameter(SQLProcedureParameter.STRING, 
	   		  null,
	   		  SQLProcedureParameter.OUT);
      
	  se.execProcedure(proName, true, proParaList);
	  
      SQLProcedureMessageList messageList = se.callReturnMessageList;
      
      if (messageList != null) {
        SQLProcedureMessage aSQLProcedureMessage = messageList.getMessage(0);
        reportUrl = aSQLProcedureMessage.getMessage();
      }
    }
    catch (Exception e)
    {
      // The stack trace is printed and the same exception is rethrown, so callers still see the
      // failure and the finally block still runs.
      e.printStackTrace();
      throw e;
    }
    finally
    {
      // Errors from close are swallowed, so they never replace the returned URL or the exception
      // already being thrown.
      try {
        if (se != null) {
          se.close();
          se = null;
        }
      }
      catch (Exception closeException) {
      }
    }
    log.info("reportUrl is:" + reportUrl);
    return reportUrl;
  }
}
