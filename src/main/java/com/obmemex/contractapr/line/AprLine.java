/*
 * Writes contract approval lines through stored procedures of qpo_contract_apr_pkg over a shared
 * SQLExcute connection. tranAprLineNoProcess runs the delete, insert and update steps in that
 * order. insertAprLine and updateAprLine both filter rows and send each kept row to putAprLine,
 * which calls put_line_info, while deleteAprLine calls del_contract_apr_line for one line. A
 * procedure counts as successful only when its first returned message trims to "0", and its second
 * message is stored in oraMsg. Only delAprLine(array, profile) opens, commits, rolls back and
 * closes its own SQLExcute; the other methods never commit or roll back, leaving that to their
 * caller.
 */
package com.obmemex.contractapr.line;

import com.obmemex.contractapr.ContractAprLineVo;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AprLine  extends OAObject
{
    /**
     * Last procedure message text. insertAprLine and updateAprLine append a failing-row notice to
     * it, so that notice follows whatever the previous call left here.
     */
    private String oraMsg;

    private static Log log = LogFactory.getLog(AprLine.class);

    protected void iniObject(SQLRecordSet rrs)
        throws Exception
    {
    }

    public ContractAprLineVo AprLineDetail(
            ContractAprLineVo dmiLineVo,
            Profile profile)
    {
        ContractAprLineVo tempDmiVo = new ContractAprLineVo();
        return tempDmiVo;
    }

    private boolean delAprLine(ContractAprLineVo dmiLineVo, Profile profile, SQLExcute sc)
    {
        boolean bool = false;

        return bool;
    }

    public boolean delAprLine(
            ContractAprLineVo[] dmiLineVos,
            Profile             profile) throws Exception
    {
        // Owns its SQLExcute: it commits only when deleteAprLineNoProcess returns true, and rolls
        // back when it returns false or throws. A rollback failure is only printed, so the
        // original exception still propagates, and the connection is closed in finally on every
        // path.
        SQLExcute sc = null;
        boolean ifSuccess = false;
        try
        {
            sc = new SQLExcute();
            ifSuccess = deleteAprLineNoProcess(dmiLineVos, profile, sc);
            if (!ifSuccess)
            {
                sc._rollback();
                return false;
            }
            sc._commit();

        }
        catch (Exception e)
        {
            try
            {
                if (sc != null)
                    sc._rollback();
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
            
            e.printStackTrace();
            throw e;
        }
        finally
        {
            try
            {
                if (sc != null)
                {
                    sc.close();
                    sc =null;
                }
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }


        return ifSuccess;
    }

    public boolean deleteAprLine(
            ContractAprLineVo dmiLineVo,
            Profile             profile, SQLExcute sc) throws Exception {
        boolean ifSuccess = false;
        // Five placeholders: org id and header id, both taken from the VO, then three outputs.
        // Unlike putAprLine, the org id here is not read from the profile.
        String prc = " qpo_contract_apr_pkg.del_contract_apr_line(?,?,?,?,?)";

        SQLProcedureMessageList messageList = null;
        try
        {
            SQLProcedureParameterList params = new SQLProcedureParameterList();
            params.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(dmiLineVo.getOrgId()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(dmiLineVo.getHeaderId()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.INTEGER , null, SQLProcedureParameter.OUT);
            params.setParameter(SQLProcedureParameter.STRING , null, SQLProcedureParameter.OUT);
            params.setParameter(SQLProcedureParameter.INTEGER , null, SQLProcedureParameter.OUT);
            // The boolean returned by execProcedure is not checked here; success depends only on
            // the returned messages.
            sc.execProcedure(prc, false, params);
            messageList = sc.callReturnMessageList;
            // Message 0 is the status and message 1 the text. Only a status that trims to "0"
            // counts as success, and a null message list leaves ifSuccess false and oraMsg
            // unchanged.
            if (messageList != null)
            {
                SQLProcedureMessage messageStatus = messageList.getMessage(0);
                SQLProcedureMessage messageText = messageList.getMessage(1);
                setOraMsg(messageText.getMessage());
                if (PubFunc.toTrim(messageStatus.getMessage()).equals("0"))
                {
                    ifSuccess = true;
                }
            }

        } catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }

        return ifSuccess;
    }

    public boolean deleteAprLineNoProcess(
            ContractAprLineVo[] dmiLineVos,
            Profile             profile, SQLExcute sc) throws Exception
    {
        boolean ifSuccess = false;

        try
        {
            if (sc == null)
                sc = new SQLExcute();
            // A null or empty array is a failure here, with a no-records message, unlike
            // insertAprLine and updateAprLine, which return true for it. This is why
            // tranAprLineNoProcess checks for it before calling.
            if (dmiLineVos == null || dmiLineVos.length <= 0)
            {
                setOraMsg("没有可删除的记录!");
                return false;
            }
            // Elements are processed in order, and the loop stops at the first false result;
            // earlier deletions already run on sc are not undone here.
            for (int i = 0; i < dmiLineVos.length; i++)
            {
                ifSuccess = delAprLine(dmiLineVos[i], profile, sc);
                if (!ifSuccess)
                    return false;
            }


        } catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }

        return true;
    }

    public String getOraMsg()
    {
        return oraMsg;
    }

    public boolean insertAprLine(
            ContractAprLineVo[] dmiLineVos,
            Profile             profile, SQLExcute sc) throws Exception
    {
    	boolean ifSuccess = false;
    	try{
    		if(dmiLineVos != null && dmiLineVos.length > 0){
    			for (int i = 0; i< dmiLineVos.length; i++) {
    				// A row is written only if it has a non-blank item description, quantity and
    				// unit, and at least one of price1 to price4 (price5 is not checked). Rows
    				// failing this test are skipped without error.
    				if(
    						!PubFunc.toTrim(dmiLineVos[i].getItemDesc()).equals("") &&
    						(!PubFunc.toTrim(dmiLineVos[i].getPrice1()).equals("") ||
    								!PubFunc.toTrim(dmiLineVos[i].getPrice2()).equals("") || !PubFunc.toTrim(dmiLineVos[i].getPrice3()).equals("") || !PubFunc.toTrim(dmiLineVos[i].getPrice4()).equals(""))  &&
    								!PubFunc.toTrim(dmiLineVos[i].getQuantity()).equals("") && !PubFunc.toTrim(dmiLineVos[i].getUnit()).equals("") 	
    								
    				  ) {
    					ifSuccess = putAprLine(dmiLineVos[i], profile, sc);
    					if(!ifSuccess){
    						// The 1-based row number is appended to the procedure's text; for
    						// example, a failure on the third element adds 第3行记录出错!. Rows already
    						// written on sc stay for the caller to commit or roll back.
    						setOraMsg(getOraMsg()+"第"+(i+1)+"行记录出错!");
    						return false;
    					}
    				}
    			}
    		}else
    		{
    			// Null or empty input counts as success, so tranAprLineNoProcess can pass an empty
    			// insert list.
    			return true;
    		}
    	}catch (Exception e){
    		e.printStackTrace();
    		throw e;
    	}
    	return true;
    }

    private boolean putAprLine(ContractAprLineVo dmiLineVo, Profile profile, SQLExcute sc) throws Exception
    {
        boolean ifSuccess = false;

        // Twenty placeholders: eighteen inputs in the order registered below, then a status output
        // and a message output.
        String prc = " qpo_contract_apr_pkg.put_line_info(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        SQLProcedureMessageList messageList = null;
        try
        {
            SQLProcedureParameterList params = new SQLProcedureParameterList();
            // The header id comes from the VO, but the organisation comes from the profile's
            // operating org.
            params.setParameter(SQLProcedureParameter.INTEGER, PubFunc.toTrim(dmiLineVo.getHeaderId()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.INTEGER, PubFunc.toTrim(profile.getOpOrgID()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(dmiLineVo.getIsProvineType()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(dmiLineVo.getCategoryId()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(dmiLineVo.getItemId()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING , PubFunc.toTrim(dmiLineVo.getItemCode()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING , PubFunc.toTrim(dmiLineVo.getItemDesc()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING , PubFunc.toTrim(dmiLineVo.getReqDesc()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING , PubFunc.toTrim(dmiLineVo.getUnit()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING , PubFunc.toTrim(dmiLineVo.getQuantity()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING , PubFunc.toTrim(dmiLineVo.getPrice1()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING , PubFunc.toTrim(dmiLineVo.getPrice2()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING , PubFunc.toTrim(dmiLineVo.getPrice3()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING , PubFunc.toTrim(dmiLineVo.getPrice4()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.STRING , PubFunc.toTrim(dmiLineVo.getPrice5()), SQLProcedureParameter.IN);
            // The remark is trimmed with toTrim as the other fields are.
            params.setParameter(SQLProcedureParameter.STRING , PubFunc.toTrim(dmiLineVo.getRemark()), SQLProcedureParameter.IN);

            // User and responsibility ids are converted with String.valueOf rather than trimmed.
            params.setParameter(SQLProcedureParameter.INTEGER , String.valueOf(profile.getUserID()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.INTEGER , String.valueOf(profile.getRespID()), SQLProcedureParameter.IN);
            params.setParameter(SQLProcedureParameter.INTEGER , null, SQLProcedureParameter.OUT);
            params.setParameter(SQLProcedureParameter.STRING , null, SQLProcedureParameter.OUT);
            // If execProcedure itself reports failure, the method returns false before reading any
            // messages, so oraMsg keeps its previous text.
            ifSuccess = sc.execProcedure(prc, false, params);
            if (!ifSuccess)
                return false;
            // Reset so that success from here on depends only on the status message.
            ifSuccess = false;
            messageList = sc.callReturnMessageList;
            if (messageList != null)
            {
                // A status of "0" means success; the text message replaces oraMsg in either case.
                SQLProcedureMessage messageStatus = messageList.getMessage(0);
                SQLProcedureMessage messageText = messageList.getMessage(1);
                setOraMsg(messageText.getMessage());
                if (PubFunc.toTrim(messageStatus.getMessage()).equals("0"))
                {
                    ifSuccess = true;
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }


        return ifSuccess;
    }

    public void setOraMsg(String str)
    {
        this.oraMsg = str;
    }

    /**
     * The order is delete, then insert, then update, stopping at the first failure. Commit and
     * rollback are left to whoever owns sc. A null or empty delDmiLineVos skips the delete step.
     */
    public boolean tranAprLineNoProcess(
            ContractAprLineVo[] inDmiLineVos,
            ContractAprLineVo[] upDmiLineVos,
            ContractAprLineVo[] delDmiLineVos,
            Profile profile, SQLExcute sc) throws Exception
    {
        boolean ifSuccess = false;
        boolean ifInsertSuccess = false;
        boolean ifUpdateSuccess = false;
        boolean ifDeleteSuccess = false;
        try
        {
            // The guard keeps an absent delete list from failing the whole transaction, since
            // deleteAprLineNoProcess returns false for it.
            ifDeleteSuccess = (delDmiLineVos == null || delDmiLineVos.length <= 0) || deleteAprLineNoProcess(delDmiLineVos, profile, sc);
            if (!ifDeleteSuccess)
                return false;
            // Null or empty insert and update lists succeed without calling any procedure.
            ifInsertSuccess = insertAprLine(inDmiLineVos, profile, sc);
            if (!ifInsertSuccess)
                return false;
            ifUpdateSuccess = updateAprLine(upDmiLineVos, profile, sc);
            if (!ifUpdateSuccess)
                return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }

        // This is reached only when all three steps returned true, so ifSuccess is always true at
        // this point.
        ifSuccess = (ifInsertSuccess && ifUpdateSuccess
                && ifDeleteSuccess) ? true : false;

        return ifSuccess;
    }

    public boolean updateAprLine(
            ContractAprLineVo[] dmiLineVos,
            Profile             profile, SQLExcute sc) throws Exception
    {
        boolean ifSuccess = false;
        try{
            if(dmiLineVos != null && dmiLineVos.length > 0){
                for (int i = 0; i< dmiLineVos.length; i++) {
                    // The row filter is the same as in insertAprLine, and kept rows go to the same
                    // put_line_info procedure. This method differs only by logging each kept row
                    // with its 1-based number.
                    if(
                            !PubFunc.toTrim(dmiLineVos[i].getItemDesc()).equals("") &&
                            (!PubFunc.toTrim(dmiLineVos[i].getPrice1()).equals("")
                                    || !PubFunc.toTrim(dmiLineVos[i].getPrice2()).equals("") || !PubFunc.toTrim(dmiLineVos[i].getPrice3()).equals("") || !PubFunc.toTrim(dmiLineVos[i].getPrice4()).equals(""))  &&
                                    !PubFunc.toTrim(dmiLineVos[i].getQuantity()).equals("") && !PubFunc.toTrim(dmiLineVos[i].getUnit()).equals("") 	

                    ) {
                        log.info((i+1)+"条记录可以插入...........");
                        ifSuccess = putAprLine(dmiLineVos[i], profile, sc);
                        if(!ifSuccess){
                            setOraMsg(getOraMsg()+"第"+(i+1)+"行记录出错!");
                            return false;
                        }
                    }
                }
            }else
            {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }
        return true;
    }
}
