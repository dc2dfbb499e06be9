/*
 * Base class for a document line that keeps one row's columns in an SQLFieldList, plus separate
 * object, line and header IDs. create(String) runs a query and passes its first row to the
 * subclass's create(SQLRecordSet), which decides how the columns are copied; the three ID fields
 * are set only through their setters. OALineList calls create(SQLRecordSet) directly for each row
 * of its own query.
 */
package com.obmemex.oa.objects;

import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * 连接单据的行基础表
 */
public abstract class OALine {

    /**
     *  SQLFieldList
     */
    private SQLFieldList fieldList;
    /**
     *  对象id
     */
    private String id = null;
    /**
     *  行对象id
     */
    private String lineID = null;
    /**
     *  表头对象id
     */
    private String headerID = null;

    /**
     * 初始化对象
     */
    public OALine(){
        this.id = null;
        // Starts with an empty field list so getFieldCount and getValue work before any create
        // call.
        this.fieldList = new SQLFieldList();
    }

    /**
     * 行的初始化，出错时只打印错误信息
     */
    public void create(String sql) throws Exception{
        SQLRecordSet rs = null;
        try{
            rs = new SQLRecordSet();
            // When execQuery returns false, nothing is loaded and no error is reported.
            if (rs.execQuery(sql)){
                // Only the first row is used; any further rows are ignored.
                if (!rs.next()){
                    throw new Exception("没有查到相应的数据库对象，无法构建对象！");
                }
                else{
                    this.create(rs);
                }
            }
        }catch(Exception e){
            // Errors, including the no-row exception above, are printed and swallowed, so a caller
            // never receives an exception from this method and must check the loaded values
            // itself.
            System.out.println("Error :" + e.getMessage());
            System.out.println(" com.obmemex.oa.object.OALine: create(): sql =" + sql);
        }finally{
            rs.close();
        }
    }

    /**
     * 从q_RecordSet获得当前record相关数据
     * @exception Exception
     */
    abstract protected void create(SQLRecordSet rs) throws Exception;

    /**
     * 得到列数
     * @return:
     */
    public int getFieldCount(){
        return this.fieldList.size();
    }
    /**
     * 根据列的序号得到指定列的字段名
     * @return: 返回字段名
     */
    public String getFieldName(int index){
        return this.fieldList.getFieldName(index);
    }

    /**
     * get the header id
     * @return: header id
     */
    public String getHeaderID() {
     return headerID;
    }

    /**
     * get the id
     * @return: id
     */
    public String getId() {
     return id;
    }

    /**
     * get the line id
     * @return: line id
     */
    public String getLineID() {
     return lineID;
    }

    /**
     * 根据列的序号得到指定列的字段值
     */
     public String getValue(int index){
        return this.fieldList.getValue(index);
    }

    /**
     * 根据列的字段名得到指定列的字段值
     */
    public String getValue(String fieldName){
        return this.fieldList.getValue(fieldName);
    }

    /**
     * 设置行中的FieldList
     * @param fieldList :
     */
    public void setFieldList(SQLFieldList fieldList) {
     // Replaces the whole field list; getValue, getFieldName and getFieldCount read from whichever
     // list was set last.
     this.fieldList = fieldList;
    }

    /**
     * 设置行中的HeaderID
     * @param headerID :
     */
    public void setHeaderID(String headerID) {
     this.headerID = headerID;
    }

    /**
     * 设置行中的Id
     * @param id :
     */
    public void setId(String id) {
     this.id = id;
    }

    /**
     * 设置行中的LineId
     * @param lineID :
     */
    public void setLineID(String lineID) {
     this.lineID = lineID;
    }


}
