/*
 * Builds data for HTML select controls. Most methods load one lookup source and turn each row into
 * a Struts LabelValueBean of display text and submitted value. The sources are currencies, payment
 * terms, inventory organisations, project expenditure types and tasks, buyers, vendor sites, plan
 * templates, concurrent request phases and statuses, and a direct per_people_f query. The
 * access-right lists are fixed constants. genOption and genInvOrgOption render such rows as option
 * markup with the matching value pre-selected. genInvOrgOption also stores the selected row's
 * flags in two instance fields, so read them right after calling it on the same instance, and
 * don't share an instance between threads.
 */
package com.obmemex.contract;

import com.obmemex.concurrent.ConcurrentRequestList;
import com.obmemex.oa.objects.ApTerm;
import com.obmemex.oa.objects.ApTermList;
import com.obmemex.oa.objects.FndCurrencies;
import com.obmemex.oa.objects.FndCurrenciesList;
import com.obmemex.oa.objects.HrEmployee;
import com.obmemex.oa.objects.InventoryOrg;
import com.obmemex.oa.objects.InventoryOrgList;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.objects.PaExpenditureType;
import com.obmemex.oa.objects.PaExpenditureTypeList;
import com.obmemex.oa.objects.PaTask;
import com.obmemex.oa.objects.PaTaskList;
import com.obmemex.oa.objects.PoAgentList;
import com.obmemex.oa.objects.VendorSite;
import com.obmemex.oa.objects.VendorSiteList;
import com.obmemex.oa.security.Profile;
import com.obmemex.plan.PlanHeadVo;
import com.obmemex.plan.head.PlanTemplateList;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLRecordSet;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.LabelValueBean;

public class InitSelectValue {
    private Log log = LogFactory.getLog(InitSelectValue.class);
    /**
     * Set by genInvOrgOption to the selected row's flag, upper-cased. Each instance keeps its own
     * value, and it is "" when no row matches.
     */
    public String destinationTypeCode = "";
    /**
     * Companion of destinationTypeCode. genInvOrgOption sets it to the selected row's
     * pa_expend_org_flag, trimmed and upper-cased.
     */
    public String paExpendOrgFlag = "";

    public InitSelectValue() {

    }

    /**
     * Writes one HTML option per row and marks the row whose trimmed ORGANIZATION_ID equals the
     * trimmed value as selected. On a match it also sets destinationTypeCode and paExpendOrgFlag;
     * both are "" when no row matches or the list is null or empty, which returns "".
     */
    public String genInvOrgOption(OAObjectList list,String value) {
        StringBuffer optionStr = new StringBuffer("");
        // Both fields are reset before the scan so that a call with no match does not keep flags
        // from an earlier call.
        destinationTypeCode = "";
        paExpendOrgFlag = "";

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                OAObject object = (OAObject) list.get(i);
                // Both sides are trimmed, so a stored ' 204' matches a passed '204'. If several
                // rows share the id, each is marked selected and the two fields keep the flags of
                // the last such row.
                if (PubFunc.toTrim(object.getValue("ORGANIZATION_ID")).equals(PubFunc.
                        toTrim(value))) {
                    optionStr.append(new StringBuffer().append("<option value='").append(object.getValue("ORGANIZATION_ID")).
                                     append("' pa_expenditure_org_flag='").
                                     append(PubFunc.toTrim(object.getValue("pa_expend_org_flag")).toUpperCase()).
                                     append("' destination_type_code='").append(PubFunc.toTrim(object.getValue("destination_type_code")).toUpperCase()).append("' selected>").append(object.getValue("ORGANIZATION_NAME")).append("</option>").toString());
                    destinationTypeCode = PubFunc.toTrim(object.getValue("destination_type_code")).toUpperCase();
                    paExpendOrgFlag = PubFunc.toTrim(object.getValue("pa_expend_org_flag")).toUpperCase();
                } else {
                    // Non-matching rows write both flag attributes as stored, without the trimming
                    // and upper-casing applied to the selected row.
                    optionStr.append(new StringBuffer().append("<option value='").append(object.getValue("ORGANIZATION_ID")).
                                     append("' pa_expenditure_org_flag='").
                                     append(object.getValue("pa_expend_org_flag")).append("' destination_type_code='").append(object.getValue("destination_type_code")).append("'>").
                                     append(object.getValue("ORGANIZATION_NAME")).append("</option>").toString());

                }
            }
        }

        return optionStr.toString();
    }




        /**
         * Static form for LabelValueBean lists. It writes one option per bean in list order, with
         * double-quoted attributes, and marks every bean whose trimmed value equals the trimmed
         * argument as selected. A null or empty list yields an empty string, and any element that
         * is not a LabelValueBean makes the cast throw ClassCastException.
         */
        public static String genOption(List list, String value) {
        StringBuffer optionStr = new StringBuffer("");

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LabelValueBean bean = (LabelValueBean) list.get(i);
                if (PubFunc.toTrim(bean.getValue()).equals(PubFunc.toTrim(value))) {
                    optionStr.append(new StringBuffer().append("<option value=\"").append(bean.getValue()).append("\" selected>").append(bean.getLabel()).append("</option>").toString());

                } else {
                    optionStr.append(new StringBuffer().append("<option value=\"").append(bean.getValue()).append("\">").append(bean.getLabel()).append("</option>").toString());

                }
            }
        }

        return optionStr.toString();
    }

    /**
     * Each payment term's description is used as both label and value, so the form submits the
     * description text rather than an id.
     */
    public List listApTermList() throws
            Exception{

        List list = new ArrayList();
        ApTermList apTermList = new ApTermList();
        if (apTermList != null && apTermList.size() >
                    0) {
                    for (int i = 0; i < apTermList.size(); i++) {
                        ApTerm apTerm = apTermList.getApTerm(i);
                        LabelValueBean bean = new LabelValueBean(apTerm.
                                getValue(
                                        "description"),
                                apTerm.getValue("description"));
                        list.add(bean);
                    }
                }

                return list;

    }


    /**
     * Two choices: label 允许 submits YES and 不允许 submits NO. listConAccessInput returns the same
     * pairs, and every call builds a new list that callers may modify.
     */
    public static List listConAccessApprove() throws Exception {
        List list = new ArrayList();
        list.add(new LabelValueBean("允许", "YES"));
        list.add(new LabelValueBean("不允许", "NO"));
        return list;
    }

        /**
         * Three choices in this order: YES for 自己的, NO for 不允许, ALL for 所有人的. listConAccessClose
         * and listConAccessView return identical pairs.
         */
        public static List listConAccessArchive () throws Exception {
                List list = new ArrayList();
                list.add(new LabelValueBean("自己的", "YES"));
                list.add(new LabelValueBean("不允许", "NO"));
                list.add(new LabelValueBean("所有人的", "ALL"));
                return list;
        }

        public static List listConAccessClose () throws Exception {
                List list = new ArrayList();
                list.add(new LabelValueBean("自己的", "YES"));
                list.add(new LabelValueBean("不允许", "NO"));
                list.add(new LabelValueBean("所有人的", "ALL"));
                return list;

        }

        public static List listConAccessInput () throws Exception {
                List list = new ArrayList();
                list.add(new LabelValueBean("允许", "YES"));
                list.add(new LabelValueBean("不允许", "NO"));
                return list;

         }

        public static List listConAccessView () throws Exception {
                List list = new ArrayList();
                list.add(new LabelValueBean("自己的", "YES"));
                list.add(new LabelValueBean("不允许", "NO"));
                list.add(new LabelValueBean("所有人的", "ALL"));
                return list;

        }


    /**
     * 得到当前币种
     * @return List
     * @throws Exception
     */
    public List listFndCurrenciesList() throws Exception {
        // Label is the currency DESCRIPTION and value its CURRENCY_CODE, in the order
        // FndCurrenciesList returns them.
        List list = new ArrayList();
        FndCurrenciesList fndCurrenciesList = new FndCurrenciesList();
        if (fndCurrenciesList != null && fndCurrenciesList.size() > 0) {
            for (int i = 0; i < fndCurrenciesList.size(); i++) {
                FndCurrencies fndCurrencies = (FndCurrencies)
                        fndCurrenciesList.
                        getFndCurrencies(i);
                LabelValueBean bean = new LabelValueBean(fndCurrencies.getValue("DESCRIPTION"), fndCurrencies.getValue("CURRENCY_CODE"));
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Inventory organisations that InventoryOrgList loads for an operating unit id. This source is
     * read with the lower-case keys name and organization_id.
     */
    public List listInventoryOrg(String opOrgID) throws Exception {
        List list = new ArrayList();
        InventoryOrgList inventoryOrgList = new InventoryOrgList(opOrgID);
        if (inventoryOrgList != null && inventoryOrgList.size() > 0) {
            for (int i = 0; i < inventoryOrgList.size(); i++) {
                InventoryOrg inventoryOrg = (InventoryOrg) inventoryOrgList.get(i);
                LabelValueBean valueBean = new LabelValueBean(inventoryOrg.
                        getValue("name"), inventoryOrg.getValue("organization_id"));
                list.add(valueBean);
            }
        }
        return list;
    }


    /**
     * Ship-to organisations for a user, responsibility and item. Unlike the one-argument form,
     * this source is read with the upper-case keys ORGANIZATION_NAME and ORGANIZATION_ID.
     */
    public List listInventoryOrg(String userID, String respID, String itemID) throws Exception{
        List list = new ArrayList();
        InventoryOrgList inventoryOrgList = InventoryOrgList.getShiptoInvOrgList(userID, respID, itemID);
        // A null list from the static lookup falls through to an empty result instead of failing.
        if(inventoryOrgList != null && inventoryOrgList.size() > 0)
        {
            for(int i = 0; i < inventoryOrgList.size(); i++)
            {
                InventoryOrg inventoryOrg = (InventoryOrg)inventoryOrgList.get(i);
                LabelValueBean valueBean = new LabelValueBean(inventoryOrg.getValue("ORGANIZATION_NAME"), inventoryOrg.getValue("ORGANIZATION_ID"));
                list.add(valueBean);
            }

        }
        return list;
    }


    public List listPaExpenditureType(String projectID) throws Exception {
        List list = new ArrayList();
        // A blank or whitespace-only project id throws before any lookup, so callers never receive
        // an empty list for it.
        if (PubFunc.toTrim(projectID).equals("")) {
            throw new Exception("project_id 不合理！");
        }
        PaExpenditureTypeList paExpenditureTypeList = new PaExpenditureTypeList(
                projectID);
        if (paExpenditureTypeList != null && paExpenditureTypeList.size() > 0) {
            for (int i = 0; i < paExpenditureTypeList.size(); i++) {
                PaExpenditureType paExpenditureType = (PaExpenditureType)
                        paExpenditureTypeList.get(i);
                // Label is the expenditure type description and value the expenditure_type code.
                LabelValueBean valueBean = new LabelValueBean(paExpenditureType.
                        getValue("description"),
                        paExpenditureType.getValue("expenditure_type"));
                list.add(valueBean);
            }
        }
        return list;
    }

    public List listPaProject(String opOrgID) throws Exception {
        List list = new ArrayList();

        return list;
    }

    public List listPaTask(String projectID) throws Exception {
        List list = new ArrayList();

        // Same blank project id rule as listPaExpenditureType, checked before PaTaskList is built.
        if (PubFunc.toTrim(projectID).equals("")) {
            throw new Exception("project_id 不合理！");
        }
        PaTaskList paTaskList = new PaTaskList(projectID);
        if (paTaskList != null && paTaskList.size() > 0) {
            for (int i = 0; i < paTaskList.size(); i++) {
                PaTask paTask = (PaTask) paTaskList.get(i);
                // Label task_name, value task_id. The count is logged afterwards, including when
                // it is zero.
                LabelValueBean valueBean = new LabelValueBean(paTask.getValue("task_name"),
                        paTask.getValue("task_id"));
                list.add(valueBean);
            }
        }
        log.info("task size is.......".
                            concat(String.valueOf(list.size())));
        return list;

    }


    /**
     * Reads per_people_f directly. With a blank personId every row is returned, otherwise only
     * rows for that id, as LAST_NAME labels with PERSON_ID values.
     */
    public List listPerson(String personId,String orgId,String deptartId) throws Exception
        {
            List list = new ArrayList();
            SQLRecordSet srs = null;
            // The always-true 1=1 lets the optional condition below be appended as ' and ...'
            // without checking whether a WHERE already exists.
            StringBuffer sql = new StringBuffer("select PERSON_ID,LAST_NAME from per_people_f where 1=1");
            // person_id is quoted as a literal with embedded quotes doubled
            if(!PubFunc.toTrim(personId).equals(""))
                sql.append(new StringBuffer().append(" and person_id='").append(personId.replace("'", "''")).append("'").toString());

            log.info(new StringBuffer().append("sql:").append(sql.toString()).toString());

            try
            {
                srs = new SQLRecordSet();
                srs.execQuery(sql.toString());

                while(srs.next())
                    {
                        LabelValueBean bean = new LabelValueBean(srs.getString("LAST_NAME"),srs.getString("PERSON_ID"));
                        list.add(bean);
                    }

                return list;
            }
            catch(Exception ex)
                {
                        ex.printStackTrace();
                    // The same exception is rethrown after printing, so callers still see the
                    // failure.
                    throw ex;
                }
            finally
                {
                    // Runs after both the return and the rethrow. If the SQLRecordSet constructor
                    // itself failed, srs is still null and nothing is closed.
                    if(srs != null)
                        {
                            srs.close();
                            srs = null;
                        }
                }
        }


   /**
    * Requests templates with arguments 0 and -1. Each label joins the trimmed doc number and
    * description with ';', for example 'T001;Annual plan', and the value is the head id.
    */
   public List listPlanTemplate(PlanHeadVo planHeadVo, Profile profile) throws
           Exception {
       PlanHeadVo vo = null;
       List list = new ArrayList();
       PlanTemplateList planTemplateList = new PlanTemplateList();
       List templateList = planTemplateList.listPlanTempl(planHeadVo, profile, 0,
           -1);
       if (templateList != null && templateList.size() > 0) {
           for (int i = 0; i < templateList.size(); i++) {
               vo = (PlanHeadVo) templateList.get(i);
               LabelValueBean bean = new LabelValueBean(new StringBuffer().append(
                   PubFunc.toTrim(vo.getDocNum())).append(";").append(PubFunc.
                   toTrim(vo.getDocDesc())).toString(), vo.getHeadId());
               list.add(bean);
           }
       }

       templateList = null;

       return list;
   }


    /**
     * Buyers from ContractPubList.getBuyerList for the profile and department code. Each element
     * is cast to HrEmployee, giving label FULL_NAME and value PERSON_ID.
     */
    public List listPoAgent(Profile profile, String depCode) throws Exception {

        List list = new ArrayList();
        ContractPubList contractPubList = ContractPubList.getBuyerList(
                profile, depCode);
        if (contractPubList != null && contractPubList.size() > 0) {

            for (int i = 0; i < contractPubList.size(); i++) {
                HrEmployee hrEmp = (HrEmployee) contractPubList.get(i);
                LabelValueBean valueBean = new LabelValueBean(hrEmp.getValue(
                        "FULL_NAME"), hrEmp.getValue("PERSON_ID"));
                list.add(valueBean);
            }
        }
        return list;
    }

    /**
     * Same FULL_NAME / PERSON_ID mapping, but for buyers loaded by PoAgentList for a
     * responsibility id.
     */
    public List listPoAgent(String respID) throws Exception {

        List list = new ArrayList();
        PoAgentList poAgentList = new PoAgentList(respID);
        if (poAgentList != null && poAgentList.size() > 0) {
            for (int i = 0; i < poAgentList.size(); i++) {
                HrEmployee hrEmp = (HrEmployee) poAgentList.get(i);
                LabelValueBean valueBean = new LabelValueBean(hrEmp.getValue(
                        "FULL_NAME"), hrEmp.getValue("PERSON_ID"));
                list.add(valueBean);
            }
        }
        return list;
    }

    /**
     * Phase lookups from ConcurrentRequestList.listUphase, mapped to meaning as label and
     * lookup_code as value. Failures are printed and rethrown unchanged.
     */
    public List listRequestUphase() throws Exception {
        List list = new ArrayList();
        PrcRecord record = null;
        PrcRecordSet prs = null;
        try {
            ConcurrentRequestList concurrentRequestList = new
                    ConcurrentRequestList();
            prs = concurrentRequestList.listUphase();
            if (prs != null && prs.size() > 0) {
                for (int i = 0; i < prs.size(); i++) {
                    record = (PrcRecord) prs.get(i);
                    LabelValueBean bean = new LabelValueBean(record.getValue("meaning"),
                            record.getValue("lookup_code"));
                    list.add(bean);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return list;
    }

    /**
     * Status lookups from listUstatus, with the same meaning / lookup_code mapping and error
     * handling as listRequestUphase.
     */
    public List listRequestUstatus() throws Exception {
        List list = new ArrayList();
        PrcRecord record = null;
        PrcRecordSet prs = null;
        try {
            ConcurrentRequestList concurrentRequestList = new
                    ConcurrentRequestList();
            prs = concurrentRequestList.listUstatus();
            if (prs != null && prs.size() > 0) {
                for (int i = 0; i < prs.size(); i++) {
                    record = (PrcRecord) prs.get(i);
                    LabelValueBean bean = new LabelValueBean(record.getValue("meaning"),
                            record.getValue("lookup_code"));
                    list.add(bean);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return list;
    }

    /**
     * Sites of one vendor within an operating unit, labelled by vendor_site_code with
     * vendor_site_id as value.
     */
    public List listVendorSit(String opOrgID, String vendorID) throws Exception {
        List list = new ArrayList();
        VendorSiteList vendorSiteList = new VendorSiteList(opOrgID, vendorID);
        if (vendorSiteList != null && vendorSiteList.size() > 0) {
            for (int i = 0; i < vendorSiteList.size(); i++) {
                VendorSite vendorSite = vendorSiteList.getVendorSite(i);
                LabelValueBean bean = new LabelValueBean(vendorSite.getValue(
                        "vendor_site_code"), vendorSite.getValue("vendor_site_id"));
                list.add(bean);
            }
        }
        return list;
    }
}
