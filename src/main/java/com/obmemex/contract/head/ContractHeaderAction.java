/*
 * Handles the contract header screens as a Struts DispatchAction: each public method taking
 * mapping, form, request and response is one request entry point, and the remaining methods are
 * helpers that fill select lists. Every entry point reads the logged-in Profile from the session
 * under the LOGINUSER key and works on the ContractHeaderVo held by ContractHeaderForm. Write
 * operations (archive, close, delete, insert, submit, update, status change, order generation,
 * Excel import) call ContractHeader, ContractLine or ContractLineFromExcel, then store a
 * ready-made script alert in a request attribute. Most of them finish by calling
 * contractHeaderDetail or listContract, which reload data from the back end and choose the view.
 * All back-end message text goes through escapeJs before it is placed inside those alert strings.
 */
package com.obmemex.contract.head;

import com.obmemex.contract.ContractExcelVo;
import com.obmemex.contract.ContractHeaderVo;
import com.obmemex.contract.ContractLineVo;
import com.obmemex.contract.InitSelectValue;
import com.obmemex.contract.line.ContractLineAction;
import com.obmemex.oa.objects.ContractHeader;
import com.obmemex.oa.objects.ContractHeaderList;
import com.obmemex.oa.objects.ContractLine;
import com.obmemex.oa.objects.ContractLineList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PageDispart;
import com.obmemex.pub.PubFunc;
import com.obmemex.pub.PubSelectBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;
import org.apache.struts.upload.FormFile;
import org.apache.struts.util.LabelValueBean;

/**
 * 合同头管理Action
 *
 */
public class ContractHeaderAction extends DispatchAction {
    /**
     * Short status and category codes; ARICHIVER, PARICHIVER and NOARCHIVER are written into the
     * VO's archiver status, and BLANKETCONTRACT is compared with the trimmed contract category to
     * choose the blanket-contract views.
     */
    private static final String ARICHIVER = "A";
    private static final String BLANKETCONTRACT = "B";
    private static final String CMCC_CONTRACT_CATEGORY = "CMCC_CONTRACT_CATEGORY";
    private static final String CMCC_CONTRACT_STATUS = "CMCC_CONTRACT_STATUS";
    private static final String FITOUT = "F";
    private static final String GENORDER = "G";
    /**
     * Session attribute key under which the logged-in Profile is stored; every entry point reads
     * it, so a missing session entry gives a null profile.
     */
    private static final String LOGINUSER = "Profile";
    private static final String NOARCHIVER = "N";
    private static final String PARICHIVER = "P";

    /**
     * 合同归档
     * @param mapping ActionMapping
     * @param form ActionForm 显示结果form
     * @param req ServletRequest
     * @param res ServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward archiveContract(ActionMapping mapping,
            ActionForm form, HttpServletRequest req, HttpServletResponse res) throws
            Exception {
        // The profile is passed through to ContractHeader.archiveContract and later used again by
        // contractHeaderDetail.
        Profile loginUser = (Profile) req.getSession().getAttribute(LOGINUSER);
        boolean bl = false;
        ContractHeaderForm conHead =
                (ContractHeaderForm) form;

        ContractHeader ConHead = new ContractHeader();
        ContractHeaderVo vo = new ContractHeaderVo();
        vo = conHead.getContractHeaderVo();
      conHead.setContractHeaderVo(conHead.getContractHeaderVo());
        // The outcome text is read afterwards from getOraMsg on the same ContractHeader instance,
        // so the message must be read from this object and not from a new one.
        ConHead.archiveContract(vo, loginUser);
        // The message is escaped because it is placed inside a single-quoted JavaScript string
        // within a script tag.
        String msgStr =
                "<script>alert('" + escapeJs(ConHead.getOraMsg()) + "')</script>";
        // The page shows the archive result from the archiveCon attribute, whether or not
        // archiving worked.
        req.setAttribute("archiveCon", msgStr);
        return contractHeaderDetail(mapping, conHead, req, res); //返回合同详细

    }

    /**
     *
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param req HttpServletRequest
     * @param res HttpServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward closeContract(ActionMapping mapping, ActionForm form,
            HttpServletRequest req, HttpServletResponse res) throws Exception {
        // Works like archiveContract, but calls closeContract and stores its message under
        // errerMsg.
        Profile loginUser = (Profile) req.getSession().getAttribute(LOGINUSER);
        boolean bl = false;
        ContractHeaderForm conHead =
                (ContractHeaderForm) form;
        ContractHeader ConHead = new ContractHeader();
        ContractHeaderVo vo = new ContractHeaderVo();
        vo = conHead.getContractHeaderVo();
        conHead.setContractHeaderVo(conHead.getContractHeaderVo());
        // The result text is read from getOraMsg on this instance below, and the page shows it
        // whatever the outcome was.
        ConHead.closeContract(vo, loginUser);
        String msgStr =
                "<script>alert('" + escapeJs(ConHead.getOraMsg()) + "')</script>";
        req.setAttribute("errerMsg", msgStr);
        return contractHeaderDetail(mapping, conHead, req, res); //返回合同详细

    }

    /**
     * 合同详细
     * @param mapping ActionMapping
     * @param form ActionForm 显示结果form
     * @param req ServletRequest
     * @param res ServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward contractHeaderDetail(ActionMapping mapping,
            ActionForm form, HttpServletRequest req, HttpServletResponse res) throws
            Exception {
        // contractHeaderDetail is also the shared last step of most write actions, so it always
        // reloads from the back end and never shows the values that were just posted.
        Profile profile = (Profile) req.getSession().getAttribute(LOGINUSER);
        ContractHeaderForm conHead =
                (ContractHeaderForm) form;
        ContractHeaderVo vo = conHead.getContractHeaderVo();
        String archiverRole = conHead.getArchiverStatus();
        // Loads the header again from its trimmed ID; the ContractHeader constructor loads the
        // record, and any message it gives is read from getOraMsg further down.
        ContractHeader contractHeader =
                new ContractHeader(PubFunc.toTrim(vo.getContractHeadID()),
                                   profile);
        // The form's VO is swapped for the loaded one, so later reads of getContractHeaderVo on
        // the form see stored values, such as the department code used for the buyer list.
        conHead.setContractHeaderVo(contractHeader.getContractHeaderVo());
        // The print URL is built from the freshly loaded VO, so it always matches the record that
        // is shown.
        conHead.setPrintUrl(contractHeader.printContract(contractHeader.
                getContractHeaderVo(),
                profile));
        conHead.setSelectContractCategory(listLookUpLabel("",
                CMCC_CONTRACT_CATEGORY));
        // Demand-department options depend on the operating organisation of the user.
        conHead.setSelectPaProject(listPaProject(profile.getOpOrgID())); //查询需求部门
        // Buyer options are limited to the department code of the loaded contract.
        conHead.setSelectPoAgent(listPoAgentList(profile,
                                                 PubFunc.toTrim(conHead.
                getContractHeaderVo().
                getDepartmentCode()))); //采购员

        conHead.setSelectApTerm(listApTermList()); //付款条件
        // Category, receiver name and archiver status are copied onto top-level form fields so the
        // view can read them outside the nested VO.
        conHead.setContractCategory(conHead.getContractHeaderVo().
                                    getContractCategory());
        conHead.setReceiveName(conHead.getContractHeaderVo().getReceiveName());
        conHead.setArchiverStatus(conHead.getContractHeaderVo().
                                  getArchiverStatus());
        //分页设置

        ContractLineList conLineList = new ContractLineList();
        int beginNum = 0;
        // Turns the page number into a 1-based start row: page 3 with page size 10 gives row 21;
        // page 0 or lower leaves beginNum at 0.
        if (conHead.getPageNum() >= 1) {
            beginNum = ((conHead.getPageNum() - 1) * conHead.getPageSize()) + 1;
        }
        int endNum = (conHead.getPageNum()) * conHead.getPageSize();
        ContractLineAction conLineAction = new ContractLineAction();
        ContractLineVo conLineVo = new ContractLineVo();
        conLineVo.setContractHeaderID(vo.getContractHeadID());
        // Contract lines are fetched for this header only, starting at beginNum and returning at
        // most pageSize rows.
        conHead.setLineList(conLineList.listContractLine(conLineVo, profile,
                beginNum, conHead.getPageSize())); //查询合同行

        // getRecortCount must be read after listContractLine has run on the same ContractLineList,
        // because that call sets the count.
        conHead.setRecordCount(conLineList.getRecortCount()); //记录数
        // The paging bar HTML is built from the current page, page size and total line count.
        req.setAttribute("pageView", PageDispart.pageShow(conHead.getPageNum(),
                conHead.getPageSize(), conHead.getRecordCount()));
        // The raw record set from the same list call is kept as well, next to the list of line
        // objects.
        conHead.setLinePrcRecord(conLineList.getPrcRecordSet());
        // A category of B sends the user to the blanket-contract detail view and any other value,
        // blank included, to the standard one; both branches show a load message only when it is
        // not blank.
        if (PubFunc.toTrim(conHead.getContractHeaderVo().getContractCategory()).
            equals(BLANKETCONTRACT)) {
            if (!PubFunc.toTrim(contractHeader.getOraMsg()).equals("")) {
                req.setAttribute("contractDetailMsg",
                                 "<script>alert('" +
                                 escapeJs(contractHeader.getOraMsg()) +
                                 "')</script>");
            }
            return mapping.findForward("blanketContractDetail");
        } else {
            if (!PubFunc.toTrim(contractHeader.getOraMsg()).equals("")) {
                req.setAttribute("contractDetailMsg",
                                 "<script>alert('" +
                                 escapeJs(contractHeader.getOraMsg()) +
                                 "')</script>");
            }

            return mapping.findForward("contractDetail");
        }
    }

    /**
     * 删除合同头
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param req HttpServletRequest
     * @param res HttpServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward delContract(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest req,
                                     HttpServletResponse res) throws Exception {
        // The profile is handed to ContractHeader.deleteContract to run the delete as this user.
        Profile profile = (Profile) req.getSession().getAttribute(LOGINUSER);
        ContractHeaderForm conHeadForm =
                (ContractHeaderForm) form;
        // The IDs come from the checkboxes chosen on the list page; every one of them is deleted
        // in one back-end call.
        Long[] conId = conHeadForm.getDelContractID(); //获取要删除记录的合同id
        // log is the logger inherited from the Struts DispatchAction.
        log.info("..............." + conHeadForm.getDelContractID().length);
        for (int i = 0; i < conId.length; i++) {
            log.info("contract id is;;;;;;;;;;" + conId[i]);
        }
        ContractHeader contractHeader = new ContractHeader();
        // Returns true when the back end reports that the delete worked; the message text comes
        // from getOraMsg in both cases.
        boolean flag = contractHeader.deleteContract(conId, profile); //删除自身

        log.info("/////////////////////" + flag);
        // Failure text starts with a fixed prefix before the back-end message; on success only the
        // back-end message is shown.
        String msgStr =
                "<script>alert('删除记录失败:" + escapeJs(contractHeader.getOraMsg()) +
                "')</script>";
        if (flag) {
            msgStr = "<script>alert('" + escapeJs(contractHeader.getOraMsg()) +
                    "')</script>";
        }
        req.setAttribute("delConHeader", msgStr);
        conHeadForm.setContractHeaderVo(conHeadForm.getContractHeaderVo());
        // After a delete the user returns to the contract list, which is built again with the same
        // search criteria held in the form.
        return listContract(mapping, conHeadForm, req, res); //重定向合同列表

    }

    /**
     * 删除合同行
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param req HttpServletRequest
     * @param res HttpServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward delContractLine(ActionMapping mapping,
                                         ActionForm form, HttpServletRequest req,
                                         HttpServletResponse res) throws Exception {
        // The profile is passed to ContractLine.delContrLine, which runs the line delete as this
        // user.
        Profile profile = (Profile) req.getSession().getAttribute(LOGINUSER);
        ContractHeaderForm conHeadForm =
                (ContractHeaderForm) form;
        conHeadForm.setArchiverStatus(conHeadForm.getArchiverStatus());
        // The line IDs are the selected rows on the detail page; they all belong to the header
        // being shown.
        Long[] conLineId = conHeadForm.getContractLineID(); //要删除的合同行id
        Long[] conHeadId = null; //每个合同行对应的合同头id
        Long headId = conHeadForm.getContractHeaderVo().getContractHeadID(); //合同头id
        // Builds a header-ID array parallel to the line IDs, all filled with the current header: 3
        // selected lines give [h, h, h]; with no selection both arrays are passed as null or
        // empty.
        if (conLineId != null && conLineId.length > 0) {
            conHeadId = new Long[conLineId.length];
            for (int i = 0; i < conLineId.length; i++) {
                conHeadId[i] = headId;
            }
        }
        List ls = new Vector();
        // An empty list is set for the organisation select so the view has a non-null list to
        // render.
        conHeadForm.setSelectORgs(ls);

        ContractLine contractLine = new ContractLine();
        // Deletes each line paired with the header ID at the same index.
        boolean flag = contractLine.delContrLine(conHeadId, conLineId, profile);
        String msgStr =
                "<script>alert('删除记录失败！" + escapeJs(contractLine.getOraMsg()) +
                "')</script>";
        if (flag) {
            // refreshTree tells the page to reload its contract tree after lines were removed.
            req.setAttribute("refreshTree", "true");
            msgStr =
                    "<script>alert('成功删除记录！')</script>";

        }
        req.setAttribute("delConLine", msgStr);
        // Paging uses the record count still held in the form; contractHeaderDetail then counts
        // the lines again and sets pageView once more.
        req.setAttribute("pageView",
                         PageDispart.pageShow(conHeadForm.getPageNum(),
                                              conHeadForm.getPageSize(),
                                              conHeadForm.getRecordCount()));
        return contractHeaderDetail(mapping, conHeadForm, req, res);
    }

    /**
     *
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param req HttpServletRequest
     * @param res HttpServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward genOrder(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest req,
                                  HttpServletResponse res) throws Exception {
        // The profile is handed to ContractHeader.genOrder along with the contract VO.
        Profile loginUser = (Profile) req.getSession().getAttribute(LOGINUSER);
        boolean bl = false;
        ContractHeaderForm conHead =
                (ContractHeaderForm) form;
        ContractHeader ConHead = new ContractHeader();
        ContractHeaderVo conVo = conHead.getContractHeaderVo();
        // The web application's real filesystem root is passed in the VO for genOrder to use.
        conVo.setRealRootPath(req.getRealPath(""));
        // An exception from genOrder is printed and not thrown again, so the detail page still
        // renders with whatever message ContractHeader holds.
        try {
            bl = ConHead.genOrder(conVo, loginUser);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String msgStr =
                "<script>alert('" + escapeJs(ConHead.getOraMsg()) + "')</script>";
        req.setAttribute("genOrder", msgStr);
        log.info("order msg is:" + msgStr);
        conHead.setContractHeaderVo(conVo);
        // The return code and import request ID go on the request, while the error record set is
        // stored in the session so it outlives this request.
        req.setAttribute("retcode", ConHead.getRetCode()); //错误代码
        req.getSession().setAttribute("errRecordSet",
                                      ConHead.getErrRecordSet()); //错误记录

        req.setAttribute("importRequestId",
                         ConHead.getImportRequestId()); //错误report request id

        // The detail page shows the generation result alongside the header and its lines.
        return contractHeaderDetail(mapping, conHead, req, res); //返回合同详细
    }

    /**
     * 合同头详细
     * @param mapping ActionMapping
     * @param form ActionForm 显示结果form
     * @param req ServletRequest
     * @param res ServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward headerDetail(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest req, HttpServletResponse res) throws
            Exception {
        // Same loading path as contractHeaderDetail, but without the print URL and the paged
        // contract lines.
        Profile profile = (Profile) req.getSession().getAttribute(LOGINUSER);
        ContractHeaderForm conHead =
                (ContractHeaderForm) form;

        ContractHeaderVo vo = conHead.getContractHeaderVo();
        String archiverRole = conHead.getArchiverStatus();
        // Loads the header by trimmed ID; a message from that load is shown only if it is not
        // blank.
        ContractHeader contractHeader =
                new ContractHeader(PubFunc.toTrim(vo.getContractHeadID()),
                                   profile);
        conHead.setContractHeaderVo(contractHeader.getContractHeaderVo());
        conHead.setSelectContractCategory(listLookUpLabel("",
                CMCC_CONTRACT_CATEGORY));
        conHead.setSelectPaProject(listPaProject(profile.getOpOrgID())); //查询需求部门
        conHead.setSelectPoAgent(listPoAgentList(profile,
                                                 PubFunc.toTrim(conHead.
                getContractHeaderVo().
                getDepartmentCode()))); //采购员

        conHead.setSelectApTerm(listApTermList()); //付款条件
        conHead.setContractCategory(conHead.getContractHeaderVo().
                                    getContractCategory());
        conHead.setReceiveName(conHead.getContractHeaderVo().getReceiveName());
        conHead.setArchiverStatus(conHead.getContractHeaderVo().
                                  getArchiverStatus());
        // Category B chooses blanketHeadDetail and anything else chooses headDetail.
        if (PubFunc.toTrim(conHead.getContractHeaderVo().getContractCategory()).
            equals(BLANKETCONTRACT)) {
            if (!PubFunc.toTrim(contractHeader.getOraMsg()).equals("")) {
                req.setAttribute("contractDetailMsg",
                                 "<script>alert('" +
                                 escapeJs(contractHeader.getOraMsg()) +
                                 "')</script>");
            }
            return mapping.findForward("blanketHeadDetail");
        } else {
            if (!PubFunc.toTrim(contractHeader.getOraMsg()).equals("")) {
                req.setAttribute("contractDetailMsg",
                                 "<script>alert('" +
                                 escapeJs(contractHeader.getOraMsg()) +
                                 "')</script>");
            }
            return mapping.findForward("headDetail");
        }
    }

    /**
     * 从excel导入合同行
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param req HttpServletRequest
     * @param res HttpServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward importLineFromExcel(ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest req,
                                             HttpServletResponse res) throws
            Exception {
        // The profile is passed to the Excel import along with the file and header ID.
        Profile profile = (Profile) req.getSession().getAttribute(LOGINUSER);
        boolean bl = false;
        ContractHeaderForm conHead =
                (ContractHeaderForm) form;
        ContractLineFromExcel conLineExcel = new ContractLineFromExcel();
        // The uploaded spreadsheet comes from the multipart form field that Struts binds to the
        // form.
        FormFile formFile = conHead.getContractLineFile(); //上传类上传文件形式
        ContractExcelVo vo = new ContractExcelVo();
        // Imported lines are attached to the header whose ID is in the form's VO.
        vo.setContractHeadId(PubFunc.toTrim(conHead.getContractHeaderVo().
                                            getContractHeadID()));
        // Reads the uploaded file as a stream and returns true when every step of the import
        // worked.
        bl = conLineExcel.importContractLinesFromExcel(formFile.getInputStream(),
                vo,
                profile);
        // On success the contract tree is refreshed and the detail page with its new lines is
        // shown.
        if (bl) {
            req.setAttribute("refreshTree", "true");
            return contractHeaderDetail(mapping, conHead, req, res);
        } else {
            // On failure the return code and import request ID go on the request and the error
            // record set goes into the session, all for the import page to show.
            req.setAttribute("retcode", conLineExcel.getRetCode()); //错误代码
            req.getSession().setAttribute("errRecordSet",
                                          conLineExcel.getErrRecordSet()); //错误记录

            req.setAttribute("importRequestId",
                             conLineExcel.getImportRequestId()); //错误report request id
            req.setAttribute("errerMsg",
                             "<script>alert('导入合同行失败："
                             +
                             escapeJs(PubFunc.toTrim(conLineExcel.getOraMsg())) +
                             "')</script>");
            // Failure returns to the upload page instead of the detail page.
            return initImportLineFromExcel(mapping, conHead, req, res);
        }
    }

    /**
     * 初始化导入Excel合同行
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param req HttpServletRequest
     * @param res HttpServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward initImportLineFromExcel(ActionMapping mapping,
                                                 ActionForm form,
                                                 HttpServletRequest req,
                                                 HttpServletResponse res) throws
            Exception {
        Profile profile = (Profile) req.getSession().getAttribute(LOGINUSER);
        ContractHeaderForm conHead =
                (ContractHeaderForm) form;
        // Only forwards to the upload page; the form keeps the current contract header for the
        // next upload.
        return mapping.findForward("initImportLineFromExcel");
    }

    /**
     *
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param req HttpServletRequest
     * @param res HttpServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward initInsContractHeader(ActionMapping mapping,
                                               ActionForm form,
                                               HttpServletRequest req,
                                               HttpServletResponse res) throws
            Exception {
        Profile profile = (Profile) req.getSession().getAttribute(LOGINUSER);
        ContractHeaderForm conForm =
                (ContractHeaderForm) form;
        ContractHeaderVo vo = conForm.getContractHeaderVo();
        // The input name is filled with the logged-in employee's name before the new-contract page
        // is shown.
        vo.setInputName(profile.getEmployeeName());
        conForm.setSelectContractCategory(listLookUpLabel("",
                CMCC_CONTRACT_CATEGORY));
        // Same select lists as the detail page; buyer options follow the department code already
        // in the VO.
        conForm.setSelectPaProject(listPaProject(profile.getOpOrgID())); //查询需求部门
        conForm.setSelectPoAgent(listPoAgentList(profile,
                                                 PubFunc.toTrim(vo.
                getDepartmentCode()))); //采购员

        conForm.setSelectApTerm(listApTermList()); //付款条件
        //调转至页面
        return mapping.findForward("initInsertConHeader");
    }

    /**
     * 初始化合同列表
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param req HttpServletRequest
     * @param res HttpServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward initListContract(ActionMapping mapping,
                                          ActionForm form,
                                          HttpServletRequest req,
                                          HttpServletResponse res) throws Exception {
        Profile profile = (Profile) req.getSession().getAttribute(LOGINUSER);
        ContractHeaderForm conForm =
                (ContractHeaderForm) form;

        // Both searchable lists come from the lookup table, using the category and status lookup
        // types.
        conForm.setSelectContractCategory(listLookUpLabel("",
                CMCC_CONTRACT_CATEGORY));
        conForm.setSelectArchiStatus(listLookUpLabel("", CMCC_CONTRACT_STATUS));
        log.info(" select list size is.........." +
                 conForm.getSelectContractCategory().size());
        return mapping.findForward("intiListContract");

    }

    /**
     * 合同头新增Action
     * @param mapping ActionMapping
     * @param form ActionForm 显示结果form
     * @param req ServletRequest
     * @param res ServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward insContractHeader(ActionMapping mapping,
                                           ActionForm form,
                                           HttpServletRequest req,
                                           HttpServletResponse res) throws
            Exception {
        // The profile supplies the organisation, user and employee values written into the new
        // header below.
        Profile profile = (Profile) req.getSession().getAttribute(LOGINUSER);
        boolean bl = false;
        ContractHeaderForm conHead =
                (ContractHeaderForm) form;
        ContractHeader ConHead = new ContractHeader();
        ContractHeaderVo vo = conHead.getContractHeaderVo();
        // Server-side defaults override anything posted for these fields: enable flag Y, status 1,
        // the user's operating organisation, the user as creator and archiver, and archiver status
        // N.
        vo.setInputName(profile.getEmployeeName());
        vo.setEnableFlag("Y");
        vo.setStatus("1");
        // new Long(String) throws NumberFormatException if the operating organisation ID is not
        // numeric.
        vo.setOrgID(new Long(profile.getOpOrgID()));
        vo.setArchiverID(new Long(profile.getUserID())); //设置归档人
        vo.setCreatedBy(new Long(profile.getUserID()));
        vo.setArchiverStatus(NOARCHIVER);
        // Returns true on success; getTransHeaderId then gives the ID of the new header.
        bl = ConHead.insertContract(vo, profile);
        //初始化合同新增页面的select
        conHead.setSelectContractCategory(listLookUpLabel("",
                CMCC_CONTRACT_CATEGORY));
        // The select lists are refilled because both outcomes may show the insert page again.
        conHead.setSelectPaProject(listPaProject(profile.getOpOrgID())); //查询需求部门
        conHead.setSelectPoAgent(listPoAgentList(profile,
                                                 PubFunc.toTrim(vo.getDepartmentCode()))); //采购员
        // Failure text with the back-end message is the default and is replaced only on success.
        String msgString = "<script>alert('增加记录失败:" + escapeJs(ConHead.getOraMsg()) +
                           "')</script>";
        if (bl) {
            msgString =
                    "<script>alert('增加记录成功！')</script>";
            req.setAttribute("insertHeader", msgString);
            // goOnInsert chooses between a blank insert page for the next contract and the
            // contract tree of the one just created.
            if (conHead.isGoOnInsert()) { //继续增加合同

                return initInsContractHeader(mapping, conHead, req, res);
            } else {
                ContractHeaderVo conVo = conHead.getContractHeaderVo();
                // The generated header ID is put on the form and the request so the contract tree
                // page opens the new contract.
                conVo.setContractHeadID(ConHead.getTransHeaderId());
                conHead.setContractHeaderVo(conVo);
                req.setAttribute("contractHeadID", conVo.getContractHeadID());
                return mapping.findForward("contractTree");
            }

        }
        // Reached only on failure; the insert page is shown again with the error alert.
        req.setAttribute("insertHeader", msgString);

        return initInsContractHeader(mapping, conHead, req, res);
    }

    /**
     * 查询付款付款条件
     * @throws Exception
     * @return List
     */
    public List listApTermList() throws Exception {
        // A new InitSelectValue is made on each call; the list is whatever it returns.
        InitSelectValue initSV = new InitSelectValue();
        return initSV.listApTermList();
    }

    /**
     * 合同头列表
     * @param mapping ActionMapping
     * @param form ActionForm 显示结果form
     * @param req ServletRequest
     * @param res ServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward listContract(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest req, HttpServletResponse res) throws
            Exception {
        // The profile supplies the user and employee IDs used to filter the list below.
        Profile profile = (Profile) req.getSession().getAttribute(LOGINUSER);
        ContractHeaderForm conForm =
                (ContractHeaderForm) form;
        // Builds five fixed organisation options, labels 0分公司 to 4分公司 with values 0 to 4.
        List selectORg = new ArrayList();
        for (int i = 0; i < 5; i++) {
            LabelValueBean bean = new LabelValueBean(i + "分公司",
                    String.valueOf(i));
            selectORg.add(bean);
        }
        conForm.setSelectORgs(selectORg);

        ContractHeaderList contHeadList = new ContractHeaderList();
        int beginNum = 0;

        // Same 1-based start row as the line list: page 2 with page size 20 gives row 21.
        if (conForm.getPageNum() >= 1) {
            beginNum = ((conForm.getPageNum() - 1) * conForm.getPageSize()) + 1;
        }
        int endNum = (conForm.getPageNum()) * conForm.getPageSize();

        ContractHeaderVo vo = conForm.getContractHeaderVo();
        // Archiver and buyer IDs start at -1; the archiver ID keeps -1 unless the role is
        // archiver.
        vo.setArchiverID(new Long( -1L));
        vo.setBuyerID(new Long( -1L)); //设置默认
        // The role string comes from the form, trimmed; archiver filters by the user as archiver
        // and vender filters by the user ID as vendor ID.
        if (PubFunc.toTrim(conForm.getPersonRole()).equals("archiver")) { //设置归档人查看
            vo.setArchiverID(new Long(profile.getUserID()));
        }
        if (PubFunc.toTrim(conForm.getPersonRole()).equals("vender")) { //设置供应商查看

            vo.setVendorId(new Long(profile.getUserID()));
        }
        // The buyer and creator filters are always set from the logged-in user, after the role
        // checks, so they apply in every role.
        vo.setBuyerID(PubFunc.toLong(profile.getEmployeeID())); //设置采购人查看
        vo.setCreatedBy(PubFunc.toLong(profile.getUserID()));
        // Fetches one page of headers; getRecortCount and getPrcRecordSet are read from the same
        // ContractHeaderList afterwards, so this call has to come first.
        conForm.setResultList(contHeadList.listContractHead(vo, profile,
                beginNum, conForm.getPageSize()));
        conForm.setRecordCount(contHeadList.getRecortCount()); //记录数

        // The paging bar is built from the count just returned.
        req.setAttribute("pageView",
                         PageDispart.pageShow(conForm.getPageNum(),
                                              conForm.getPageSize(),
                                              conForm.getRecordCount()));
        conForm.setOaObjectList(contHeadList.getPrcRecordSet());
        //查询条件的值

        conForm.setSelectContractCategory(listLookUpLabel("",
                CMCC_CONTRACT_CATEGORY));
        conForm.setSelectArchiStatus(listLookUpLabel("", CMCC_CONTRACT_STATUS));
        return mapping.findForward("listContract");

    }

    /**
     * 查询币种
     * @throws Exception
     * @return List
     */
    public List listFndCurrenciesList() throws Exception {
        // A new InitSelectValue is made on each call and its currency list is returned.
        InitSelectValue initSV = new InitSelectValue();
        return initSV.listFndCurrenciesList();
    }

    /**
     * 通过代码,lookuptype,查询
     * @param lookUpCode String
     * @param lookUpType String
     * @throws Exception
     * @return List
     */
    private List listLookUpLabel(String lookUpCode,
                                 String lookUpType) throws Exception {
        // Every caller in this class passes an empty lookup code, so the list is selected by
        // lookup type alone.
        PubSelectBean pubSelect = new PubSelectBean();
        List ls = pubSelect.listPoLookUpCodesStruts(lookUpCode, lookUpType);
        return ls; //lookup_codes
    }

    /**
     * 查询需求部门
     * @param opOrgID String
     * @throws Exception
     * @return List
     */
    private List listPaProject(String opOrgID) throws Exception {
        // Returns the demand-department options for the given operating organisation.
        InitSelectValue initSV = new InitSelectValue();
        return initSV.listPaProject(opOrgID);
    }

    /**
     * 获取po
     * @param profile Profile
     * @param departCode String
     * @throws Exception
     * @return List
     */
    private List listPoAgentList(Profile profile,
                                 String departCode) throws Exception {
        // Returns the buyer options for this user and the given department code.
        InitSelectValue initSV = new InitSelectValue();
        return initSV.listPoAgent(profile, departCode);
    }

    /**
     * 转换文本以放入JavaScript单引号字符串
     * @param text Object
     * @return String
     */
    private static String escapeJs(Object text) {
        // String.valueOf turns a null argument into the text null, so the method never fails on
        // null.
        String s = String.valueOf(text);
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Control characters, both quote kinds, backslash, the HTML-significant characters and
            // slash, and the two Unicode line and paragraph separators are escaped; this keeps the
            // text from closing the string literal or the surrounding script tag.
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' ||
                c == '>' || c == '&' || c == '/' || c == 0x2028 || c == 0x2029) {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            } else {
                // All other characters, non-ASCII ones included, are copied unchanged.
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 合同提交
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param req HttpServletRequest
     * @param res HttpServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward sumitContract(ActionMapping mapping, ActionForm form,
                                       HttpServletRequest req,
                                       HttpServletResponse res) throws Exception {
        // The profile supplies the buyer and archiver IDs written before submission.
        Profile profile = (Profile) req.getSession().getAttribute(LOGINUSER);
        boolean bl = false;
        ContractHeaderForm conHead =
                (ContractHeaderForm) form;
        ContractHeader ConHead = new ContractHeader();
        ContractHeaderVo vo = conHead.getContractHeaderVo();
        // The submitter becomes the buyer and the archiver, and the archiver status defaults to P.
        vo.setBuyerID(PubFunc.toLong(profile.getEmployeeID()));
        vo.setArchiverID(PubFunc.toLong(profile.getUserID())); //设置归档人
        vo.setArchiverStatus(PARICHIVER); //设置归档状态
        log.info("....." + vo.getBuyerID() + ".....arichiver....." +
                 profile.getEmployeeID() + ".........");
        // The buyer ID compared here was set from the same employee ID just above, so for a
        // blanket contract (category B) the status is raised to A at submission.
        if (PubFunc.toTrim(vo.getBuyerID()).equals(profile.getEmployeeID()) &&
            PubFunc.toTrim(vo.getContractCategory()).equals(BLANKETCONTRACT)) { //采购方归档为已归档
            log.info("....." + vo.getBuyerID() + ".....arichiver....." +
                     profile.getEmployeeID() + ".........");
            vo.setArchiverStatus(ARICHIVER);
        }
        // Returns true on success; on failure the back-end message is added to the alert.
        bl = ConHead.submitContract(vo, profile);

        String msgStr = "<script>alert('提交合同失败:" + escapeJs(ConHead.getOraMsg()) +
                        "')</script>";
        if (bl) {
            msgStr =
                    "<script>alert('提交合同成功')</script>";
        }
        req.setAttribute("submitCont", msgStr);
        // The form keeps the VO that was changed here, but contractHeaderDetail reloads it from
        // the back end by its ID.
        conHead.setContractHeaderVo(vo);

        return contractHeaderDetail(mapping, form, req, res); //返回合同详细

    }

    /**
     * 合同头更新
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param req HttpServletRequest
     * @param res HttpServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward updateContractHeader(ActionMapping mapping,
                                              ActionForm form,
                                              HttpServletRequest req,
                                              HttpServletResponse res) throws
            Exception {
        // The profile gives the operating organisation and is passed to updateContract.
        Profile profile = (Profile) req.getSession().getAttribute(LOGINUSER);
        boolean blupdate = false;
        ContractHeaderForm conHead =
                (ContractHeaderForm) form;
        ContractHeader ConHead = new ContractHeader();
        ContractHeaderVo vo = conHead.getContractHeaderVo();
        // The organisation is always reset to the user's operating organisation before the update,
        // whatever the form posted.
        vo.setOrgID(new Long(profile.getOpOrgID()));
        blupdate = ConHead.updateContract(vo, profile);
        // On failure the trimmed back-end message is shown with a full-width exclamation mark
        // added; on success a fixed text replaces it.
        String msgString = "<script>alert('" +
                           escapeJs(PubFunc.toTrim(ConHead.getOraMsg())) +
                           "！')</script>";
        if (blupdate) {
            msgString =
                    "<script>alert('成功修改记录！')</script>";
        }
        req.setAttribute("updateHeader", msgString);
        //初始化合同页面的select
        conHead.setSelectContractCategory(listLookUpLabel("",
                CMCC_CONTRACT_CATEGORY));
        conHead.setSelectPaProject(listPaProject(profile.getOpOrgID())); //查询需求部门
        // The department code is passed untrimmed here, unlike the other callers of
        // listPoAgentList.
        conHead.setSelectPoAgent(listPoAgentList(profile,
                                                 vo.getDepartmentCode())); //采购员
        conHead.setArchiverStatus(conHead.getArchiverStatus());
        // The detail reload fills the form again from the stored record, including the select
        // lists.
        return contractHeaderDetail(mapping, conHead, req, res); //返回合同详细
    }

    /**
     * 更新合同状态
     * @param mapping ActionMapping
     * @param form ActionForm 显示结果form
     * @param req ServletRequest
     * @param res ServletResponse
     * @throws Exception
     * @return ActionForward
     */
    public ActionForward updateContractStatus(ActionMapping mapping,
                                              ActionForm form,
                                              HttpServletRequest req,
                                              HttpServletResponse res) throws
            Exception {
        // The profile is passed to updateStatus along with the posted VO.
        Profile profile = (Profile) req.getSession().getAttribute(LOGINUSER);
        boolean bl = false;
        ContractHeaderForm conHead =
                (ContractHeaderForm) form;
        ContractHeader ConHead = new ContractHeader();
        ContractHeaderVo vo = conHead.getContractHeaderVo();
        // The new status comes from the posted VO as it is.
        bl = ConHead.updateStatus(vo, profile);
        String msgStr =
                "<script>alert('修改合同状态失败：" + escapeJs(ConHead.getOraMsg()) +
                "')</script>";
        // An empty string means no alert is shown when the status change works.
        if (bl) {
            msgStr = "";
        }
        req.setAttribute("updateStatusMsg", msgStr);
        conHead.setContractHeaderVo(vo);

        // The detail view is rebuilt so the changed status appears.
        return contractHeaderDetail(mapping, form, req, res); //返回合同详细

    }

}
