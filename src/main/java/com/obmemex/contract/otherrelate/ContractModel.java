/*
 * Maps one contract-template record from a SQL result set into string fields: id, name, revision
 * count, description, active start and end dates, file name and server id. iniObject registers the
 * result set's field list with the OAObject base and then reads each column by name through
 * getValue. The setters let callers fill or override the same fields without a query. Every field
 * is kept as a String regardless of its column type.
 */
package com.obmemex.contract.otherrelate;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class ContractModel extends OAObject {
   
    
    private String template_id = null;        //合同模板ID
    private String template_name = null;      //合同模板属性名称
    private String revision_num ;           //合同模板属性修改次数
    private String description ;            //合同模板属性描述
    private String start_date_active;           //合同模板属性生效日期
    private String end_date_active ;            //合同模板属性截止日期
    private String file_name ;              //合同模板属性文件名称
    private String server_id ;                            

    /**
     * Every field starts as null, so getters return null until iniObject or a setter assigns a
     * value.
     */
    public ContractModel() {
        super();
        revision_num = null;
            description = null;
            start_date_active = null;
            end_date_active = null;
            file_name = null;
            server_id = null;
    }
    //get方法
    public String getDescription() {
        return description;
    }


    public String getEnd_date_active() {
        return end_date_active;
    }


    public String getFile_name() {
        return file_name;
    }


    public String getRevision_num() {
        return revision_num;
    }


    public String getServer_id() {
        return server_id;
    }


    public String getStart_date_active() {
        return start_date_active;
    }


    public String getTemplate_id() {
        return template_id;
    }


    public String getTemplate_name() {
        return template_name;
    }

    
    /**
     * 初始化Object
     * @param rs SQLRecordSet
     * @throws Exception
     */ 
    protected void iniObject(SQLRecordSet rs) throws Exception{
        // The field list must be set on the base object first, because the getValue calls that
        // follow read columns from it. Each field then takes the value of the column with the same
        // name.
        super.setFieldList(new SQLFieldList(rs));
        template_id = getValue("template_id");
        template_name = getValue("template_name");
        revision_num = getValue("revision_num");
        description = getValue("description");
        start_date_active = getValue("start_date_active");
        end_date_active = getValue("end_date_active");
        file_name = getValue("file_name");
        server_id = getValue("server_id");
    }

    //set方法
    public void setDescription(String description) {
        this.description = description;
    }


    public void setEnd_date_active(String end_date_active) {
        this.end_date_active = end_date_active;
    }


    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }


    public void setRevision_num(String revision_num) {
        this.revision_num = revision_num;
    }


    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }


    public void setStart_date_active(String start_date_active) {
        this.start_date_active = start_date_active;
    }


    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }


    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

}
