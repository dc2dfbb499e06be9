/*
 * Reads plan template lines through two stored procedures and turns each returned row into a
 * PlanLineVo. listPlanTempLine passes the operating org, head id and template id to
 * get_planning_templet_line, while listTempLineToCopy passes only the head and template ids to
 * get_templet_lines_to_copy; both register the same four OUT parameters and map the rows
 * identically. For each row, the item category code and description are looked up through one
 * ContractLine, using one of two lookups chosen by FndProfile.isUseProvItemCategory. Each call
 * replaces the stored PrcRecordSet with its raw rows and sets recortCount from the procedure's
 * third OUT value, so those fields describe the most recent call.
 */
package com.obmemex.plan.line;

import com.obmemex.oa.objects.ContractLine;
import com.obmemex.oa.objects.FndProfile;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.plan.PlanLineVo;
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

public class PlanTplLineList extends OAObjectList {

    /**
     * Logs the line count each list call reads from the procedure.
     */
    private Log log = LogFactory.getLog(PlanTplLineList.class);
    /**
     * Replaced by each list method and returned by getPrcRecordSet; it is null until the first
     * call and afterwards holds the raw rows of the latest call.
     */
    private PrcRecordSet prcRecordSet = null;
    /**
     * Not set by either list method; only setOraMsg changes it.
     */
    private String oraMsg;
    /**
     * Updated only when a call returns a message list, so after a call without one it keeps the
     * previous count.
     */
    private int recortCount = 0;
    public PlanTplLineList() {

    }

    /**
     * 查询符合条件的模板行序列
     * @param vo
     * @param profile
     * @param beginNum
     * @param pageSize
     * @return
     * @throws Exception
     */
    public List listPlanTempLine(PlanLineVo vo,Profile profile,int beginNum,int pageSize)throws Exception{
        List objList = new Vector();
        // Seven placeholders: three IN strings (org, head id, template id), then OUT integer, OUT
        // string, OUT cursor and OUT record count, in the order the setParameter calls below
        // register them.
        String sqlBuff = " qpo_planning_pkg.get_planning_templet_line(?,?,?,?,?,?,?)";
        SQLProcedureParameterList parameterList = null;
        SQLProcedureMessageList messageList = null;
        try{
            parameterList = new SQLProcedureParameterList();
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(profile.getOpOrgID()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getHeadId()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getTemplateId()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, null,SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.OBJECT, null,SQLProcedureParameter.OUT); // cursor
            parameterList.setParameter(SQLProcedureParameter.INTEGER, null,SQLProcedureParameter.OUT); // 记录条数
            // Building the PrcRecordSet from the call and its parameters yields both the rows read
            // in the loop and the OUT values in procedureMessageList.
            prcRecordSet = new PrcRecordSet(sqlBuff,parameterList);
            messageList = prcRecordSet.procedureMessageList;
            this.setPrcRecordSet(prcRecordSet);
            if(prcRecordSet.size()>0){
                // One ContractLine serves every row; each lookup overwrites its item code and
                // description, so they are copied into lineVo right after the lookup and before
                // the next row.
                ContractLine contractLineCate = new ContractLine();
                for(int i=0;i<prcRecordSet.size();i++){
                    PrcRecord record = (PrcRecord)prcRecordSet.get(i);
                    PlanLineVo lineVo = new PlanLineVo();
                    lineVo.setLineId(record.getValue("line_id"));
                    lineVo.setItemCateId(PubFunc.toTrim(record.getValue("category_id")));
                    lineVo.setItemCateType(PubFunc.toTrim(record.getValue("category_type")));
                    lineVo.setItemId(PubFunc.toTrim(record.getValue("item_id")));
                    lineVo.setItemCode(PubFunc.toTrim(record.getValue("item_code")));
                    lineVo.setItemDesc(PubFunc.toTrim(record.getValue("item_desc")));
                    lineVo.setItemStand(PubFunc.toTrim(record.getValue("ITEM_STANDARD")));
                    lineVo.setUnit(PubFunc.toTrim(record.getValue("UOM")));
                    lineVo.setQuantity(PubFunc.toTrim(record.getValue("QTY")));
                    lineVo.setPrice(PubFunc.toTrim(record.getValue("UNIT_PRICE")));
                    lineVo.setRemark(PubFunc.toTrim(record.getValue("REMARK")));
                    lineVo.setEnableFlag(PubFunc.toTrim(record.getValue("ENABLE_FLAG")));
                    lineVo.setDisabledDate(PubFunc.toTrim(record.getValue("DISABLE_DATE")));
                    boolean isProvItem = false;
                    // Read again for every row: true uses getParentCateInfo, false uses
                    // getConcatSegAndDescs, and either way ContractLine's item code and
                    // description become the line's category code and description.
                    isProvItem = FndProfile.isUseProvItemCategory();
                    if(isProvItem){
                        contractLineCate.getParentCateInfo(PubFunc.toTrim(lineVo.getItemCateId()),profile);
                        lineVo.setItemCateCode(PubFunc.toTrim(contractLineCate.getItemCode()));
                        lineVo.setItemCateDesc(PubFunc.toTrim(contractLineCate.getItemDesc()));
                    }else{
                        contractLineCate.getConcatSegAndDescs(PubFunc.toTrim(lineVo.getItemCateId()),profile);
                        lineVo.setItemCateCode(PubFunc.toTrim(contractLineCate.getItemCode()));
                        lineVo.setItemCateDesc(PubFunc.toTrim(contractLineCate.getItemDesc()));
                    }

                    objList.add(lineVo);
                }
            }

            if(messageList!=null){
                // Index 2 is the third OUT value, the record count; the status and text at indexes
                // 0 and 1 are not read here.
                SQLProcedureMessage recortMsg = messageList.getMessage(2);
                String recordCount = recortMsg.getMessage();
                log.info(new StringBuffer().append(" temp line connt is:").append(recortMsg.getMessage()).toString());
                // A blank count becomes "0", for example " " gives 0; text that is not a number
                // makes parseInt throw NumberFormatException, which the catch below prints and
                // rethrows.
                if(PubFunc.toTrim(recordCount).equals("")){
                    recordCount = "0";
                }
                // The count comes from the procedure's OUT value, not from objList.size().
                this.setRecortCount(Integer.parseInt(recordCount));
            }
        }catch(Exception ex){
            // Any failure discards the partly built list; the exception is printed and passed on
            // unchanged.
            ex.printStackTrace();
            throw ex;
        }
        // An empty cursor gives an empty Vector, never null.
        return objList;
    }

    /**
     * 查询出需要复制的模板行序列
     * @param vo
     * @param profile
     * @param beginNum
     * @param pageSize
     * @return
     * @throws Exception
     */
    public List listTempLineToCopy(PlanLineVo vo,Profile profile,int beginNum,int pageSize)throws Exception{
        // Same mapping and count handling as listPlanTempLine, but the procedure takes no org, so
        // there are six placeholders: head id and template id IN, then the same four OUT values.
        List objList = new Vector();
        String sqlBuff = " qpo_planning_pkg.get_templet_lines_to_copy(?,?,?,?,?,?)";
        SQLProcedureParameterList parameterList = null;
        SQLProcedureMessageList messageList = null;
        try{
            parameterList = new SQLProcedureParameterList();
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getHeadId()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,PubFunc.toTrim(vo.getTemplateId()),SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER, null,SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING, null,SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.OBJECT, null,SQLProcedureParameter.OUT); // cursor
            parameterList.setParameter(SQLProcedureParameter.INTEGER, null,SQLProcedureParameter.OUT); // 记录条数
            prcRecordSet = new PrcRecordSet(sqlBuff,parameterList);
            messageList = prcRecordSet.procedureMessageList;
            this.setPrcRecordSet(prcRecordSet);
            if(prcRecordSet.size()>0){
                // Shared across rows for the same reason as in listPlanTempLine: each lookup
                // overwrites the previous row's category code and description.
                ContractLine contractLineCate = new ContractLine();
                for(int i=0;i<prcRecordSet.size();i++){
                    PrcRecord record = (PrcRecord)prcRecordSet.get(i);
                    PlanLineVo lineVo = new PlanLineVo();
                    lineVo.setLineId(record.getValue("line_id"));
                    lineVo.setItemCateId(PubFunc.toTrim(record.getValue("category_id")));
                    lineVo.setItemCateType(PubFunc.toTrim(record.getValue("category_type")));
                    lineVo.setItemId(PubFunc.toTrim(record.getValue("item_id")));
                    lineVo.setItemCode(PubFunc.toTrim(record.getValue("item_code")));
                    lineVo.setItemDesc(PubFunc.toTrim(record.getValue("item_desc")));
                    lineVo.setItemStand(PubFunc.toTrim(record.getValue("ITEM_STANDARD")));
                    lineVo.setUnit(PubFunc.toTrim(record.getValue("UOM")));
                    lineVo.setQuantity(PubFunc.toTrim(record.getValue("QTY")));
                    lineVo.setPrice(PubFunc.toTrim(record.getValue("UNIT_PRICE")));
                    lineVo.setRemark(PubFunc.toTrim(record.getValue("REMARK")));
                    lineVo.setEnableFlag(PubFunc.toTrim(record.getValue("ENABLE_FLAG")));
                    lineVo.setDisabledDate(PubFunc.toTrim(record.getValue("DISABLE_DATE")));
                    boolean isProvItem = false;
                    // Same per-row choice between the parent-category lookup and the
                    // concatenated-segment lookup as above.
                    isProvItem = FndProfile.isUseProvItemCategory();
                    if(isProvItem){
                        contractLineCate.getParentCateInfo(PubFunc.toTrim(lineVo.getItemCateId()),profile);
                        lineVo.setItemCateCode(PubFunc.toTrim(contractLineCate.getItemCode()));
                        lineVo.setItemCateDesc(PubFunc.toTrim(contractLineCate.getItemDesc()));
                    }else{
                        contractLineCate.getConcatSegAndDescs(PubFunc.toTrim(lineVo.getItemCateId()),profile);
                        lineVo.setItemCateCode(PubFunc.toTrim(contractLineCate.getItemCode()));
                        lineVo.setItemCateDesc(PubFunc.toTrim(contractLineCate.getItemDesc()));
                    }

                    objList.add(lineVo);
                }
            }

            if(messageList!=null){
                // Index 2 still holds the count because the four OUT values keep the same order as
                // in the other procedure.
                SQLProcedureMessage recortMsg = messageList.getMessage(2);
                String recordCount = recortMsg.getMessage();
                log.info(new StringBuffer().append(" temp line connt is:").append(recortMsg.getMessage()).toString());
                if(PubFunc.toTrim(recordCount).equals("")){
                    recordCount = "0";
                }
                // Replaces the count left by any earlier call on this object.
                this.setRecortCount(Integer.parseInt(recordCount));
            }
        }catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
        return objList;
    }

    /**
     * Returns the raw rows of the most recent list call, or null if neither method has run yet.
     */
    public PrcRecordSet getPrcRecordSet() {
        return prcRecordSet;
    }

    public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
        this.prcRecordSet = prcRecordSet;
    }

    public String getOraMsg() {
        return oraMsg;
    }

    public void setOraMsg(String oraMsg) {
        this.oraMsg = oraMsg;
    }

    public int getRecortCount() {
        return recortCount;
    }

    public void setRecortCount(int recortCount) {
        this.recortCount = recortCount;
    }
}
