/*
 * Struts dispatch handlers for the readers of a contract. listContractReader loads the readers for
 * the form's header and records how many it returned as pageRecordCount. transContractReader reads
 * that count back from the form to split the submitted parallel arrays into existing rows to
 * update and new rows to insert. delContractReader deletes by id. Both change handlers store an
 * alert script in a request attribute and then run the listing again to render the page.
 */
package com.obmemex.contract.otherrelate;

import com.obmemex.contract.ContractForReaderVo;
import com.obmemex.contract.InitSelectValue;
import com.obmemex.oa.objects.ContractReader;
import com.obmemex.oa.objects.ContractReaderList;
import com.obmemex.oa.security.Profile;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class ContractReaderAction extends DispatchAction {

    /**
     * Session key of the logged-in user's Profile, which is passed to every data call.
     */
    private static final String LOGINUSER = "Profile";


    public ActionForward listContractReader(ActionMapping mapping, ActionForm form,
                                            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ContractReaderForm conReaderForm = (ContractReaderForm) form;
        Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
        Long conHeaderId = conReaderForm.getConHeaderId();
        ContractForReaderVo conForReaderVo = conReaderForm.
                getContractForReaderVo();
        // The form's value object serves as the query filter once the header id is set on it.
        conForReaderVo.setContractHeaderId(conHeaderId);
        ContractReaderList conReaderList = new ContractReaderList();
        List resultList = conReaderList.listContractReader(conForReaderVo, profile);
        // This count is what transContractReader later treats as the number of existing rows in
        // the submitted grid.
        conReaderForm.setPageRecordCount(resultList.size());
        conReaderForm.setResultList(resultList);
        return mapping.findForward("listConReaders");
    }

    private List listPerson(Profile profile) throws Exception {
        InitSelectValue initSelectValue = new InitSelectValue();
        return initSelectValue.listPerson("", "", "");
    }

    public ActionForward updateContractReader(ActionMapping mapping,
                                              ActionForm form,
                                              HttpServletRequest request,
                                              HttpServletResponse response) {
        throw new UnsupportedOperationException(
                "Method $execute() not yet implemented.");
    }

    public ActionForward insContractReader(ActionMapping mapping,
                                           ActionForm form,
                                           HttpServletRequest request,
                                           HttpServletResponse response) {
        throw new UnsupportedOperationException(
                "Method $execute() not yet implemented.");
    }

    public ActionForward contractReaderDetail(ActionMapping mapping,
                                              ActionForm form,
                                              HttpServletRequest request,
                                              HttpServletResponse response) {
        throw new UnsupportedOperationException(
                "Method $execute() not yet implemented.");
    }

    public ActionForward delContractReader(ActionMapping mapping, ActionForm form,
                                           HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ContractReaderForm conReaderForm = (ContractReaderForm) form;
        Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
        Long[] delReaderId = conReaderForm.getDelReaderId();
        conReaderForm.getConHeaderId();
        ContractForReaderVo[] delReaderVo = null;
        ContractReader contractReader = new ContractReader();
        // Deletes the readers whose ids were submitted in delReaderId; the result message comes
        // from getOraMsg on failure.
        boolean delFlag = contractReader.delReader(delReaderId, profile);
        String msgStr = "<script>alert('删除记录失败:" + contractReader.
                                       getOraMsg() + "')</script>";
        // The failure text is built first and replaced only when the delete reports success.
        if (delFlag) {
            msgStr = "<script>alert('删除记录成功')</script>";
        }
        request.setAttribute("delReader", msgStr);
        // Lists again with the same form, so the page shows the rows left after the delete.
        return listContractReader(mapping, form, request, response);
    }

    public ActionForward transContractReader(ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response) throws
            Exception {
        ContractReader contractReader = new ContractReader();
        ContractReaderForm conReaderForm = (ContractReaderForm) form;
        Profile profile = (Profile) request.getSession().getAttribute(LOGINUSER);
        ContractForReaderVo[] updateVo = null;
        ContractForReaderVo[] insVo = null;
        // Row layout of the submitted arrays: index 0 is skipped, indexes 1 to updateLength are
        // existing rows, and the rest are new.
        int toTalLength = 0;
        int updateLength = conReaderForm.getPageRecordCount();
        int insertLength = 0;
        // the first submitted row is skipped; existing rows follow it, then new rows
        int hiddenLength = 1;
        Long conHeaderId = conReaderForm.getConHeaderId();
        log.info("con header id is............" + conHeaderId);
        Long[] readerId = conReaderForm.getReaderId();
        String[] personId = conReaderForm.getPersonId();
        String[] startDateActive = conReaderForm.getStartDateActive();
        String[] endDateActive = conReaderForm.getEndDateActive();
        String[] remark = conReaderForm.getRemark();
        if (readerId != null) {
            // Uses the shortest array so that no index can pass the end of any column. A null
            // column counts as length 0, which makes the total 0 and skips every row.
            toTalLength = Math.min(readerId.length,
                                   Math.min(arrayLength(personId),
                                            Math.min(arrayLength(startDateActive),
                                                     Math.min(arrayLength(endDateActive),
                                                              arrayLength(remark)))));
            // One row or fewer means only the skipped row was sent; both arrays then stay null.
            if (toTalLength > hiddenLength) {
                // Clamps the existing-row count to the range from 0 to total minus 1. For example,
                // with 6 rows and a count of 7, updateLength becomes 5 and insertLength becomes 0.
                if (updateLength < 0) {
                    updateLength = 0;
                }
                if (updateLength > toTalLength - hiddenLength) {
                    updateLength = toTalLength - hiddenLength;
                }

                // With 6 submitted rows and 3 listed readers, insertLength is 6 - 3 - 1 = 2, so
                // rows 4 and 5 are inserted.
                insertLength = (toTalLength - updateLength) - hiddenLength;
                log.info("total length is*******" + toTalLength);
                log.info("insert length is*********" + insertLength);
                log.info("update  length is **********" + updateLength);
                if (insertLength > 0) {
                    insVo = new ContractForReaderVo[insertLength];
                    for (int i = 0; i < insertLength; i++) {
                        // Inserts start right after the existing rows: updateLength + 1 + i.
                        int index = updateLength + hiddenLength + i;
                        log.info(">>>>>>>>>>." + conHeaderId + "." +
                                 readerId[index] + "." + startDateActive[index] +
                                 "." + personId[index] + "." + remark[index]);
                        insVo[i] = new ContractForReaderVo();
                        insVo[i].setContractHeaderId(conHeaderId);
                        insVo[i].setReaderId(readerId[index]);
                        insVo[i].setStartDateActive(startDateActive[index]);
                        insVo[i].setEndDateActive(endDateActive[index]);
                        insVo[i].setPersonId(personId[index]);
                        insVo[i].setRemark(remark[index]);
                    }

                }
                if (updateLength > 0) {
                    updateVo = new ContractForReaderVo[updateLength];
                    for (int i = 0; i < updateLength; i++) {
                        // Updates read rows 1 to updateLength, directly after the skipped first
                        // row.
                        int index = hiddenLength + i;
                        updateVo[i] = new ContractForReaderVo();
                        updateVo[i].setContractHeaderId(conHeaderId);
                        updateVo[i].setReaderId(readerId[index]);
                        updateVo[i].setStartDateActive(startDateActive[index]);
                        updateVo[i].setEndDateActive(endDateActive[index]);
                        updateVo[i].setPersonId(personId[index]);
                        updateVo[i].setRemark(remark[index]);
                    }
                }
            }
        }
        // Either array may be null when there is nothing to insert or update. The flag picks which
        // of the two alert texts is stored under transReader.
        boolean transFlag = contractReader.transContractReader(insVo, updateVo,
                profile);
        String msgStr = "<script>alert('信息失败')</script>";
        if (transFlag) {
            msgStr = "<script>alert('操作信息成功')</script>";
        }
        request.setAttribute("transReader", msgStr);
        return listContractReader(mapping, form, request, response);
    }

    /**
     * Treats a null array as length 0 in the min calculation above.
     */
    private static int arrayLength(Object[] values) {
        return values == null ? 0 : values.length;
    }

}
