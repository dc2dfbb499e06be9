/*
 * Fetches a document server's connection details by calling procedures in qfnd_doc_servers_pkg and
 * copying their OUT values into a new FileFullVo. getDocServ asks for the current server, and
 * getServInfo asks for the server whose id is in the given VO. Each method opens and closes its
 * own SQLExcute. Each returns null when the call produces no message list. Rows loaded through the
 * base class set nothing here, because iniObject is empty.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.FileFullVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

public class DocServer extends OAObject {
/**
 * Only the accessors touch this field; neither procedure call sets it.
 */
private String oraMsg="";

/**
 * All seven parameters are OUT. Messages 0 to 4 become server id, IP address, user name, password
 * and FTP path, and the last two are not read.
 */
public FileFullVo getDocServ(FileFullVo vo,Profile profile)throws Exception
{    
	FileFullVo fileFullVo=null;
	StringBuffer sql=new StringBuffer(" qfnd_doc_servers_pkg.get_current_server(?,?,?,?,?,?,?)");
	SQLExcute se=null;
	try
	{
		se=new SQLExcute();
		SQLProcedureParameterList parameterList=new SQLProcedureParameterList();
		parameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
		parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
		parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
		parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
		parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
		parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
		parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
		se.execProcedure(sql.toString(),true,parameterList);		
		SQLProcedureMessageList procedureMessageList=se.callReturnMessageList;		
		if(procedureMessageList!=null)
		{
			fileFullVo=new FileFullVo();
	     // Server id is converted with PubFunc.toLong; the other values are kept as trimmed text.
	     fileFullVo.setServerId(PubFunc.toLong((procedureMessageList.getMessage(0).getMessage())));
		  fileFullVo.setIpAddress(PubFunc.toTrim(procedureMessageList.getMessage(1).getMessage()));
		  fileFullVo.setUserName(PubFunc.toTrim(procedureMessageList.getMessage(2).getMessage()));
		  fileFullVo.setPassword(PubFunc.toTrim(procedureMessageList.getMessage(3).getMessage()));
		  fileFullVo.setFtpPath(PubFunc.toTrim(procedureMessageList.getMessage(4).getMessage()));
		}						
	}
	catch (Exception ex)
	{			
		ex.printStackTrace();	
		throw ex;
	}
	finally
	{
		// The null check covers the case where the SQLExcute constructor threw before se was
		// assigned.
		if (se!= null)
		{
			se.close();
		}
	}	
	return fileFullVo;
}
public String getOraMsg()
{
	return oraMsg;
}
/**
 * The server id is the only IN parameter, and message indexes count only the six OUT parameters.
 * Messages 0 to 3 fill IP address, user name, password and FTP path, and the last two are not
 * read. The server id is not copied into the result.
 */
public FileFullVo getServInfo(FileFullVo vo, Profile profile)
        throws Exception {
    FileFullVo fileFullVo = null;
    StringBuffer sql = new StringBuffer(
            " qfnd_doc_servers_pkg.get_server_info(?,?,?,?,?,?,?)");
    SQLExcute se = null;

    try {
        se = new SQLExcute();

        SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
        parameterList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(vo.getServerId()),SQLProcedureParameter.IN);
        parameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
        parameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
        parameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
        parameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
        parameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
        parameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
        se.execProcedure(sql.toString(), true, parameterList);

        final SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;

        if (procedureMessageList != null) {
            fileFullVo = new FileFullVo();
            fileFullVo.setIpAddress(PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage()));
            fileFullVo.setUserName(PubFunc.toTrim(procedureMessageList.getMessage(1).getMessage()));
            fileFullVo.setPassword(PubFunc.toTrim(procedureMessageList.getMessage(2).getMessage()));
            fileFullVo.setFtpPath(PubFunc.toTrim(procedureMessageList.getMessage(3).getMessage()));
        }
    } catch (Exception ex) {
        ex.printStackTrace();
        throw ex;
    } finally {
        if (se != null) {
            se.close();
        }
    }

    return fileFullVo;
} //end @getServInfo
/**
 * Left empty, so records loaded through the base class set no fields on this object.
 */
protected void iniObject (SQLRecordSet rs)throws Exception
{
}
public void setOraMsg(String oraMsg)
{
	this.oraMsg=oraMsg;
}
}
