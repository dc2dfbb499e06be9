package com.obmemex.plan.head;

import com.obmemex.oa.security.Profile;
import com.obmemex.plan.PlanHeadVo;
import com.obmemex.plan.PlanLineDetailVo;
import com.obmemex.plan.PlanLineVo;
import com.obmemex.plan.PlanSumVo;
import com.obmemex.plan.detail.PlanDetailList;
import com.obmemex.plan.line.PlanLine;
import com.obmemex.plan.line.PlanLineList;
import com.obmemex.plan.line.PlanTplLineList;
import com.obmemex.pub.PageDispart;
import com.obmemex.pub.PubFunc;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * <p>Title: 系统后台管理系统</p>
 * <p>Description: 计划头管理Action</p>
 */

public class PlanHeadAction extends DispatchAction {
	//上下文中登录用户参数名
	private final String LOGINUSER = "Profile";
	//模版标志
	private final String TEMPLATEFLAG ="Y";	
	

    /**
     * <p>Description: 从模版复制行至计划</p>
     * @param mapping    Action-mapping
     * @param form       ActionForm PlanHeadForm
     * @param request    HttpServletRequest
     * @param response   HttpServletResponse 
     * @return ActionForward
     * @throws Exception
     */      
	public ActionForward copyPlanLine(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		PlanHeadForm plan = (PlanHeadForm)form;
		
		HttpSession session = request.getSession();
		// The profile is read from the session under the name "Profile" and passed unchanged to
		// every data call. It is null when that attribute is absent.
		Profile userprofile = (Profile)session.getAttribute(LOGINUSER);
		//计划头ID
		String sHeadId = PubFunc.toTrim(plan.getHeadId());
		//模版头ID--
		String sTplHeadId = PubFunc.toTrim(plan.getTemplateHeadId());		
		//输出数据结果的描叙信息
		String sMsgStr ="";
		PlanLine oPlanLine = null;
		//模版复制行参数设置
		String[] sLineId = plan.getLineId();
		//定义行为单元用于方法调用参数传递
		PlanLineVo[] oLineVoArray =null;
		PlanHeadVo oHeadVo = null;
		boolean flag=false;
		// The insert runs only when at least one template line was chosen. An empty or missing
		// selection never reaches insertPlanLineBatch.
		if (sLineId!=null && sLineId.length>0){
			 oPlanLine = new PlanLine();
			 oHeadVo = new PlanHeadVo();
			 //计划模版ID
			 oHeadVo.setTempId(PubFunc.toTrim(sTplHeadId));		 
			 oLineVoArray = new PlanLineVo[sLineId.length];
			for (int i=0;i<sLineId.length;i++){
				//构造插入行对象集合
				oLineVoArray[i] = new PlanLineVo();
				//模版行ID号
				oLineVoArray[i].setLineId(PubFunc.toTrim(sLineId[i])); 
				//计划头ID
				oLineVoArray[i].setHeadId(sHeadId);
				//模版头ID
				oLineVoArray[i].setTemplateId(PubFunc.toTrim(sTplHeadId));
			}
			// Every element carries the same head id and template id. Only the line id differs
			// between elements.
			flag = oPlanLine.insertPlanLineBatch(oLineVoArray,userprofile);
		}
		//准备显示页面的结果信息
		sMsgStr = "<script>alert('成功复制行!')</script>";
		if(!flag){
			//未选择行时没有处理对象
			sMsgStr = "<script>alert('复制行失败:"+escapeJs(PubFunc.toTrim(oPlanLine == null ? "" : oPlanLine.getOraMsg()))+"')</script>";
			request.setAttribute("copyLineMsg", sMsgStr);
			// On failure this goes back to the copy page with the same form, so the selected head
			// and template ids are kept. The refreshTree and headId attributes are not set on this
			// path.
			return this.initCopyPlanLine(mapping, plan, request, response);
		}
		request.setAttribute("copyLineMsg", sMsgStr);	
		// These are set only after a successful copy, so the tree is reloaded only when lines were
		// actually added.
		request.setAttribute("refreshTree","true");
		request.setAttribute("headId", sHeadId);
		return this.detailPlanHead(mapping, plan, request, response);
	}
	
	
    /**
     * <p>Description: 汇总月数据</p>
     * @param mapping    Action-mapping
     * @param form       ActionForm PlanHeadForm
     * @param request    HttpServletRequest
     * @param response   HttpServletResponse 
     * @return ActionForward
     * @throws Exception
     */      
	public ActionForward createPlanSum(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		PlanHeadForm plan = (PlanHeadForm)form;
		
		HttpSession session = request.getSession();
		//登录用户信息
		Profile userprofile = (Profile)session.getAttribute(LOGINUSER);	
		
		// PlanSum is created before the branch so that getOraMsg() is available for the failure
		// message whichever branch ran.
		PlanSum oPlanSum = new PlanSum();		
		//计算头ID号
		String sHeadId = PubFunc.toTrim(plan.getHeadId());
		//行ID,可以多个
		String[] sLineId =plan.getSumLineId();
		//录入时间，在JSP页面标识为月数据录入时间
		String sSumMonthNum = PubFunc.toTrim(plan.getSumMonthNum());
		
		//行处理
		PlanLineVo oLineVoArray[] = null;
		//头处理对象
		PlanHeadVo oHeadVo =null;
		//结果信息Msg
		String sMsgStr="";
		//调用结果
		boolean flag =false;
		
		//初始化为汇总成功状态
		sMsgStr ="<script>alert('汇总成功')</script>";
		//如果指定了汇总行,则走此分支
		if(sLineId!=null&& sLineId.length>0){
			//构造行对象
			oLineVoArray = new PlanLineVo[sLineId.length];
			for (int i=0;i<sLineId.length;i++){
				//构造行对象集
				oLineVoArray[i] = new PlanLineVo();
				//计划头ID
				oLineVoArray[i].setHeadId(sHeadId);
				//计划行ID
				oLineVoArray[i].setLineId(sLineId[i]);
				//月数据时间
				oLineVoArray[i].setSumMonth(sSumMonthNum);
			}
			//调用行汇总汇总方法
			flag = oPlanSum.insertSummaryData(oLineVoArray,userprofile);
		}else{
			//初始化计划头
			oHeadVo = new PlanHeadVo();
			//构造查询单据ID条件
			oHeadVo.setHeadId(sHeadId);
			//设置月数据时间
			oHeadVo.setSumMonth(sSumMonthNum);
			//调用汇总数据方法
			flag = oPlanSum.insertSummaryData(oHeadVo, userprofile);
		}
		//显示汇总后处理message
		if(!flag){
			// On failure the user returns to the summary setup page instead of the result list.
			sMsgStr ="<script>alert('汇总失败："+escapeJs(PubFunc.toTrim(oPlanSum.getOraMsg()))+"')</script>";
			request.setAttribute("createPlanMsg", sMsgStr);
			oLineVoArray = null;
			//跳转至初始化页面
			return this.initCreatePlanSum(mapping, plan, request, response);
		}
		request.setAttribute("createPlanMsg",sMsgStr);
		oLineVoArray = null;
		//查询汇总方法
		return this.listPlanSum(mapping, plan, request, response);
	}
	
	
    /**
     * <p>Description: 删除计划行</p>
     * @param mapping    Action-mapping
     * @param form       ActionForm PlanHeadForm
     * @param request    HttpServletRequest
     * @param response   HttpServletResponse 
     * @return ActionForward
     * @throws Exception
     */      
	public ActionForward delPlanLine(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		PlanHeadForm plan = (PlanHeadForm)form;
		
		HttpSession session = request.getSession();
		Profile userprofile = (Profile)session.getAttribute(LOGINUSER);		
		//数据处理结果提示信息
		String sMsgStr = "";
		//页面数据信息头ID
		String sHeadId = PubFunc.toTrim(plan.getHeadId());
		//删除的计划行Id
		String[] sLineId = plan.getDelLineId();
		
		PlanLine oPlanLine = new PlanLine();
		//定义单据行处理对象
		PlanLineVo[] oLineVoArray =null;
		// With no lines selected, oLineVoArray stays null and is still passed to delPlanLineBatch.
		// The outcome then rests on that call's handling of null.
		if(sLineId!=null && sLineId.length>0){
			oLineVoArray = new PlanLineVo[sLineId.length]; 
			for (int i=0;i<sLineId.length;i++){
				//构造计划处理对象
				oLineVoArray[i] = new PlanLineVo();
				//添加父头id
				oLineVoArray[i].setHeadId(sHeadId);
				//添加要删除的行的id
				oLineVoArray[i].setLineId(sLineId[i]);
			}
		}
		//显示信息
		sMsgStr ="<script>alert('删除行成功！')</script>";
		//调用批处理删除方法
		boolean flag = oPlanLine.delPlanLineBatch(oLineVoArray,userprofile);
		//刷新树标志
		request.setAttribute("refreshTree","true");	
		if(!flag){
			//失败之后不允许刷新树
			sMsgStr ="<script>alert('删除行失败:"+escapeJs(PubFunc.toTrim(oPlanLine.getOraMsg()))+"')</script>";
			// refreshTree was already set to true above. It is overwritten here so that a failed
			// delete does not reload the tree.
			request.setAttribute("refreshTree","false");
		}
		request.setAttribute("delPlanLineMsg", sMsgStr);
		// Both outcomes return to the head detail page, so the line list is re-read after the
		// delete.
		return this.detailPlanHead(mapping, plan, request, response);
	}
	
	
    /**
     * <p>Description: 删除月汇总信息</p>
     * @param mapping    Action-mapping
     * @param form       ActionForm PlanHeadForm
     * @param request    HttpServletRequest
     * @param response   HttpServletResponse 
     * @return ActionForward
     * @throws Exception
     */      
	public ActionForward delePlanSum(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		PlanHeadForm plan = (PlanHeadForm)form;
		
		HttpSession session = request.getSession();
		Profile userprofile = (Profile)session.getAttribute(LOGINUSER);
		//参数传递
		//父ID
		String sHeadId = PubFunc.toTrim(plan.getHeadId());
		//行ID集合
		String[] sLineId = plan.getLineId();
		//逻辑项
		String[] sItemId = plan.getItemId();
		//逻辑项描叙信息
		String[] sItemDesc = plan.getItemDesc();
		//汇总明细ID
		String[] sDetailId = plan.getDetailId();
		//是否汇总标记
		String[] sSumFlag = plan.getSumFlag();	
		
		//定义计划汇总参数
		PlanSum oPlanSum = new PlanSum();	
		//计划行对象
		PlanLineVo[] oArrayLineVo = null;
		// The loop length comes from sDetailId alone. The lineId, itemId, itemDesc and sumFlag
		// arrays must be at least as long, or indexing throws ArrayIndexOutOfBoundsException. When
		// no detail ids are sent, a null array is passed to deleteSumDate.
		if (sDetailId!=null && sDetailId.length>0){
			oArrayLineVo = new PlanLineVo[sDetailId.length];
			for(int i=0;i<sDetailId.length;i++){
				oArrayLineVo[i] = new PlanLineVo();
				// 传入计划行
				oArrayLineVo[i].setLineId(PubFunc.toTrim(sLineId[i]));
				//传入逻辑项
				oArrayLineVo[i].setItemId(PubFunc.toTrim(sItemId[i]));
				//逻辑项描叙
				oArrayLineVo[i].setItemDesc(PubFunc.toTrim(sItemDesc[i]));
				//传入计划头
				oArrayLineVo[i].setHeadId(sHeadId);
				// 传入汇总DetailId
				oArrayLineVo[i].setSumDetailId(PubFunc.toTrim(sDetailId[i]));
				//传入是否汇总标记
				oArrayLineVo[i].setSumFlag(PubFunc.toTrim(sSumFlag[i]));
			}
		}
		//显示信息一般情况下成功后进行很示消息的展示
		String sMsgStr = "<script>alert('删除记录成功！');</script>";
		//调用方法
		boolean flag =oPlanSum.deleteSumDate(oArrayLineVo, userprofile);
		// Success and failure both fall through to the same summary list. Only the message text
		// differs.
		if(!flag){
			sMsgStr ="<script>alert('删除记录失败："+escapeJs(PubFunc.toTrim(oPlanSum.getOraMsg()))+"');</script>";
		}
		//设置展示信息
		request.setAttribute("delPlanSumMsg", sMsgStr);
		// The summary list is rebuilt from the head id and month still in the form, so the page
		// shows what remains after the delete.
		return listPlanSum(mapping, plan, request, response);
	}

	
    /**
     * <p>Description: 查看计划头明细信息及其旗下行信息</p>
     * @param mapping    Action-mapping
     * @param form       ActionForm PlanHeadForm
     * @param request    HttpServletRequest
     * @param response   HttpServletResponse 
     * @return ActionForward
     * @throws Exception
     */  
	public ActionForward detailPlanHead(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		PlanHeadForm plan = (PlanHeadForm)form;
		
		HttpSession session = request.getSession();
		Profile userprofile = (Profile)session.getAttribute(LOGINUSER);	
		//参数接收
		//头ID
		String sHeadId = PubFunc.toTrim(plan.getHeadId());
		//pojo类
		PlanHead oHead = new PlanHead();
		//Vo类
		PlanHeadVo oHeadVo = new PlanHeadVo();
		//单据头赋值
		oHeadVo.setHeadId(sHeadId);
		PlanHeadVo oResultHeadVo= oHead.detailPlanHead(oHeadVo, userprofile);
		//返回头结果集
		plan.setHeadVo(oResultHeadVo);
		
		//构造查询计划行的行对象
		PlanLineVo oLineVo = new PlanLineVo();	
		//行查询条件：单据头id
		oLineVo.setHeadId(sHeadId);
		PlanLineList oPlanLineList = new PlanLineList();
		int initNum = 0;
		// initNum is the 1-based start row. For example, page 3 with page size 10 gives (3-1)*10+1
		// = 21. A page number below 1 leaves it at 0.
		if(plan.getPageNum()>=1)
			initNum =(plan.getPageNum()-1) * plan.getPageSize()+1;
		//结果集
		List list = oPlanLineList.listPlanLine(oLineVo, userprofile, initNum, -1);
		//统计总数
		if(list!=null && list.size()>0){
			// recordCount is only updated when rows come back. An empty result keeps whatever
			// count the form already held. The count is the size of the returned list, taken from
			// initNum onward with -1 passed in place of a page size.
			plan.setRecordCount(list.size());
		}
		// The page bar is built after recordCount is set, so it reflects this query's count.
		request.setAttribute("pageView",(Object)com.obmemex.pub.PageDispart.pageShow(plan.getPageNum(), plan.getPageSize(), plan.getRecordCount()));
		//数据回输给页面
		plan.setLineList(list);
		return mapping.findForward("detailPlanHead");
	}
	
    /**
     * <p>Description: 查看模版明细信息及其旗下明细行信息</p>
     * @param mapping    Action-mapping
     * @param form       ActionForm PlanHeadForm
     * @param request    HttpServletRequest
     * @param response   HttpServletResponse 
     * @return ActionForward
     * @throws Exception
     */    
	public ActionForward detailTemplate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		PlanHeadForm plan = (PlanHeadForm) form;

		HttpSession session = request.getSession();
		Profile userprofile = (Profile) session.getAttribute(LOGINUSER);
		//模版头ID
		String sHeadId = PubFunc.toTrim(plan.getHeadId());
		//数据库访问pojo
		PlanTemplate oPlanTplate = new PlanTemplate(); 
		//计划模版头访问对象
		PlanHeadVo oHeadVo = new PlanHeadVo();
		//传递
		oHeadVo.setHeadId(sHeadId);
		//标记为模版
		oHeadVo.setTempFlag(TEMPLATEFLAG);
		//访问实体得到返还结果
		PlanHeadVo oTplResultVo= oPlanTplate.detailPlanTemp(oHeadVo, userprofile);
		//设置返还数据
		plan.setTemplateVo(oTplResultVo);
		
		//构造查询计划行的行对象
		PlanLineVo oLineVo = new PlanLineVo();	
		//行查询条件：模版头Id
		oLineVo.setTemplateId(sHeadId);
		PlanTplLineList tplLineList = new PlanTplLineList();
		int initNum = 0;
		if(plan.getPageNum()>=1)
			initNum =(plan.getPageNum()-1) * plan.getPageSize()+1;
		//结果集
		List list = tplLineList.listPlanTempLine(oLineVo, userprofile, initNum, plan.getPageSize());	
		//统计总数
		if(list!=null && list.size()>0){
			// Unlike detailPlanHead, this passes the page size as the row limit. The count is
			// therefore at most one page of rows.
			plan.setRecordCount(list.size());
		}
		// The pageView attribute uses the count set just above, or the form's earlier value when
		// the list was empty.
		request.setAttribute("pageView",(Object)com.obmemex.pub.PageDispart.pageShow(plan.getPageNum(), plan.getPageSize(), plan.getRecordCount()));
		//数据回输给页面
		plan.setTplateLineList(list);
		return mapping.findForward("planTree");
	}

	
    /**
     * <p>Description: 初始化复制行页面</p>
     * @param mapping    Action-mapping
     * @param form       ActionForm PlanHeadForm
     * @param request    HttpServletRequest
     * @param response   HttpServletResponse 
     * @return ActionForward
     * @throws Exception
     */    	
	public ActionForward initCopyPlanLine(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		PlanHeadForm plan = (PlanHeadForm)form;
		
		HttpSession session = request.getSession();
		Profile userprofile = (Profile)session.getAttribute(LOGINUSER);
		//计划头ID
		String sHeadId = PubFunc.toTrim(plan.getHeadId());
		//模版头ID--
		String sTplHeadId = PubFunc.toTrim(plan.getTemplateHeadId());	
		
		//初始化模版头参数
		PlanHeadVo oHeadVo = new PlanHeadVo();
		//模版标志
		oHeadVo.setTempFlag(TEMPLATEFLAG);
		//模版头ID
		oHeadVo.setHeadId(sTplHeadId);
		//标头
		PlanTemplate oPlanTemplate = new PlanTemplate();
		//得到模版头结果集
		PlanHeadVo oPlanTmpHeadVo = oPlanTemplate.detailPlanTemp(oHeadVo, userprofile);
		// The template head is stored first so the copy page can show it next to its lines.
		plan.setTemplateVo(oPlanTmpHeadVo);
		//构造计划行对象
		PlanLineVo oLineVo = new PlanLineVo();
		//模版行取值条件
		oLineVo.setTemplateId(sTplHeadId);
		//计划头参数
		oLineVo.setHeadId(sHeadId);
		//得到行集合
		PlanTplLineList tpLineList = new PlanTplLineList();
		// Here the start is 0 rather than the 1-based start used elsewhere, and -1 is passed for
		// the limit. This differs from the paged queries in this class.
		List tpLine = tpLineList.listTempLineToCopy(oLineVo, userprofile,0, -1);
		
		//统计总数
		if(tpLine!=null && tpLine.size()>0){
			// As elsewhere, the count is left unchanged when no template lines are returned.
			plan.setRecordCount(tpLine.size());
		}
		//页面数据setter
		plan.setTplateLineList(tpLine);
		
		return mapping.findForward("copyPlanLine");
	}
	

    /**
     * <p>Description: 数据汇总页面初始化</p>
     * @param mapping    Action-mapping
     * @param form       ActionForm PlanHeadForm
     * @param request    HttpServletRequest
     * @param response   HttpServletResponse 
     * @return ActionForward
     * @throws Exception
     */     
	public ActionForward initCreatePlanSum(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		PlanHeadForm plan = (PlanHeadForm)form;
		
		HttpSession session = request.getSession();
		Profile userprofile = (Profile)session.getAttribute(LOGINUSER);
		//计划头ID
		String sHeadId = PubFunc.toTrim(plan.getHeadId());
		//构造计划行对象
		PlanLineVo oLineVo = new PlanLineVo();	
		//计划头ID
		oLineVo.setHeadId(sHeadId);
		//保存计划及其旗下明细行的数据
		PlanLineList oPlanLineList = new PlanLineList();
		// This uses the same 1-based start as detailPlanHead, so page 2 with size 20 starts at row
		// 21.
		int initNum = 0;
		if(plan.getPageNum()>=1)
			initNum =(plan.getPageNum()-1) * plan.getPageSize()+1;
		//概要行结果集
		List list = oPlanLineList.listPlanLine(oLineVo, userprofile, initNum, -1);	
		//统计总数
		if(list!=null && list.size()>0){
			plan.setRecordCount(list.size());
		}
		request.setAttribute("pageView",(Object)com.obmemex.pub.PageDispart.pageShow(plan.getPageNum(), plan.getPageSize(), plan.getRecordCount()));
		//数据回输给页面
		plan.setLineList(list);
		
		return mapping.findForward("initPlanSum");
	}
	
	
    /**
     * <p>Description: 初始化由模版创建计划</p>
     * @param mapping    Action-mapping
     * @param form       ActionForm PlanHeadForm
     * @param request    HttpServletRequest
     * @param response   HttpServletResponse 
     * @return ActionForward
     * @throws Exception
     */      
	public ActionForward initInsPlan(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		PlanHeadForm plan = (PlanHeadForm)form;
		
		HttpSession session = request.getSession();
		Profile userprofile = (Profile)session.getAttribute(LOGINUSER);		
		String sTplHeadId = PubFunc.toTrim(plan.getTemplateHeadId());	
		
		//初始化模版头参数
		PlanHeadVo oHeadVo = new PlanHeadVo();
		//模版标志
		oHeadVo.setTempFlag(TEMPLATEFLAG);
		//模版头ID
		oHeadVo.setHeadId(sTplHeadId);
		//标头
		PlanTemplate oPlanTemplate = new PlanTemplate();
		//得到模版头结果集
		PlanHeadVo oPlanTmpHeadVo = oPlanTemplate.detailPlanTemp(oHeadVo, userprofile);
		plan.setTemplateVo(oPlanTmpHeadVo);
		//构造计划行对象
		PlanLineVo oLineVo = new PlanLineVo();
		//模版行取值条件
		oLineVo.setTemplateId(sTplHeadId);
		//得到行集合
		PlanTplLineList tpLineList = new PlanTplLineList();
		// The plan head id is not set in this query, so only the template id restricts the lines.
		List tpLine = tpLineList.listTempLineToCopy(oLineVo, userprofile,0, -1);
		//统计总数
		if(tpLine!=null && tpLine.size()>0){
			plan.setRecordCount(tpLine.size());
		}
		//页面数据setter
		plan.setTplateLineList(tpLine);
		return mapping.findForward("insertPlan");
	}
	
    /**
     * <p>Description: 由模版创建计划</p>
     * @param mapping    Action-mapping
     * @param form       ActionForm 
     * @param request    HttpServletRequest
     * @param response   HttpServletResponse 
     * @return ActionForward
     * @throws Exception
     */      
	public ActionForward insPlan(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		PlanHeadForm plan = (PlanHeadForm)form;
		
		HttpSession session = request.getSession();
		Profile userprofile = (Profile)session.getAttribute(LOGINUSER);
		//计划数据处理
		PlanHead oPlanHead = null;
		//模版头ID
		String sTplHeadId = plan.getTemplateHeadId();
		//模版行Id
		String[] sLineId = plan.getLineId();
		//定义行为单元用于方法调用参数传递
		PlanLineVo[] oLineVoArray =null;
		//定义头单元
		PlanHeadVo oHeadVo = null;
		//创建过程是否成功
		boolean flag=false;
		
		// A plan is created only from a non-empty line selection. Without one, the code falls
		// through to the failure message.
		if (sLineId!=null && sLineId.length>0){
			 //单据头处理对象
			 oPlanHead = new PlanHead();
			 //初始化单据头
			 oHeadVo = new PlanHeadVo();
			 //计划模版ID
			 oHeadVo.setTempId(PubFunc.toTrim(sTplHeadId));
			 //初始化行对象集合
			 oLineVoArray = new PlanLineVo[sLineId.length];
			 //待处理模版行参数填充
			for (int i=0;i<sLineId.length;i++){
				//构造插入行对象集合
				oLineVoArray[i] = new PlanLineVo();
				//模版行ID号
				oLineVoArray[i].setLineId(PubFunc.toTrim(sLineId[i])); 
				//模版头ID
				oLineVoArray[i].setTemplateId(PubFunc.toTrim(sTplHeadId));
			}
			flag = oPlanHead.insertPlan(oHeadVo,oLineVoArray,userprofile);
		}
		//准备显示页面的结果信息
		String sMsgStr = "<script>alert('成功创建计划!')</script>";
		//创建计划过程失败
		if(!flag){
			//self-define format return-message; no handler exists when no line was selected
			sMsgStr = "<script>alert('创建计划失败:"+escapeJs(PubFunc.toTrim(oPlanHead == null ? "" : oPlanHead.getOraMsg()))+"')</script>";
			request.setAttribute("creatPlanMsg", sMsgStr);	
			//create plan failed then forward to template edit
			return this.initInsPlan(mapping, plan, request, response);
		}
		request.setAttribute("creatPlanMsg", sMsgStr);	
		// This is reached only when flag is true, which can happen only inside the branch that
		// created oPlanHead, so it is non-null here.
		request.setAttribute("headId",oPlanHead.getTransObjId());
		//刷新主页面，默认带参数,以刷新tree
		plan.setHeadId(PubFunc.toTrim(oPlanHead.getTransObjId()));
		return mapping.findForward("planFrame");
	}

	
    /**
     * <p>Description: 根据筛选条件查询plan </p>
     * @param mapping       Action-mapping
     * @param form          ActionForm
     * @param request       HttpServletRequest
     * @param response      HttpServletResponse 
     * @return ActionForward
     * @throws Exception
     */      
	public ActionForward listPlanHead(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		PlanHeadForm plan = (PlanHeadForm)form;
		
		HttpSession session = request.getSession();
		Profile userprofile = (Profile)session.getAttribute(LOGINUSER);
		//取得参数
		PlanHeadVo oHeadVo = plan.getHeadVo();
		PlanHeadList oPlanHeadList = new PlanHeadList();
		
		int initNum = 0;
		if(plan.getPageNum()>=1)
			initNum =(plan.getPageNum()-1) * plan.getPageSize()+1;
		// The head filter comes straight from the form's head value object, without trimming here.
		List list = oPlanHeadList.listPlanHead(oHeadVo, userprofile, initNum,plan.getPageSize());	
		//统计总数
		plan.setRecordCount(oPlanHeadList.getRecortCount());
		request.setAttribute("pageView",(Object)com.obmemex.pub.PageDispart.pageShow(plan.getPageNum(), plan.getPageSize(), plan.getRecordCount()));			
		plan.setHeadList(list);
		
		return mapping.findForward("listPlanHead");
	}


    /**
     * <p>Description: 根据筛选条件查询plan汇总信息 </p>
     * @param mapping       Action-mapping
     * @param form          ActionForm
     * @param request       HttpServletRequest
     * @param response      HttpServletResponse 
     * @return ActionForward
     * @throws Exception
     */	
	public ActionForward listPlanSum(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		 PlanHeadForm plan = (PlanHeadForm)form;
		 
		 HttpSession session = request.getSession();
		 Profile userprofile = (Profile)session.getAttribute(LOGINUSER);
		 //客户端参数接收
		 String sHeadId = PubFunc.toTrim(plan.getHeadId());
		 String sSumMonthNum = PubFunc.toTrim(plan.getSumMonthNum());
		 
		 PlanSumList oPlanSumList = new PlanSumList();
		 //传入结果vo
		 PlanSumVo oPlanSumVo = new PlanSumVo();
		//传入头所需参数
		 oPlanSumVo.setHeadId(sHeadId);
		 // The month filter is the same field that createPlanSum reads as the summary month.
		 oPlanSumVo.setMonthNum(sSumMonthNum);
		
		// -1 is passed for both start and size, with no page numbers applied to this list.
		List list = oPlanSumList.listPlanSum(oPlanSumVo, userprofile, -1, -1);	
		plan.setPlanSumList(list);
		
		return mapping.findForward("listPlanSum");
	}
	
    /**
     * <p>Description: 根据筛选条件查询plan 构成信息 </p>
     * @param mapping       Action-mapping
     * @param form          ActionForm
     * @param request       HttpServletRequest
     * @param response      HttpServletResponse 
     * @return ActionForward
     * @throws Exception
     */
	public ActionForward listPlanSumDetail(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		PlanHeadForm plan = (PlanHeadForm)form;
		
		HttpSession session = request.getSession();
		Profile userprofile = (Profile)session.getAttribute(LOGINUSER);
		String sSumDetailId = plan.getSumDetailId();
		
		PlanDetailList planDetail = new PlanDetailList();			
		PlanLineDetailVo plDetailVo = new PlanLineDetailVo();
		
		// The detail query is built from a new, empty PlanLineDetailVo. No field of the form is
		// copied into it.
		List list = planDetail.listPlanDetail(plDetailVo, userprofile, -1, -1);	
		plan.setDetailList(list);
		
		return mapping.findForward("listSumDetail");
	}
	
	
    /**
     * <p>Description: 根据筛选条件查询模版</p>
     * @param mapping       Action-mapping
     * @param form          ActionForm
     * @param request       HttpServletRequest
     * @param response      HttpServletResponse 
     * @return ActionForward
     * @throws Exception
     */      
	public ActionForward listTemplate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		 PlanHeadForm plan = (PlanHeadForm)form;
		 
		 HttpSession session = request.getSession();
		 Profile userprofile = (Profile)session.getAttribute(LOGINUSER);	
		 //参数接收
		 //计划头Vo对象
		 PlanHeadVo oHeadVo = plan.getTemplateVo();
		 //设置模版参数
		 oHeadVo.setTempFlag("Y");
		 //模版数据访问对象
		 PlanTemplateList oPlanTp = new PlanTemplateList();
		//分页参数
		 int initNum = 0;
		// The template flag is set to "Y" on the form's own template value object before the
		// query, so the form keeps that flag afterwards.
		if(plan.getPageNum()>=1)
			initNum =(plan.getPageNum()-1) * plan.getPageSize()+1;
		//查询模版信息
		List list = oPlanTp.listPlanTempl(oHeadVo, userprofile, initNum,plan.getPageSize());	
		//统计总数
		plan.setRecordCount(oPlanTp.getRecortCount());;
		request.setAttribute("pageView",(Object)com.obmemex.pub.PageDispart.pageShow(plan.getPageNum(), plan.getPageSize(), plan.getRecordCount()));	
		//结果回施给页面form
		plan.setTemplateList(list);
		return mapping.findForward("listTemplate");
	}
		
	
    /**
     * <p>Description: 更新头信息</p>
     * @param mapping       Action-mapping
     * @param form          ActionForm
     * @param request       HttpServletRequest
     * @param response      HttpServletResponse 
     * @return ActionForward
     * @throws Exception
     */      
	public ActionForward updatePlanHead(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		PlanHeadForm plan = (PlanHeadForm)form;
		
		HttpSession session = request.getSession();
		Profile userprofile = (Profile)session.getAttribute(LOGINUSER);
		
		//成功失败标志
		boolean isSuccess = false;
		PlanHeadVo oHeadVo = plan.getHeadVo();	
		
		PlanHead oPlanHead = new PlanHead();
		// The head value object is passed exactly as the form bound it.
		isSuccess = oPlanHead.updatePlanHead(oHeadVo, userprofile);
		//展示信息
		String sMsgStr = "<script>alert('修改头信息成功!')</script>";
		if(!isSuccess){
			sMsgStr = "<script>alert('修改头信息失败:"+escapeJs(PubFunc.toTrim(oPlanHead.getOraMsg()))+"')</script>";
		}
		//展示
		request.setAttribute("updateHeadMsg", sMsgStr);
		// Both outcomes go back to the detail page, which reloads the head from the stored data.
		return this.detailPlanHead(mapping, plan, request, response);
	}

	//转义消息文本,使其可安全放入脚本中的单引号字符串
	private static String escapeJs(String sText){
		// A null message becomes an empty string, so callers can pass getOraMsg() without their
		// own null check.
		if(sText==null){
			return "";
		}
		// The backslash is doubled before any other replacement. Otherwise the backslashes added
		// for quotes and line breaks would be doubled again. For example, it's becomes it\'s, and
		// a raw backslash becomes two. The < and > become \x3c and \x3e, so a message holding
		// </script> cannot close the surrounding script tag.
		return sText.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
				.replace("\r", "\\r").replace("\n", "\\n").replace("<", "\\x3c").replace(">", "\\x3e");
	}
}
