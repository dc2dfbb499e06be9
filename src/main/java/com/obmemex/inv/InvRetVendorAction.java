/*
 * Handles a return-to-vendor request as a Struts action. execute clears the result flags in the
 * session, runs doReturnCheckOut when theAction asks for it, records ok or error, and forwards.
 * doReturnCheckOut does all of its database work on one SQLExcute connection. For each
 * serial-number entry it calls the ret_vendor procedure for each matching receipt distribution and
 * marks those serials, then writes serial-number transactions and submits the return request
 * before committing. A failed procedure call, serial update or transaction write rolls back,
 * closes the connection and returns false; an exception also rolls back and is rethrown to
 * execute.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.oa.security.Profile;
import com.obmemex.po.PoLineDist;
import com.obmemex.po.PoLineDistList;
import com.obmemex.pub.MsgBean;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InvRetVendorAction extends Action {

	public ServletContext context;
	/**
	 * Forward name chosen by execute. It is reset on each call, so a theAction other than
	 * doReturnCheckOut forwards to an empty name.
	 */
	String target = new String("");
	public InvRetVendorAction() {
	}

	//回退领用
	public boolean doReturnCheckOut(ActionForm form,HttpServletRequest request, boolean isUpdate) throws Exception {
		HttpSession session = request.getSession();
		Profile pu = (Profile)session.getAttribute("Profile");
		String sql="";
		String sqlRet="";

		//得到申请单的头记录信息
		String userID=pu.getUserID();
		String opOrgID = pu.getOpOrgID();
		String invOrgID = pu.getInvOrgID();
		String docNum = ((InvRetVendorForm)form).getDocNum();
		String applyDate = ((InvRetVendorForm)form).getApplyDate();
		String subinvName=((InvRetVendorForm)form).getSubinvName();

		//得到申请单的行记录信息
		String[] itemID = ((InvRetVendorForm)form).getItemID();
		String[] sn = ((InvRetVendorForm)form).getSn();
		String[] num = ((InvRetVendorForm)form).getNum();

		boolean bCallRtn = false;
		String  sCallRtn = "";
		SQLExcute se = new SQLExcute();
		SQLProcedureParameterList procedureParameterList = null;
		SQLProcedureMessageList procedureMessageList = null;
		try {

		// 设置全局参数
		OAPubFunc.globalInitialize(se.conn,pu.getUserID(),pu.getRespID(),pu.getRespApplID());
		// 对每个序列号的接收分配调用回退供应商过程
		sqlRet="cmcc_inv_apis.ret_vendor( ?,?,?,?,?,?,?,?,?,?,? )";
		// sn runs parallel to itemID and num, and each entry is a comma-separated serial list, so
		// "A1,A2" is handled as two serials. Null or empty entries are skipped here but still go
		// into the transaction arrays below.
		for (int i=0; i<sn.length; i++)
		{
			if (sn[i] != null && !sn[i].equals(""))
			{
				String[] _sn = PubFunc.split(sn[i],",");
				// A null result skips both the procedure calls and the status update for this
				// entry.
				PoLineDistList poLineDistList = PoLineDistList.getMobileRcvDistIDListNum(_sn,docNum);
				if(poLineDistList != null)
				{
					int j=0;
					PoLineDist poLineDist = null;
                    MsgBean.debugPrint("\n 处理序列号："+sn[i]);
					MsgBean.debugPrint( "\n poLineDistList.size()=" + poLineDistList.size() );
					for (j=0; j<poLineDistList.size(); j++)
					{

						poLineDist = poLineDistList.getPoLineDist(j);
						// A missing distribution is still sent, with empty IDs and a quantity of
						// 0.
						String serial_no = poLineDist == null ? "" : poLineDist.getValue("SERIAL_NO");
						String poDistID = poLineDist == null ? "" : poLineDist.getPoDistributionID();
						String subInvCode = poLineDist == null ? "" : poLineDist.getValue("SUBINVENTORY_CODE");
						String locatorID = poLineDist == null ? "" : poLineDist.getValue("LOCATOR_ID");
						String retNum = poLineDist == null ? "0" : poLineDist.getValue("QUANTITY_RET");

						MsgBean.debugPrint( "\n sqlRet=" + sqlRet );
						MsgBean.debugPrint( "\n serial_no = " + serial_no );
						MsgBean.debugPrint( "\n poDistID = " + poDistID );
						MsgBean.debugPrint( "\n subInvCode = " + subInvCode );
						MsgBean.debugPrint( "\n locatorID = " + locatorID );
						MsgBean.debugPrint( "\n retNum = " + retNum );

						// A fresh list is built for each call. Parameters are positional, so these
						// eleven must stay in the order of the placeholders in sqlRet: nine
						// inputs, then the error code and message outputs.
						procedureParameterList = new SQLProcedureParameterList();
						procedureParameterList.setParameter(SQLProcedureParameter.STRING,
							poDistID,
							SQLProcedureParameter.IN); //采购分配ID
						procedureParameterList.setParameter(SQLProcedureParameter.STRING,
							subInvCode,
							SQLProcedureParameter.IN); //源划价点编码
						procedureParameterList.setParameter(SQLProcedureParameter.STRING,
							locatorID,
							SQLProcedureParameter.IN); //源货位ID
						procedureParameterList.setParameter(SQLProcedureParameter.STRING,
							applyDate,
							SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.DOUBLE,
							retNum,
							SQLProcedureParameter.IN); //数量
						procedureParameterList.setParameter(SQLProcedureParameter.STRING,
							opOrgID,
							SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING,
							invOrgID,
							SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING,
							userID,
							SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING,
							docNum,
							SQLProcedureParameter.IN);
						procedureParameterList.setParameter(SQLProcedureParameter.STRING,
							null,
							SQLProcedureParameter.OUT); //错误码
						procedureParameterList.setParameter(SQLProcedureParameter.STRING,
							null,
							SQLProcedureParameter.OUT); //错误信息

						bCallRtn = se.execProcedure( sqlRet, false, procedureParameterList );

						// A failed call returns at once, and the rollback on se also undoes the
						// work of earlier iterations.
						if( !bCallRtn )
						{
							se._rollback();
							se.close();
							MsgBean.errorPrint("InvRetVendorAction: "+sqlRet);
							return false;
						}
						else
						{
							procedureMessageList = se.callReturnMessageList;
							if(procedureMessageList != null)
							{
								// The first output is the error code, and "0" is the only success
								// value; the second output is the message text, which is stored in
								// the session under InvRetVendor_errorMsg on failure.
								SQLProcedureMessage message = procedureMessageList.getMessage( 0 );
								MsgBean.debugPrint("\n 第一个返回值："+ message.getMessage());
								if( message != null && message.getMessage( ) != null	&& message.getMessage( ).equals( "0" ) )
								{
									bCallRtn = true;
								}
								else
								{
									bCallRtn = false;
								}
								message = procedureMessageList.getMessage( 1 );
								MsgBean.debugPrint("\n 第二个返回值："+message.getMessage());
								if( message != null &&  message.getMessage( )!=null)
								{
									sCallRtn=message.getMessage( );
								}
								if( !bCallRtn ) //遇到错误，退出
								{
									se._rollback();
									se.close();
									session.removeAttribute( "InvRetVendor_errorMsg");
									session.setAttribute( "InvRetVendor_errorMsg", sCallRtn);
									MsgBean.errorPrint("InvRetVendorAction: "+sqlRet);
									MsgBean.errorPrint("return: "+ bCallRtn);
									MsgBean.errorPrint( sCallRtn );
									return false;
								}
							}
						}
					}

					// Runs once per entry, after all of its distributions succeed, and sets every
					// serial in the entry to quantity 0 and status 6 in one statement.
					sql="update cmcc_item_serial_status set quantity = 0,"+
							" status = 6 where serial_no in (" +PubFunc.arr2Str(_sn)+")";
                    MsgBean.debugPrint("\n 修改cmcc_item_serial_status："+sql);
					if (!se.execSQL(sql,false))
					{
						session.removeAttribute( "InvRetVendor_errorMsg");
						session.setAttribute( "InvRetVendor_errorMsg", "删除序列号操作未成功...");
						MsgBean.errorPrint("InvRetVendorAction:doReturnCheckOut()\n"+sql);
						se._rollback();
						se.close();
						return false;
					}


				}
			}
		}

		//调用writeCmccSNTrans，传递源组织id和源划价点名称
		String paramArrays1[][]=new String[10][itemID.length];
		paramArrays1[0]=itemID; //item_id
		paramArrays1[1]=num; //对应每条行记录的数量
		paramArrays1[2]=itemID; //对应每条行记录
		paramArrays1[3]=sn; //对应每条行记录的序列号

		paramArrays1[6]=null; //源货区id
		paramArrays1[7]=null; //源货位id
		paramArrays1[8]=null; //目标组织id
		paramArrays1[9]=null; //目标划价点名称

		for (int i=0; i<itemID.length; i++)
		{
			paramArrays1[4][i]=invOrgID; //源组织id
			paramArrays1[5][i]=subinvName; //源划价点名称
		}

		// Records the serial-number transactions under type RET for this document on the same
		// connection, so they commit or roll back together with the procedure calls.
		if(!InvTransactionCommon.writeCmccSNTrans(se,"RET",docNum,userID,paramArrays1,null))
		{
			MsgBean.errorPrint("\ncom.pccw.inv.InvRetVendorAction: doReturnCheckOut");
			MsgBean.errorPrint("\n调用writeCmccSNTrans时出错");
			se._rollback();
			se.close();
			return false;
		}

		//提交事务处理请求
		bCallRtn=InvTransactionCommon.submitRetRequest(request,se, invOrgID,"InvRetVendor_errorMsg" );
		if(!bCallRtn)
		{
			MsgBean.errorPrint("\nInvRetVendorAction: doReturnCheckOut: 提交事务处理请求失败！");
			return false;
		}
		se._commit();
		se.close();
		return true;
		} catch (Exception e) {
			se._rollback();
			se.close();
			throw e;
		}
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
			the_init( request, response );
			target = "";
			HttpSession session = request.getSession();
			((InvRetVendorForm)form).reset(request, true);
			try
			{
				// Clears the flags left by an earlier request, so the page sees only this
				// request's isBackFrom and refreshSelf values.
				session.removeAttribute("isBackFrom");
	            //刷新自身
	            session.removeAttribute("refreshSelf");
				session.removeAttribute("okDocNum");
				String theAction = request.getParameter("theAction");
				// doReturnCheckOut is the only action handled; any other value leaves target empty
				// and the flags cleared.
				if( theAction.equals("doReturnCheckOut"))
				{
					target="newDoc";
					//产生回退工单
					if(doReturnCheckOut(form, request,true))
					{
						session.setAttribute("isBackFrom", "ok");
					}
					else
					{
						session.setAttribute("isBackFrom", "error");
					}
					session.setAttribute("refreshSelf", "yes");
				}
			}
			catch(Exception e)
			{
				session.removeAttribute("isBackFrom");
				session.setAttribute("isBackFrom", "error");
				session.removeAttribute("refreshSelf");
				session.setAttribute("refreshSelf", "yes");
				session.removeAttribute("exceptions");
				session.setAttribute("exceptions", e.toString());
				MsgBean.errorPrint(e.toString());
			}
			return mapping.findForward(target);
	}

	public void the_init( HttpServletRequest req, HttpServletResponse resp )
	{
		// Stores the servlet context from the action's servlet on every request.
		context = servlet.getServletContext();
	}

}
