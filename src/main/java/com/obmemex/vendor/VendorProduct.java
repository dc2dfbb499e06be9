/*
 * Writes vendor product category rows through three stored procedures, for insert, update and
 * delete, and can also hold one such row read from a record set. Each public array method opens
 * one SQLExcute and runs the matching private single-item method for each element on it. It rolls
 * back and returns false at the first failing item, and commits only after all items pass. An item
 * passes only when execProcedure returns true and message slot 0, trimmed, equals "0". Slot 1
 * lands in oraMsg and slot 0 in transObjId, so after a batch both hold the last item's values.
 */
package com.obmemex.vendor;

import com.obmemex.oa.objects.FndProfile;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

public class VendorProduct extends OAObject {

    

    private String vendorId;
    private String detailId;
    private String itemCateId;
    private String itemCateDesc;
    /**
     * Trimmed message slot 0 of the latest procedure call, the same value that is tested against
     * "0" for success.
     */
    private String transObjId;
    /**
     * Untrimmed message slot 1 of the latest procedure call, stored even when the item fails.
     */
    private String oraMsg;

    /**
     * prcRecordSet and recortCount are reached only through their getters and setters in this
     * class.
     */
    private PrcRecordSet prcRecordSet=null;
    private int recortCount=0;
    
    
    /**
     * Deletes the product row named by the trimmed detail id of vo. The result combines the
     * procedure's own success with a return code of "0".
     */
    private boolean delVendorProducts (VendorProductVo vo,Profile profile,SQLExcute se)throws Exception
    {
        
        
        boolean flag=false;
        boolean transFlag=false;
        try {
            SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
            
            
            parameterList.setParameter(SQLProcedureParameter.STRING,"x_detail_id", PubFunc.toTrim(vo.getDetailId()),
                    SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,"x_retcode", null,
                    SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING,"x_message", null,
                    SQLProcedureParameter.OUT);
            
            // The placeholder text comes from parameterList.getQuestionStr() rather than being
            // written out, as it is in the insert and update calls.
            String sql = new StringBuffer()
            .append(" QPO_VENDORS_WEB_PKG.delete_vendor_products(")
            .append(parameterList.getQuestionStr()).append(")")
           .toString();
            
            
            // A false result here fails the item even when the return code says success, through
            // the combination at the end.
            transFlag = se.execProcedure(sql,false,parameterList);

            SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
            // With no message list the flag stays false, so the item fails and oraMsg and
            // transObjId keep their earlier values.
            if (procedureMessageList != null) {
                SQLProcedureMessage message = procedureMessageList.getMessage(0);
                setOraMsg(procedureMessageList.getMessage(1).getMessage());
                
                // Success test on the trimmed slot 0: a value of " 0" trims to "0" and passes,
                // while "1" fails.
                if(PubFunc.toTrim(message.getMessage()).equals("0"))
                {
                    flag=true;
                }
                setTransObjId(PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage()));
                

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        // Both must hold. For example, execProcedure true with slot 0 "1" gives false, and so does
        // execProcedure false with slot 0 "0".
        flag=transFlag&&flag;
        return flag;

    
    }
    
    
    /**
     * A null or empty array runs no procedure, commits nothing and returns true. Otherwise items
     * run in array order on one connection.
     */
    public boolean delVendorProducts (VendorProductVo [] vo, Profile profile)throws Exception
    {
        
        boolean flag=true;
        SQLExcute se = null;
        try{
            se = new SQLExcute();
            if(vo!=null&&vo.length>0)
            {
                
                
                for (int i = 0; i < vo.length; i++) {
                    
                    
                    flag=delVendorProducts (vo[i], profile,se);
                    
                    // The first failing item triggers a rollback and an immediate return; later
                    // items are never tried, and finally still closes the connection.
                    if(!flag)
                    {    se._rollback();
                        return false;
                    }
                    
                }
                
                flag=true;
                // Reached only when every item passed, so the single commit follows a full pass.
                se._commit();
            }
            return flag;
        }catch(Exception ex){
            // On an exception, the rollback runs before the exception is printed and rethrown.
            se._rollback();
            flag = false;
            ex.printStackTrace();
            throw ex;
        }finally{
            // Errors while closing are swallowed, so they cannot replace the returned result or
            // the exception already on its way out.
            try {
                if (se != null) {
                    se.close();
                }
                se =null;
            } catch (Exception e1){
                
            }
        }
        
    }

    
    public String getDetailId() {
        return detailId;
    }

    public String getItemCateDesc() {
        return itemCateDesc;
    }

    public String getItemCateId() {
        return itemCateId;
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

    public String getVendorId() {
        return vendorId;
    }
    protected void iniObject(SQLRecordSet rs) throws Exception {
        setVendorId(PubFunc.toTrim(rs.getString("")));

        setDetailId(PubFunc.toTrim(rs.getString("")));

        setItemCateId(PubFunc.toTrim(rs.getString("")));

        setItemCateDesc(PubFunc.toTrim(rs.getString("")));

        // The base field list is filled after the four typed reads, which take their values from
        // rs directly.
        super.setFieldList(new SQLFieldList(rs));

    }

    /**
     * Inserts one row from vo's vendor id, detail id and item category id, plus the user id from
     * profile. Success is judged as in the single-item delete.
     */
    private boolean insertVendorProducts(VendorProductVo vo, Profile profile,SQLExcute se)throws Exception
    {
        boolean flag=false;
        boolean transFlag=false;
        String sql=" QPO_VENDORS_WEB_PKG.Insert_Vendor_Products(?,?,?,?,?,?,?)";
        try {
            SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
            
            parameterList.setParameter(SQLProcedureParameter.STRING,"x_VENDOR_ID", PubFunc.toTrim(vo.getVendorId()),
                    SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,"x_DETAIL_ID", PubFunc.toTrim(vo.getDetailId()),
                    SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,"X_USER_ID", PubFunc.toTrim(profile.getUserID()),
                    SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,"x_ITEM_CATEGORY_ID", PubFunc.toTrim(vo.getItemCateId()),
                    SQLProcedureParameter.IN);
            // The item category type comes from FndProfile, not from vo, so every item in a batch
            // gets the same type.
            parameterList.setParameter(SQLProcedureParameter.STRING,"x_ITEM_CATEGORY_TYPE", PubFunc.toTrim(FndProfile.itemCateType()),
                    SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,"X_retcode", null,
                    SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING,"X_message", null,
                    SQLProcedureParameter.OUT);
            

            // This method never commits or rolls back itself; the public caller does that on the
            // shared connection.
            transFlag = se.execProcedure(sql,false,parameterList);

            SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
            if (procedureMessageList != null) {
                SQLProcedureMessage message = procedureMessageList.getMessage(0);
                setOraMsg(procedureMessageList.getMessage(1).getMessage());
                
                if(PubFunc.toTrim(message.getMessage()).equals("0"))
                {
                    flag=true;
                }
                setTransObjId(PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage()));
                

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        flag=transFlag&&flag;
        return flag;

    
    }
    /**
     * Same flow as the array delete: null or empty input returns true without a commit, the first
     * failure rolls back and returns false, and a full pass commits once.
     */
    public boolean insertVendorProducts (VendorProductVo [] vo, Profile profile)throws Exception
    {
        
        boolean flag=true;
        SQLExcute se = null;
        try{
            se = new SQLExcute();
            if(vo!=null&&vo.length>0)
            {
                
                
                for (int i = 0; i < vo.length; i++) {
                    
                    
                    flag=insertVendorProducts (vo[i], profile,se);
                    
                    if(!flag)
                    {    se._rollback();
                        return false;
                    }
                    
                }
                flag=true;
                se._commit();
            }
            return flag;
        }catch(Exception ex){
            se._rollback();
            flag = false;
            ex.printStackTrace();
            throw ex;
        }finally{
            try {
                if (se != null) {
                    se.close();
                }
                se =null;
            } catch (Exception e1){
                
            }
        }
        
        
        
    }
    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setItemCateDesc(String itemCateDesc) {
        this.itemCateDesc = itemCateDesc;
    }

    public void setItemCateId(String itemCateId) {
        this.itemCateId = itemCateId;
    }

    public void setOraMsg(String oraMsg) {
        this.oraMsg = oraMsg;
    }

    public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
        this.prcRecordSet = prcRecordSet;
    }

    public void setRecortCount(int recortCount) {
        this.recortCount = recortCount;
    }

    public void setTransObjId(String transObjId) {
        this.transObjId = transObjId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }
    
    
    /**
     * Runs inserts and then updates on one connection, with a single commit at the end. Items
     * whose item category id is empty are skipped in both arrays, and either array may be null or
     * empty.
     */
    public boolean transVendorProducts (VendorProductVo [] inseVo, VendorProductVo [] updateVo,Profile profile)throws Exception
    {
        
        boolean flag=true;
        boolean inseFlag=false;
        boolean updateFlag=false;
        SQLExcute se = null;
        try{
            se = new SQLExcute();
            if(inseVo!=null&&inseVo.length>0)
            {
                
                
                for (int i = 0; i < inseVo.length; i++) {
                    
                    // Skipped items count as neither success nor failure. For example, with three
                    // inserts whose middle id is "", only the first and third reach the procedure.
                    if(inseVo[i].getItemCateId().equals(""))
                    {
                          continue;
                    }else{
                        flag=insertVendorProducts (inseVo[i], profile,se);
                        
                        // A failing insert rolls back and returns before any update runs.
                        if(!flag)
                        {    se._rollback();
                            return false;
                        }
                    }
                    
                }
                
                inseFlag=true;
            }else{
                inseFlag=true;
            }
            
            if(updateVo!=null&&updateVo.length>0)
            {
                
                
                for (int i = 0; i < updateVo.length; i++) {
                    if(updateVo[i].getItemCateId().equals(""))
                    {
                          continue;
                    }else{
                        flag=updateVendorProducts (updateVo[i], profile,se);
                        
                        // No commit has run yet in this call, so this rollback is issued while the
                        // earlier inserts are still uncommitted.
                        if(!flag)
                        {    se._rollback();
                            return false;
                        }
                    }
                    
                }
                
                updateFlag=true;
            }else{
                updateFlag =true;
            }
            // The only commit in the method, reached only after both loops finish without a
            // failing item.
            se._commit();
            
            
            
            
        }catch(Exception ex){
            se._rollback();
            flag = false;
            ex.printStackTrace();
            throw ex;
        }finally{
            try {
                if (se != null) {
                    se.close();
                }
                se =null;
            } catch (Exception e1){
                
            }
        }
        // Both flags are true on every path that gets here, so a completed call returns true;
        // failures return false earlier or throw.
        flag=updateFlag&&inseFlag;

        return flag;
    
    }
    

    /**
     * Updates one row from the same five inputs as the insert, through Update_Vendor_Products.
     * Success is judged the same way.
     */
    private boolean updateVendorProducts (VendorProductVo vo, Profile profile,SQLExcute se)throws Exception
    {
        
        boolean flag=false;
        boolean transFlag=false;
        String sql=" QPO_VENDORS_WEB_PKG.Update_Vendor_Products(?,?,?,?,?,?,?)";
        try {
            SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
            
            parameterList.setParameter(SQLProcedureParameter.STRING,"x_VENDOR_ID", PubFunc.toTrim(vo.getVendorId()),
                    SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,"x_DETAIL_ID", PubFunc.toTrim(vo.getDetailId()),
                    SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,"X_USER_ID", PubFunc.toTrim(profile.getUserID()),
                    SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,"x_ITEM_CATEGORY_ID", PubFunc.toTrim(vo.getItemCateId()),
                    SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.STRING,"x_ITEM_CATEGORY_TYPE", PubFunc.toTrim(FndProfile.itemCateType()),
                    SQLProcedureParameter.IN);
            parameterList.setParameter(SQLProcedureParameter.INTEGER,"X_retcode", null,
                    SQLProcedureParameter.OUT);
            parameterList.setParameter(SQLProcedureParameter.STRING,"X_message", null,
                    SQLProcedureParameter.OUT);
            

            // Runs on the caller's connection; committing or rolling back is left to the public
            // method that passed it in.
            transFlag = se.execProcedure(sql,false,parameterList);

            SQLProcedureMessageList procedureMessageList = se.callReturnMessageList;
            if (procedureMessageList != null) {
                SQLProcedureMessage message = procedureMessageList.getMessage(0);
                setOraMsg(procedureMessageList.getMessage(1).getMessage());
                
                if(PubFunc.toTrim(message.getMessage()).equals("0"))
                {
                    flag=true;
                }
                setTransObjId(PubFunc.toTrim(procedureMessageList.getMessage(0).getMessage()));
                

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        flag=transFlag&&flag;
        return flag;
    
    }
    
    
    /**
     * Unlike transVendorProducts, items with an empty item category id are not skipped; every
     * element goes to the procedure.
     */
    public boolean updateVendorProducts (VendorProductVo [] vo, Profile profile)throws Exception
    {
        
        boolean flag=true;
        SQLExcute se = null;
        try{
            se = new SQLExcute();
            if(vo!=null&&vo.length>0)
            {
                
                
                for (int i = 0; i < vo.length; i++) {
                    
                    
                    flag=updateVendorProducts (vo[i], profile,se);
                    
                    if(!flag)
                    {    se._rollback();
                        return false;
                    }
                    
                }
                flag=true;
                se._commit();
            }
            return flag;
        }catch(Exception ex){
            se._rollback();
            flag = false;
            ex.printStackTrace();
            throw ex;
        }finally{
            try {
                if (se != null) {
                    se.close();
                }
                se =null;
            } catch (Exception e1){
                
            }
        }
        
    
    
    }
}
