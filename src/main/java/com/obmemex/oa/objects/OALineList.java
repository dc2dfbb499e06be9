/*
 * Holds the lines of one document as OALine objects in a Vector, built by running a query and
 * creating one line per row through reflection. create clears the list, then for each row
 * instantiates the named class and lets it read the current row through its create(SQLRecordSet).
 * The header ID is stored on the list only and is not passed on to the lines.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.MsgBean;
import com.obmemex.sql.SQLRecordSet;

import java.util.Vector;

/**
 * 连接单据的行基础表List
 */
public abstract class OALineList{

    /**
     *  名称
     */
    private String name = null;
    /**
     * 单据的行集合
     */
    private Vector lineList;
    /**
     * 单据的表头ID
     */
    private String headerID;

    /**
     * Constructor
     */
    public OALineList(){
        this.lineList = new Vector();
        this.headerID = null;
    }

    /**
     * 将对象加入行中
     * @param obj :
     */
    public void add(OALine obj){
        this.lineList.add(obj);
    }

    /**
     * 根据SQL创建对象List
     * @exception Exception :
     */
    public void create(String sql, String className) throws Exception{
        SQLRecordSet rs = null;
        Class cls;
        Object obj;

        // Clearing first makes each call replace the previous contents; if a row fails midway,
        // lines added before the failure stay in the list.
        lineList.removeAllElements();
        try {
            rs = new SQLRecordSet();
            if (rs.execQuery(sql)){
                while (rs.next()) {
                    // The named class needs a public no-argument constructor and must extend
                    // OALine, or the cast below throws ClassCastException; the class lookup is
                    // repeated for every row.
                    cls = Class.forName(className);
                    obj = cls.newInstance();

                    ((OALine)obj).create(rs);
                    this.add ((OALine)obj);
                }
            }
        } catch (Exception e) {
            // Errors are logged and then rethrown, so callers can tell an empty result from a
            // failure.
            MsgBean.errorPrint(e.getMessage());
            MsgBean.errorPrint("Class Name = :" + className);
            MsgBean.errorPrint(" com.obmemex.oa.objects.OALineList: create(): sql =" + sql);
            e.printStackTrace();
            throw e;
        }finally{
            rs.close();
        }
    }

    /**
     * get Line by index
     * @param index :
     * @return :
     */
    public OALine get(int index){
        // Unlike getLineByID, an out-of-range index throws ArrayIndexOutOfBoundsException from
        // Vector.get instead of returning null.
        return ((OALine) lineList.get(index));
    }

    /**
     * 取得表头ID
     * @return : 表头ID
     */
    public String getHeaderID(){
        return this.headerID;
    }

    /**
     * 根据对象ID取得行
     * @return : 结果
     */
    public OALine getLineByID(String id){
        OALine line;

        if (id == null) return null;

        // Linear search that returns the first line whose id equals the argument; each line's
        // getId must be non-null here, since it is the receiver of equals.
        for(int i = 0; i < this.lineList.size(); i ++){
            line = (OALine)lineList.get(i);
            if (line.getId().equals(id)) return line;
        }
        return null;
    }

    /**
     * 设置表头ID
     * @param headerID :
     */
    public void setHeaderID(String headerID) throws Exception{
        this.headerID = headerID;
    }

    /**
     * 取记录数
     * @return :返回记录数
     */
    public int size(){
        return lineList.size();
    }

}
