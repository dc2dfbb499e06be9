/*
 * Loads the readers of one contract header through the get_contract_reader_info procedure and
 * turns each returned row into a ContractForReaderVo. The record set and the row count reported by
 * the procedure are kept on the object. getPrcRecordSet and getRecortCount therefore reflect the
 * last listContractReader call.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractForReaderVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractReaderList extends OAObjectList
{
private Log log =LogFactory.getLog(ContractReaderList.class);
private PrcRecordSet prcRecordSet=null;
/**
 * Keeps its previous value when the procedure returns no message list.
 */
private int recortCount=0;
public PrcRecordSet getPrcRecordSet()
{
	return prcRecordSet;
}
public int getRecortCount()
{
	return recortCount;
}
/**
 * Sends the header id as the only IN parameter, followed by four OUT parameters. The rows come
 * from the PrcRecordSet built from the call, the first OUT gives the count, and the third is only
 * logged.
 */
public List listContractReader(ContractForReaderVo contractForReaderVo,Profile profile) throws Exception
{    
	List list = new ArrayList();
	StringBuffer sql= new StringBuffer (" qpo_contract_pkg.get_contract_reader_info(?,?,?,?,?)");
	String sql2="";
	SQLProcedureMessageList procMessageList=null;
	try
	{    
	SQLProcedureParameterList parameterList=new SQLProcedureParameterList();
	parameterList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(contractForReaderVo.getContractHeaderId()),SQLProcedureParameter.IN);
	parameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
	parameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
	parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
	parameterList.setParameter(SQLProcedureParameter.OBJECT,null,SQLProcedureParameter.OUT);
	log.info("................................");
	prcRecordSet=new PrcRecordSet(sql.toString(), parameterList);
	procMessageList=prcRecordSet.procedureMessageList;
	
	
	setPrcRecordSet(prcRecordSet);
	// An empty record set gives an empty list, but the count below is still read.
	if(prcRecordSet.size()>0)
	{        	
		for (int i=0;i<prcRecordSet.size();i++)
		{
		log.info("size is.........."+prcRecordSet.size());	
		PrcRecord prcrecord=(PrcRecord)prcRecordSet.get(i);
			ContractForReaderVo vo=new ContractForReaderVo();
			// Columns map onto VO fields: LAST_NAME becomes the reader name, header and reader ids
			// go through PubFunc.toLong, and person id is kept as trimmed text.
			vo.setContractHeaderId(PubFunc.toLong(prcrecord.getValue("contract_header_id")));
		vo.setEndDateActive(prcrecord.getValue("end_date"));
		vo.setPersonId(PubFunc.toTrim(prcrecord.getValue("person_id")));
		vo.setReaderName(prcrecord.getValue("LAST_NAME"));
		vo.setRemark(prcrecord.getValue("remark"));
		vo.setReaderId(PubFunc.toLong(prcrecord.getValue("reader_id")));
		vo.setStartDateActive(prcrecord.getValue("start_date"));
		list.add(vo);	
		}
		
	}
	if(procMessageList!=null)
	{
	SQLProcedureMessage message= procMessageList.getMessage(0);	
	SQLProcedureMessage message2=procMessageList.getMessage(2);
	log.info("msg:"+message2.getMessage());
	// A blank count becomes "0", so parseInt gives 0. A non-numeric count throws
	// NumberFormatException, which the catch prints and rethrows.
	sql2=message.getMessage();
	if(PubFunc.toTrim(sql2).equals(""))
	{		
		sql2="0";
	}
	
		setRecortCount(Integer.parseInt(sql2));	
	
	}
	return list;
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
		throw ex;
	}
}
public void setPrcRecordSet(PrcRecordSet prcRecordSet)
{
	this.prcRecordSet=prcRecordSet;
}
public void setRecortCount(int recortCount)
{
	this.recortCount=recortCount;
}
	
}
