/*
 * Reads and changes the reader rows attached to a contract header. It loads one header's rows
 * through the inherited record-set path, and it writes through stored procedures in
 * QPO_CONTRACT_PKG or plain delete statements. Each public write method opens its own SQLExcute
 * and runs one or more private helpers against it. It commits once at the end, or rolls back on
 * the first failed step or exception, and then closes the SQLExcute. The private helpers
 * putContractReader and delConReader never commit, and they report success only when the
 * procedure's first OUT value trims to "0".
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractForReaderVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractReader extends OAObject
{
   private static final String  CONTRACT_READER="select * from qpo_contract_for_readers where contract_header_id=@contract_header_id@"; 
   /**
    * Action flags go to put_contract_reader as its seventh argument: "A" asks for an insert and
    * "U" for an update.
    */
   private final String INSERT_FLAG="A";
   private final String UPDATE_FLAG="U";
	private Log log=LogFactory.getLog(ContractReader.class);
	private ContractForReaderVo contractForReaderVo=new ContractForReaderVo();
	private String oraMsg="";
	/**
	 * Starts at -1, and only setTransId changes it in this class.
	 */
	private Long transId=new Long(-1);

public ContractReader (String header_id,Profile profile )throws Exception
{
	// The id is parsed to a long and turned back into text before it is put in the query, so " 42
	// " becomes "42" and "4a" throws NumberFormatException before any SQL runs.
	String sql=PubFunc.replace( CONTRACT_READER ,"@contract_header_id@",String.valueOf(Long.parseLong(header_id.trim())));
	log.info("sql is....."+sql);	
	iniObject(sql);
}

public ContractReader()

{
	super();
}
/**
 * Deletes one reader through del_contract_reader on the caller's SQLExcute and does not commit, so
 * the caller controls the transaction.
 */
private boolean delConReader(Long readerId,Profile profile,SQLExcute se)throws Exception
{
	boolean flag=false;
	StringBuffer sql=new StringBuffer(" QPO_CONTRACT_PKG.del_contract_reader(?,?,?)");	
	try
	{	
		SQLProcedureParameterList parameterList=new SQLProcedureParameterList();
		parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(readerId),SQLProcedureParameter.IN);
		parameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
    	parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
		se.execProcedure(sql.toString(),false,parameterList);		
		SQLProcedureMessageList procedureMessageList=se.callReturnMessageList;
		if (procedureMessageList!=null)
		{
			// Message indexes follow the OUT parameters in order: 0 is the integer status and 1 is
			// the text copied into oraMsg, which is stored whether or not the status is "0".
			SQLProcedureMessage message=procedureMessageList.getMessage(0);	
			SQLProcedureMessage message2=procedureMessageList.getMessage(1);	
			this.setOraMsg(message2.getMessage());
			if(PubFunc.toTrim(message.getMessage()).equals("0"))
			{
			flag=true;
			}
			log.info("message is............"+message.getMessage());	
			log.info("message 2  is.........."+message2.getMessage());			
		}
		log.info("................end trans................");
	}
	catch (Exception ex)
	{
		ex.printStackTrace();		
		throw ex;	
	}
	log.info("flag is is......."+flag);	
	return flag;
	
}

/**
 * Deletes each listed header/reader pair with a delete statement, all in one transaction. If
 * execSQL reports false for any statement, the deletes already done in this batch are rolled back.
 * For a null or empty array nothing is deleted, the commit still runs, and the method returns
 * false because flag is never set.
 */
public boolean   delContractReader(ContractForReaderVo[] delVo,Profile profile)throws Exception
{
	boolean flag=false;
	SQLExcute se=null;
	String sql="";
	try
	{
		se=new SQLExcute();
		if(delVo!=null&&delVo.length>0)
		{
		for(int i=0;i<delVo.length;i++)
		{
		sql="delete cpo.qpo_contract_for_readers where contract_header_id="+
				delVo[i].getContractHeaderId()+
				" and reader_id="+
				delVo[i].getReaderId()+
				"";
		log.info("sql:"+sql+"length"+delVo.length+"header id.."+delVo[i].getContractHeaderId()+".."+"reader id.."+delVo[i].getReaderId());
		flag=se.execSQL(sql,false);
		if(!flag)
		{
			se._rollback();
			return false;
		}
		}
	
		}	
		// Reached only when every delete succeeded, so one commit covers the whole batch.
		se._commit();								
	}
	catch (Exception ex)
	{
		se._rollback();
		ex.printStackTrace();
		throw ex;
	}
	finally
	{
		se.close();
	}	
	return flag;
}

/**
 * Unlike delContractReader, a null or empty array returns true without committing anything.
 */
public boolean delReader(Long[] readerId, Profile profile) throws Exception {
	boolean flag = false;
	SQLExcute se = null;

	try {
		se = new SQLExcute();

		if ((readerId != null) && (readerId.length > 0)) {
			for (int i = 0; i < readerId.length; ++i) {
				// Each call uses the same se, so every deletion in the loop belongs to one
				// transaction.
				flag = delConReader(readerId[i], profile, se);

				if (!flag) {
					se._rollback();
					return false;
				}
			}

			se._commit();
			flag = true;
			return flag;
		}

		flag = true;
		return flag;
	} catch (Exception ex) {
		se._rollback();
		ex.printStackTrace();
		throw ex;
	} finally {
		se.close();
	}
}

public ContractForReaderVo getContractForReaderVo()
{
	return contractForReaderVo;
}
public String getOraMsg()
{
	return oraMsg;
}
public Long getTransId()
{
	return transId;
}
/**
 * Takes a loaded row, copies only contract_header_id into the held VO, and keeps every column of
 * the row in the inherited field list.
 */
protected void iniObject (SQLRecordSet rs)throws Exception
{
	try
	{    

		contractForReaderVo.setContractHeaderId(PubFunc.toLong(rs.getString("contract_header_id")));
		this.setContractForReaderVo(contractForReaderVo);
		log.info("end set vo.....................");
		super.setFieldList(new SQLFieldList(rs));				
	}
	catch (Exception ex)
	{
		ex.printStackTrace();
		throw ex;
	}
}

/**
 * A failed insert is rolled back here, and a successful one is committed before it returns.
 */
public boolean insContractReader(ContractForReaderVo contractForReaderVo,Profile profile) throws Exception   
{
	boolean flag=false;	
	SQLRecordSet srs=null;
	SQLExcute se=null;	
	try
	{
		// The record set is created only to lend its connection to SQLExcute.
		srs=new SQLRecordSet();
		se=new SQLExcute(srs.conn);

	flag=	putContractReader(contractForReaderVo,profile,this.INSERT_FLAG,se);
	 
		if(flag)
		{
			se._commit();
			return flag;
		
		}	 
		se._rollback();
		return false;
	}
	catch (Exception ex)
	{
		se._rollback();
		ex.printStackTrace();
		throw ex;
	}
	finally
	{
		se.close();
	}	
}
/**
 * Runs put_contract_reader on the given SQLExcute without committing. The inputs are header id,
 * reader id, person id, start date, end date, remark and the action flag, followed by three OUT
 * parameters. The call succeeds only when the first OUT value trims to "0"; the second is only
 * logged.
 */
private boolean putContractReader(ContractForReaderVo contractForReaderVo,Profile profile,String actionFlag,SQLExcute se)throws Exception
{
	boolean flag=false;
	String sql="QPO_CONTRACT_PKG.put_contract_reader(?,?,?,?,?,?,?,?,?,?)";
	try
	{
		SQLProcedureParameterList parameterList=new SQLProcedureParameterList();
		parameterList.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(contractForReaderVo.getContractHeaderId()),SQLProcedureParameter.IN);
		parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(contractForReaderVo.getReaderId()),SQLProcedureParameter.IN);
		parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(contractForReaderVo.getPersonId()),SQLProcedureParameter.IN);
		parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(contractForReaderVo.getStartDateActive()),SQLProcedureParameter.IN);
		parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(contractForReaderVo.getEndDateActive()),SQLProcedureParameter.IN);
		parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(contractForReaderVo.getRemark()),SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING,actionFlag,SQLProcedureParameter.IN);
		parameterList.setParameter(SQLProcedureParameter.INTEGER,null,SQLProcedureParameter.OUT);
		parameterList.setParameter(SQLProcedureParameter.STRING,null,SQLProcedureParameter.OUT);
		parameterList.setParameter(SQLProcedureParameter.OBJECT,null,SQLProcedureParameter.OUT);		
		se.execProcedure(sql.toString(),false,parameterList);				
		SQLProcedureMessageList procedureMessageList=se.callReturnMessageList;
		if (procedureMessageList!=null)
		{
			SQLProcedureMessage message=procedureMessageList.getMessage(0);			
			if(PubFunc.toTrim(message.getMessage()).equals("0"))
			{
			flag=true;
			}
	  
			log.info("message is............"+message.getMessage());
			log.info("message 2  is.........."+procedureMessageList.getMessage(1).getMessage());

			
		}
	
		
	}
	catch (Exception ex)
	{	
		ex.printStackTrace();
		throw ex;
	}
	return flag;
}
public void setContractForReaderVo(ContractForReaderVo contractForReaderVo)
{
	this.contractForReaderVo=contractForReaderVo;
}
public void setOraMsg(String oraMsg)
{
	this.oraMsg=oraMsg;
}
public void setTransId(Long transId)
{
	this.transId=transId;
}
/**
 * Applies inserts first and then updates, all in one transaction. If any put fails, everything
 * already written in this call is rolled back, including finished inserts when a later update
 * fails.
 */
public boolean transContractReader(ContractForReaderVo[] insVo,ContractForReaderVo[] updateVo,Profile profile)throws Exception
{
	boolean flag=false;
	boolean updateFlag=false;
	boolean insertFlag=false;
	SQLExcute se=null;
		try
	{						
		se=new SQLExcute();
	if(insVo!=null&&insVo.length>0)
	{
	for(int i=0;i<insVo.length;i++)
	{	

		// readers without a person are skipped
		if(PubFunc.toTrim(insVo[i].getPersonId()).equals("")||PubFunc.toTrim(insVo[i].getPersonId()).equals("0"))
		{
			continue;
		}
		
		else
		{
			
			log.info("llllllllllllllllllllllllll");
			
		// Insert rows whose person id is blank or "0" never reach the procedure.
		flag=this.putContractReader(insVo[i],profile,this.INSERT_FLAG,se);
		if(!flag)
		{
			se._rollback();
			return false;
		}
		}
		
	
	}
	insertFlag=true;
	}
	else
	{
		insertFlag=true;
	}

	if(updateVo!=null&&updateVo.length>0)
	{		
	for(int i=0;i<updateVo.length;i++)
	{
	
		// Update rows are not filtered by person id.
		flag=this.putContractReader(updateVo[i],profile,this.UPDATE_FLAG,se);
		if(!flag)
		{
			se._rollback();
			return false;
		}
	
	}
	updateFlag=true;
	}
	else
	{
		updateFlag=true;
	}
	// One commit follows both loops.
	se._commit();
	}
	catch(Exception ex)
	{
		se._rollback();
		ex.printStackTrace();		
		throw ex;
	}
	finally
	{
		se.close();
	}

	// Every path that reaches this line has set both flags, so a finished call always returns
	// true. For example, if insVo holds only rows with person id "0" and updateVo is null, nothing
	// is written and the call still returns true.
	if(updateFlag&&insertFlag)
	{
		flag=true;
	}
	
	return flag;
}
/**
 * Same flow as insContractReader, but it passes UPDATE_FLAG, so the procedure updates instead of
 * inserting.
 */
public boolean updateContractReader(ContractForReaderVo contractForReaderVo,Profile profile) throws Exception
{
	boolean flag=false;	
		SQLRecordSet srs=null;
	SQLExcute se=null;	
	try
	{
		srs=new SQLRecordSet();
		se=new SQLExcute(srs.conn);

	flag=putContractReader(contractForReaderVo,profile,this.UPDATE_FLAG,se);
	
		if(flag)
		{
			se._commit();
			return flag;
		
		}	
		
		se._rollback();
		return false;
	}
	catch (Exception ex)
	{
		se._rollback();
		ex.printStackTrace();
		throw ex;
	}
	finally
	{
		se.close();
	}	
}
}
