/*
 * Loads the annexes of one contract header through get_contract_annex_info and turns each returned
 * row into a ContractAnnexVo. Each annex gets a local download path and an FTP URL built from its
 * document server details. The record set and the count from the first procedure message are
 * stored in fields, so the getters reflect the most recent listConAnnex call. Errors are printed
 * and swallowed, so callers get whatever list was built before a failure.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractAnnexVo;
import com.obmemex.contract.FileFullVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.FileUtils;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractAnnexList extends OAObjectList{

  private Log log = LogFactory.getLog(ContractAnnexList.class);

  private PrcRecordSet prcRecordSet = null;

  private final String SEPARATOR="/";

  /**
   * Total taken from the procedure's first message rather than the list size; it keeps its
   * previous value when that message cannot be parsed.
   */
  private int recortCount = 0;

  public PrcRecordSet getPrcRecordSet() {
    return prcRecordSet;
  }

  public int getRecortCount() {
    return recortCount;
  }

  /**
   * Never throws: on any failure it returns the annexes collected so far, which is an empty list
   * if the query itself failed.
   */
  public List listConAnnex(ContractAnnexVo convo, Profile profile){

    ContractAnnexVo annexVo = null;
    List annexList = new Vector();

    StringBuffer psql = new StringBuffer();
    SQLProcedureMessageList pmlist = null;

    String annexdownloadpath="";
    psql.append(" QPO_CONTRACT_PKG.get_contract_annex_info(?,?,?,?,?)");

    try{
      // If reading either property throws, the catch skips the fixed override as well, so the path
      // stays "" and every download path then begins with the separator.
      annexdownloadpath=FileUtils.getPropertyValue("config/elisconfig.properties","conAnnexBaseDir") +
			 FileUtils.getPropertyValue("config/elisconfig.properties","conAnnexFileDir");

      // the configured path is overridden by a fixed one
      annexdownloadpath="/temp/";
    }catch(IOException ex){
      ex.printStackTrace();
    }

    try {
      SQLProcedureParameterList list = new SQLProcedureParameterList();
      log.info("header id is..........." + PubFunc.toTrim(convo.getContract_HeaderId()));
      list.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(convo.getContract_HeaderId()),
                        SQLProcedureParameter.IN);
      list.setParameter(SQLProcedureParameter.INTEGER,null,
                        SQLProcedureParameter.OUT);
      list.setParameter(SQLProcedureParameter.INTEGER,null,
                        SQLProcedureParameter.OUT);
      list.setParameter(SQLProcedureParameter.STRING,null,
                        SQLProcedureParameter.OUT);
      list.setParameter(SQLProcedureParameter.OBJECT,
                        null,
                        SQLProcedureParameter.OUT);

		  // Constructing the PrcRecordSet runs the procedure; the message list is read from it
		  // afterwards.
		  prcRecordSet = new PrcRecordSet(psql.toString(), list);
      pmlist = prcRecordSet.procedureMessageList;

      setPrcRecordSet(prcRecordSet);

      if (prcRecordSet.size() > 0) {
        DocServer docServer = new DocServer();
        // A single FileFullVo is shared by all rows; only its server id is set before each
        // getServInfo lookup.
        FileFullVo fileVo = new FileFullVo();
  	    for(int jj=0;jj<(int)prcRecordSet.size();jj++){
          PrcRecord rec = (PrcRecord) prcRecordSet.get(jj);
          annexVo = new ContractAnnexVo();
          annexVo.setAnnexCategoryDesc(rec.getValue("displayed_field"));
          annexVo.setAnnexCategory(PubFunc.toTrim(rec.getValue("annex_category")));
          annexVo.setAnnexDesc(rec.getValue("annex_desc"));
          annexVo.setAnnexName(rec.getValue("annex_name"));
          annexVo.setServId(PubFunc.toLong(rec.getValue("server_id")));

          fileVo.setServerId(annexVo.getServId());
          FileFullVo fileFullVo = docServer.getServInfo(fileVo,profile);

          annexVo.setContract_HeaderId(PubFunc.toLong(rec.getValue("contract_header_id")));
          // With annexdownloadpath "/temp/", header 42 and name "a.pdf", this yields
          // "/temp//42/a.pdf", because the base already ends with a slash.
          annexVo.setAnnexDownLoadPath(annexdownloadpath + SEPARATOR + PubFunc.toTrim(rec.getValue("contract_header_id")) + SEPARATOR + PubFunc.toTrim(rec.getValue("annex_name")));
          StringBuffer buff2 = new StringBuffer();
          String ftppath=null;
          buff2.append("ftp:").append(SEPARATOR).append(SEPARATOR).append(fileFullVo.getUserName()).append(":").append(fileFullVo.getPassword()).append("@").append(fileFullVo.getIpAddress()).append(":").append(com.obmemex.common.FileFtp.FTP_PORT).append(fileFullVo.getFtpPath()).append(annexVo.getContract_HeaderId()).append(SEPARATOR).append(annexVo.getAnnexName());
          ftppath = buff2.toString();
          // Logs the same location with the password replaced by asterisks and without the port.
          log.info("ftp full path is:ftp:" + SEPARATOR + SEPARATOR + fileFullVo.getUserName() + ":****@" + fileFullVo.getIpAddress() + fileFullVo.getFtpPath() + annexVo.getContract_HeaderId() + SEPARATOR + annexVo.getAnnexName());
          annexVo.setFtpDownFullPath(ftppath);
          log.info("...........annexdownloadpath is....." + annexVo.getAnnexDownLoadPath());
          annexVo.setContractAnnexId(PubFunc.toLong(rec.getValue("contract_annex_id")));
          annexList.add(annexVo);
        }
      }
      if (pmlist != null) {
        SQLProcedureMessage pm = pmlist.getMessage(0);
       String temprecortcount = pm.getMessage();
        // A blank count is treated as zero; a non-numeric one makes parseInt throw, which is
        // caught below and leaves recortCount unchanged.
        if(PubFunc.toTrim(temprecortcount).equals("") ){
          temprecortcount="0";
        }
        setRecortCount(Integer.parseInt(temprecortcount));
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return annexList;
  }

    public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
        this.prcRecordSet = prcRecordSet;
    }

    public void setRecortCount(int recortCount) {
        this.recortCount = recortCount;
    }
}
