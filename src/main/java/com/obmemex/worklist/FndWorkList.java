/*
 * Runs stored procedures of the work-list and work-action packages and turns their result rows
 * into value objects. Three of them list work for the employee ID taken from a Profile
 * (get_passby_works, get_pending_works, get_startup_works), and the fourth lists the action
 * history of one work id. Each list method registers its IN and OUT parameters and builds a
 * PrcRecordSet, either unpaged or paged on the p_record_count OUT parameter. It then copies each
 * row into a new FndWorkVo or QFndWorkHistoryVo and parses a count message into recortCount. The
 * record set and count stay on the instance, so the getters report whichever list method ran last.
 */
package com.obmemex.worklist;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FndWorkList extends OAObjectList {

    private static Log log=LogFactory.getLog(FndWorkList.class);

    /**
     * Record set from the most recent list call. Each call replaces it, and it is null before the
     * first call.
     */
    private PrcRecordSet prcRecordSet = null;

    /**
     * Total count parsed from the procedure's message list by the last list call. It is 0 until
     * then, and a call whose message list is null leaves it as it was.
     */
    private int recortCount = 0;

    /**
     * Reached only through its getter and setter; no list method here reads or writes it.
     */
    private String transObjId;
    
    /**
     * Like transObjId, only the accessors touch this field; the list methods report failures by
     * throwing, not through it.
     */
    private String oraMsg; 

    public FndWorkList() {
    }

    public String getOraMsg() {
        return oraMsg;
    }

    public PrcRecordSet getPrcRecordSet() {
        return prcRecordSet;
    }

    public int getRecortCount() {
        return recortCount;
    }

    public String getTransObjId() {
        return transObjId;
    }

    /**
     * Lists work for the current employee, filtered by work type, status and a date bound taken
     * from fndWorkVo. Pass pageSize -1 for every row, or any other value to fetch the page pageNum
     * of pageSize rows. Besides returning the list, it replaces prcRecordSet and normally
     * recortCount, so read getRecortCount after the call to get the total for the pager.
     */
    public List listPassByWork(FndWorkVo fndWorkVo,Profile profile, int pageNum, int pageSize)
        throws Exception {
        // The list starts empty and each row adds one FndWorkVo to it in record-set order.
        List list = new Vector();
        
        StringBuffer sql= new StringBuffer();
        // The eight placeholders match the eight parameters registered below, four IN and then
        // four OUT. Adding a parameter means adding a placeholder as well.
        sql.append(" qfnd_work_list_pkg.get_passby_works(?,?,?,?,?,?,?,?)");
         
        SQLProcedureMessageList spList=null;
        try {
            SQLProcedureParameterList sqlParameterList = new SQLProcedureParameterList();
            // The employee ID goes in as the string returned by PubFunc.toTrim, even though the
            // parameter is typed INTEGER.
            sqlParameterList.setParameter(SQLProcedureParameter.INTEGER, "p_curr_employee_id",
                                                PubFunc.toTrim(profile.getEmployeeID()),SQLProcedureParameter.IN);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_work_type",
                                                PubFunc.toTrim(fndWorkVo.getWorkType()),SQLProcedureParameter.IN);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_status",
                                                PubFunc.toTrim(fndWorkVo.getStatus()),SQLProcedureParameter.IN);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_date_before",
                                                PubFunc.toTrim(fndWorkVo.getDateBefore()),SQLProcedureParameter.IN);
            
            // The four OUT parameters are registered with null values: return code, message, total
            // count and the result-set object. The paged constructor below is given the name
            // p_record_count, so that name must match the one registered here.
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_retcode",null,SQLProcedureParameter.OUT);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_message",null,SQLProcedureParameter.OUT);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_record_count",null,SQLProcedureParameter.OUT);
            sqlParameterList.setParameter(SQLProcedureParameter.OBJECT, "p_record_set",null,SQLProcedureParameter.OUT);
            
                    
            if (pageSize == -1) { // -1 fetches all rows without paging
                prcRecordSet = new PrcRecordSet(sql.toString(), sqlParameterList);
            } else {
                prcRecordSet = new PrcRecordSet(sql.toString(), 
                                                sqlParameterList, pageNum,pageSize,"p_record_count");
            }
            
            // The message list is read from the record set just built, so it belongs to this call
            // and not to an earlier one.
            spList=prcRecordSet.procedureMessageList;
            this.setPrcRecordSet(prcRecordSet);
            // When the procedure returns no rows, the loop is skipped and the caller gets an empty
            // list, not null.
            if (prcRecordSet.size() > 0) {
                for (int i = 0; i < prcRecordSet.size(); i++) {
                    PrcRecord prcRecord = (PrcRecord)prcRecordSet.get(i);
                    FndWorkVo fndWorkVo2 = new FndWorkVo();
                    // work_id is copied as returned, while most other columns go through
                    // PubFunc.toTrim; the column names must match the procedure's result set
                    // exactly.
                    fndWorkVo2.setWorkId(prcRecord.getValue("work_id"));
                    fndWorkVo2.setWorkType(PubFunc.toTrim(prcRecord.getValue("work_type")));
                    fndWorkVo2.setWorkTypeDesc(PubFunc.toTrim(prcRecord.getValue("work_type_dsp")));
                    fndWorkVo2.setSourceTable(PubFunc.toTrim(prcRecord.getValue("source_table")));
                    fndWorkVo2.setSourceId(PubFunc.toTrim(prcRecord.getValue("source_id")));
                    fndWorkVo2.setStatus(PubFunc.toTrim(prcRecord.getValue("status")));
                    fndWorkVo2.setStatusDesc(PubFunc.toTrim(prcRecord.getValue("status_dsp")));
                    fndWorkVo2.setReqEmployeeId(PubFunc.toTrim(prcRecord.getValue("req_employee_id")));
                    fndWorkVo2.setReqDepartmentId(PubFunc.toTrim(prcRecord.getValue("req_department_id")));
                    fndWorkVo2.setReqEmployeeName(PubFunc.toTrim(prcRecord.getValue("req_employee_name")));
                    fndWorkVo2.setReqDepartmentName(PubFunc.toTrim(prcRecord.getValue("req_department_name")));
                    fndWorkVo2.setPrevEmployeeId(PubFunc.toTrim(prcRecord.getValue("prev_employee_id")));
                    fndWorkVo2.setPrevDepartmentId(PubFunc.toTrim(prcRecord.getValue("prev_department_id")));
                    fndWorkVo2.setPrevEmployeeName(PubFunc.toTrim(prcRecord.getValue("prev_employee_name")));
                    fndWorkVo2.setPrevDepartmentName( prcRecord.getValue("prev_department_name"));
                    fndWorkVo2.setCurrEmployeeId(PubFunc.toTrim(prcRecord.getValue("curr_employee_id")));
                    fndWorkVo2.setCurrEmployeeName(PubFunc.toTrim(prcRecord.getValue("curr_employee_name")));
                    fndWorkVo2.setCurrDepartmentId(PubFunc.toTrim(prcRecord.getValue("curr_department_id")));
                    fndWorkVo2.setCurrDepartmentName(PubFunc.toTrim(prcRecord.getValue("curr_department_name")));
                    fndWorkVo2.setCreationDate(PubFunc.toTrim(prcRecord.getValue("creation_date")));
                    fndWorkVo2.setLastUpdateDate(PubFunc.toTrim(prcRecord.getValue("last_update_date")));
                
                    list.add(fndWorkVo2);
                }
            }

            // If the record set produced no message list, the count step is skipped and
            // recortCount keeps the value from the previous call.
            if (spList!=null){
              // Reads the message at index 2 of the message list and treats its text as the total
              // row count.
              SQLProcedureMessage  spMsg=spList.getMessage(2);
              String strReturn=spMsg.getMessage();
                // A blank count becomes "0". For example, a message of "" gives a recortCount of
                // 0, and "57" gives 57.
                if (PubFunc.toTrim(strReturn).equals("")){
                  strReturn="0";
                }
              // Text that is not a whole number makes Integer.parseInt throw
              // NumberFormatException. That exception is handled by the catch below, after
              // prcRecordSet has already been replaced.
              setRecortCount(Integer.parseInt(strReturn));
            }
        } catch (Exception e) {
            // The stack trace is printed and the same exception is rethrown, so the caller sees
            // the failure and the partly built list is thrown away.
            e.printStackTrace();
            throw e;
        }
        
        return list;
    }

    /**
     * Lists work pending for the current employee, filtered only by work type. Paging and the
     * count work as in listPassByWork, and six placeholders match the two IN and four OUT
     * parameters.
     */
    public List listPendWork(FndWorkVo fndWorkVo,Profile profile, int pageNum, int pageSize)
        throws Exception {
        List list = new Vector();
               
        StringBuffer sql= new StringBuffer();
        sql.append(" qfnd_work_list_pkg.get_pending_works(?,?,?,?,?,?)");
        SQLProcedureMessageList spList=null;
        try {
            SQLProcedureParameterList sqlParameterList = new SQLProcedureParameterList();
            sqlParameterList.setParameter(SQLProcedureParameter.INTEGER, "p_curr_employee_id",
                                                PubFunc.toTrim(profile.getEmployeeID()),SQLProcedureParameter.IN);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_work_type",
                                                PubFunc.toTrim(fndWorkVo.getWorkType()),SQLProcedureParameter.IN);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_retcode",null,SQLProcedureParameter.OUT);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_message",null,SQLProcedureParameter.OUT);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_record_count",null,SQLProcedureParameter.OUT);
            sqlParameterList.setParameter(SQLProcedureParameter.OBJECT, "p_record_set",null,SQLProcedureParameter.OUT);
                    
            // As in the other list methods, the paged constructor needs the count parameter's
            // name, p_record_count, to match the registration above.
            if (pageSize == -1) { // -1 fetches all rows without paging
                prcRecordSet = new PrcRecordSet(sql.toString(), sqlParameterList);
            } else {
                prcRecordSet = new PrcRecordSet(sql.toString(), 
                                                sqlParameterList, pageNum,pageSize,"p_record_count");
            }
            spList=prcRecordSet.procedureMessageList;
            this.setPrcRecordSet(prcRecordSet);
            
            if (prcRecordSet.size() > 0) {
                for (int i = 0; i < prcRecordSet.size(); i++) {
                    PrcRecord prcRecord = (PrcRecord)prcRecordSet.get(i);
                    FndWorkVo fndWorkVo2 = new FndWorkVo();
                    // Unlike the other two work lists, this mapping leaves currEmployeeName and
                    // currDepartmentName unset on each FndWorkVo.
                    fndWorkVo2.setWorkId(prcRecord.getValue("work_id"));
                    fndWorkVo2.setWorkType(PubFunc.toTrim(prcRecord.getValue("work_type")));
                    fndWorkVo2.setWorkTypeDesc(PubFunc.toTrim(prcRecord.getValue("work_type_dsp")));
                    fndWorkVo2.setSourceTable(PubFunc.toTrim(prcRecord.getValue("source_table")));
                    fndWorkVo2.setSourceId(PubFunc.toTrim(prcRecord.getValue("source_id")));
                    fndWorkVo2.setStatus(PubFunc.toTrim(prcRecord.getValue("status")));
                    fndWorkVo2.setStatusDesc(PubFunc.toTrim(prcRecord.getValue("status_dsp")));
                    fndWorkVo2.setReqEmployeeId(PubFunc.toTrim(prcRecord.getValue("req_employee_id")));
                    fndWorkVo2.setReqDepartmentId(PubFunc.toTrim(prcRecord.getValue("req_department_id")));
                    fndWorkVo2.setReqEmployeeName(PubFunc.toTrim(prcRecord.getValue("req_employee_name")));
                    fndWorkVo2.setReqDepartmentName(PubFunc.toTrim(prcRecord.getValue("req_department_name")));
                    fndWorkVo2.setPrevEmployeeId(PubFunc.toTrim(prcRecord.getValue("prev_employee_id")));
                    fndWorkVo2.setPrevDepartmentId(PubFunc.toTrim(prcRecord.getValue("prev_department_id")));
                    fndWorkVo2.setPrevEmployeeName(PubFunc.toTrim(prcRecord.getValue("prev_employee_name")));
                    fndWorkVo2.setPrevDepartmentName( prcRecord.getValue("prev_department_name"));
                    fndWorkVo2.setCurrEmployeeId(PubFunc.toTrim(prcRecord.getValue("curr_employee_id")));
                    fndWorkVo2.setCurrDepartmentId(PubFunc.toTrim(prcRecord.getValue("curr_department_id")));
                    fndWorkVo2.setCreationDate(PubFunc.toTrim(prcRecord.getValue("creation_date")));
                    fndWorkVo2.setLastUpdateDate(PubFunc.toTrim(prcRecord.getValue("last_update_date")));
                    list.add(fndWorkVo2);
                }
            }
                       

            // Same count step as in listPassByWork: a blank message at index 2 becomes 0, and a
            // null message list leaves the previous count in place.
            if (spList!=null){
              SQLProcedureMessage  spMsg=spList.getMessage(2);
              String strReturn=spMsg.getMessage();
              if(PubFunc.toTrim(strReturn).equals("")){
                strReturn="0";
              }
              setRecortCount(Integer.parseInt(strReturn));
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        
        return list;
    }

    /**
     * Lists work started up for the current employee, with the same four filters, eight
     * placeholders, paging, row mapping and count handling as listPassByWork. Only the procedure
     * name differs.
     */
    public List listStartUpWork(FndWorkVo fndWorkVo ,Profile profile, int pageNum, int pageSize)
        throws Exception {
        List list = new Vector();
      
        StringBuffer sql= new StringBuffer();
        sql.append(" qfnd_work_list_pkg.get_startup_works(?,?,?,?,?,?,?,?)");
       
        SQLProcedureMessageList spList=null;
        try {
            SQLProcedureParameterList sqlParameterList = new SQLProcedureParameterList();
            sqlParameterList.setParameter(SQLProcedureParameter.INTEGER, "p_curr_employee_id",
                                                PubFunc.toTrim(profile.getEmployeeID()),SQLProcedureParameter.IN);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_work_type",
                                                PubFunc.toTrim(fndWorkVo.getWorkType()),SQLProcedureParameter.IN);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_status",
                                                PubFunc.toTrim(fndWorkVo.getStatus()),SQLProcedureParameter.IN);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_date_before",
                                                PubFunc.toTrim(fndWorkVo.getDateBefore()),SQLProcedureParameter.IN);
            
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_retcode",null,SQLProcedureParameter.OUT);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_message",null,SQLProcedureParameter.OUT);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_record_count",null,SQLProcedureParameter.OUT);
            sqlParameterList.setParameter(SQLProcedureParameter.OBJECT, "p_record_set",null,SQLProcedureParameter.OUT);
                       
            // Passing -1 returns every row in one list, so the count parsed afterwards should
            // match the list size when the procedure reports it.
            if (pageSize == -1) { // -1 fetches all rows without paging
                prcRecordSet = new PrcRecordSet(sql.toString(), sqlParameterList);
            } else {
                prcRecordSet = new PrcRecordSet(sql.toString(), sqlParameterList, pageNum,pageSize,"p_record_count");
            }
            
            spList=prcRecordSet.procedureMessageList;
            this.setPrcRecordSet(prcRecordSet);
            // Each row maps to a FndWorkVo with the same columns as in listPassByWork, current
            // employee and department names included.
            if (prcRecordSet.size() > 0) {
                for (int i = 0; i < prcRecordSet.size(); i++) {
                    PrcRecord prcRecord = (PrcRecord)prcRecordSet.get(i);
                    FndWorkVo fndWorkVo2 = new FndWorkVo();
                    fndWorkVo2.setWorkId(prcRecord.getValue("work_id"));
                    fndWorkVo2.setWorkType(PubFunc.toTrim(prcRecord.getValue("work_type")));
                    fndWorkVo2.setWorkTypeDesc(PubFunc.toTrim(prcRecord.getValue("work_type_dsp")));
                    fndWorkVo2.setSourceTable(PubFunc.toTrim(prcRecord.getValue("source_table")));
                    fndWorkVo2.setSourceId(PubFunc.toTrim(prcRecord.getValue("source_id")));
                    fndWorkVo2.setStatus(PubFunc.toTrim(prcRecord.getValue("status")));
                    fndWorkVo2.setStatusDesc(PubFunc.toTrim(prcRecord.getValue("status_dsp")));
                    fndWorkVo2.setReqEmployeeId(PubFunc.toTrim(prcRecord.getValue("req_employee_id")));
                    fndWorkVo2.setReqDepartmentId(PubFunc.toTrim(prcRecord.getValue("req_department_id")));
                    fndWorkVo2.setReqEmployeeName(PubFunc.toTrim(prcRecord.getValue("req_employee_name")));
                    fndWorkVo2.setReqDepartmentName(PubFunc.toTrim(prcRecord.getValue("req_department_name")));
                    fndWorkVo2.setPrevEmployeeId(PubFunc.toTrim(prcRecord.getValue("prev_employee_id")));
                    fndWorkVo2.setPrevDepartmentId(PubFunc.toTrim(prcRecord.getValue("prev_department_id")));
                    fndWorkVo2.setPrevEmployeeName(PubFunc.toTrim(prcRecord.getValue("prev_employee_name")));
                    fndWorkVo2.setPrevDepartmentName( prcRecord.getValue("prev_department_name"));
                    fndWorkVo2.setCurrEmployeeId(PubFunc.toTrim(prcRecord.getValue("curr_employee_id")));
                    fndWorkVo2.setCurrEmployeeName(PubFunc.toTrim(prcRecord.getValue("curr_employee_name")));
                    fndWorkVo2.setCurrDepartmentId(PubFunc.toTrim(prcRecord.getValue("curr_department_id")));
                    fndWorkVo2.setCurrDepartmentName(PubFunc.toTrim(prcRecord.getValue("curr_department_name")));
                    fndWorkVo2.setCreationDate(PubFunc.toTrim(prcRecord.getValue("creation_date")));
                    fndWorkVo2.setLastUpdateDate(PubFunc.toTrim(prcRecord.getValue("last_update_date")));
                
                    list.add(fndWorkVo2);
                }
            }

            // If the message at index 2 holds text that is not a number, the exception is rethrown
            // after the list has already been built, and the caller gets no list.
            if (spList!=null){
              SQLProcedureMessage  spMsg=spList.getMessage(2);
              String strReturn=spMsg.getMessage();
              if(PubFunc.toTrim(strReturn).equals("")){
                strReturn="0";
              }
              setRecortCount(Integer.parseInt(strReturn));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        
        return list;
    }

    /**
     * Lists the recorded actions of one work, identified by the work id in fndWorkHistoryVo. The
     * returned list holds QFndWorkHistoryVo objects rather than FndWorkVo. Paging, the stored
     * record set and recortCount work as in the other list methods.
     */
    public List listWorkActionHistory(QFndWorkHistoryVo fndWorkHistoryVo,Profile profile, 
                                      int pageNum, int pageSize)
        throws Exception {
        List list = new Vector();
               
        StringBuffer sql= new StringBuffer();
        sql.append(" qfnd_work_action_pkg.get_work_action_history(?,?,?,?,?)");
        SQLProcedureMessageList spList=null;
        try {
            SQLProcedureParameterList sqlParameterList = new SQLProcedureParameterList();
            
            // The one IN parameter is the work id, passed through PubFunc.toTrim. Five
            // placeholders cover it and the four OUT parameters.
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_work_id",
                                                PubFunc.toTrim(fndWorkHistoryVo.getWorkId()),SQLProcedureParameter.IN);
                      
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_retcode",null,SQLProcedureParameter.OUT);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_message",null,SQLProcedureParameter.OUT);
            sqlParameterList.setParameter(SQLProcedureParameter.STRING, "p_record_count",null,SQLProcedureParameter.OUT);
            sqlParameterList.setParameter(SQLProcedureParameter.OBJECT, "p_record_set",null,SQLProcedureParameter.OUT);
            
                    
            if (pageSize == -1) { // -1 fetches all rows without paging
                prcRecordSet = new PrcRecordSet(sql.toString(), sqlParameterList);
            } else {
                prcRecordSet = new PrcRecordSet(sql.toString(), 
                                                sqlParameterList, pageNum,pageSize,"p_record_count");
            }

            spList=prcRecordSet.procedureMessageList;
            this.setPrcRecordSet(prcRecordSet);
            if (prcRecordSet.size() > 0) {
                for (int i = 0; i < prcRecordSet.size(); i++) {
                    PrcRecord prcRecord = (PrcRecord)prcRecordSet.get(i);
                    // Each history row gets a fresh value object. work_id is copied as returned,
                    // and the action, date, department and employee columns go through
                    // PubFunc.toTrim.
                    QFndWorkHistoryVo fndWorkHistoryVo2=new QFndWorkHistoryVo();
                    
                    fndWorkHistoryVo2.setWorkId(prcRecord.getValue("work_id"));
                    fndWorkHistoryVo2.setActionCode(PubFunc.toTrim(prcRecord.getValue("action_code")));
                    fndWorkHistoryVo2.setActionCodeDesc(PubFunc.toTrim(prcRecord.getValue("action_code_dsp")));
                    fndWorkHistoryVo2.setActionDate(PubFunc.toTrim(prcRecord.getValue("action_date")));
                    fndWorkHistoryVo2.setDepartmentId(PubFunc.toTrim(prcRecord.getValue("department_id")));
                    fndWorkHistoryVo2.setDepartmentName(PubFunc.toTrim(prcRecord.getValue("department_name")));
                    fndWorkHistoryVo2.setEmployeeId(PubFunc.toTrim(prcRecord.getValue("employee_id")));
                    fndWorkHistoryVo2.setEmployeeName(PubFunc.toTrim(prcRecord.getValue("employee_name")));
                                        
                    list.add(fndWorkHistoryVo2);
                }
            }

            // The count message comes from index 2 here as well, so the four OUT parameters are
            // registered in the same order as in the work-list procedures.
            if (spList!=null){
              SQLProcedureMessage  spMsg=spList.getMessage(2);
              String strReturn=spMsg.getMessage();
                if(PubFunc.toTrim(strReturn).equals("")){
                  strReturn="0";
                }
              setRecortCount(Integer.parseInt(strReturn));
            }
            
        } catch (Exception e) {
            // Any failure, whether in the procedure call, the row mapping or the count parse, is
            // printed and rethrown unchanged.
            e.printStackTrace();
            throw e;
        }
        
        return list;
    }

    public void setOraMsg(String oraMsg) {
        this.oraMsg = oraMsg;
    }

    public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
        this.prcRecordSet = prcRecordSet;
    }


    /**
     * Called by every list method after it parses the count. Setting it by hand changes what
     * getRecortCount reports until the next list call.
     */
    public void setRecortCount(int recortCount) {
        this.recortCount = recortCount;
    }

    public void setTransObjId(String transObjId) {
        this.transObjId = transObjId;
    }


}
