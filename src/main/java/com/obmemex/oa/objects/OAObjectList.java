/*
 * Holds an ordered list of domain objects, one per result row, built by reflection from a class
 * name out of either a plain query or a stored-procedure call. Every loader records its statement
 * in sql and appends to the existing list rather than replacing it, so two loads on one instance
 * accumulate. The paged loaders keep a window of rows starting at nBeginRow. For procedures they
 * also read a total row count from a named output message into proRSCount, which getSqlRecCount
 * returns for statements containing a placeholder. search then filters the loaded objects in
 * place.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.MsgBean;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.sql.Connection;
import java.util.Vector;

/**
 * <p>Title:OAObjectList </p>
 * <p>Description: 数据库表对象的列表抽象类。 </p>
 */
public abstract class OAObjectList {
    /**
     * Elements are OAObject instances in load order; add does not check for duplicates.
     */
    private Vector objList = new Vector();
    private String name = null;
    /**
     * Output messages of the last procedure call, replaced on each procedure load; null until
     * then.
     */
    public SQLProcedureMessageList procedureMessageList=null;
    private int nPageSize = 20;           //页面显示的最大对象数量
    /**
     * Total row count reported by the last procedure load that named a count message. It is -1
     * before any such load and when the message text is not an integer.
     */
    private int proRSCount=-1;
    private String sql=null;

    public OAObjectList() {
    }

    public void add(final OAObject obj) {
        objList.add(obj);
    }

    /**
     * Returns null for an out-of-range index instead of throwing.
     */
    public OAObject get(final int index) {
        if (index < 0 || index >= size()) {
            return null;
        }

        return (OAObject) objList.get(index);
    }

    /**
     * Linear scan that returns the first object whose id equals the argument, or null if none
     * matches.
     */
    public OAObject getObjectByID(final String id) {
        if (id == null) return null;

        for (int i = 0; i < objList.size(); i++) {
            OAObject obj = (OAObject) objList.get(i);
            if (obj.getID().equals(id)) {
                return obj;
            }
        }

        return null;
    }

    public String getSql() {
        return sql;
    }

  /**
   * Returns -1 when no statement was stored. A statement containing a question mark is taken as a
   * procedure call and answered from proRSCount without running a query. Otherwise the statement
   * is wrapped as a subquery: sql "select id from t" runs " select count(1) from (select id from
   * t)". Failures are logged and rethrown with only the message.
   */
  public int getSqlRecCount() throws Exception
  {
    int retVal = -1;
    if (sql == null) return retVal;
    //存储过程返回结果集
    if (sql.indexOf("?")!=-1)
          return proRSCount;
    //数据库查询结果集
    SQLRecordSet rs = null;
    String query = " select count(1) from (" + sql + ")";

    try{
      rs = new SQLRecordSet();
      if (rs.execQuery(query)){
        if (rs.next()){
          retVal = rs.getInt(1);
        }
      }
    }
    catch(Exception e){
      MsgBean.errorPrint(e.getMessage());
      MsgBean.errorPrint(" com.obmemex.oa.objects.OAObjectList: iniOAObjectList(): sql =" + sql);
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
    finally{
      rs.close();
    }

    return retVal;
  }

    /**
     * Paged procedure load on a caller-supplied connection. Rows before nBeginRow are skipped and
     * the loop stops on reaching row nBeginRow + nPageSize, so nBeginRow 21 with nPageSize 20
     * keeps rows 21 to 40. An nPageSize of -1 uses the default of 20. className must name an
     * OAObject subclass with a public no-argument constructor.
     */
    public void iniOAObjectList(String sql,SQLProcedureParameterList parameterList,String className,int nBeginRow,int nPageSize,String paraName,Connection conn) throws Exception {
        MsgBean.debugPrint("sql = " + sql);
        OAObject obj;
        int nRecNum=0;

        if (nPageSize == -1)
            nPageSize = this.nPageSize;

        this.sql = sql;
        SQLRecordSet rs = null;
        SQLExcute se = new SQLExcute(conn);
        String sProRSCount;
        SQLProcedureMessage msg;

        try{
            if (se.execProcedure(sql,true,parameterList)){
                rs = se.callReturnResultSet;
                procedureMessageList = se.callReturnMessageList;
                if (paraName != null && !paraName.equals("")){
                    // The named message holds the total row count as text. Non-numeric text sets
                    // proRSCount to -1, which then resets the start row to 1 below.
                    msg = procedureMessageList.getMessage(paraName);
                    sProRSCount = msg.getMessage();
                    try {
                        proRSCount = new Integer(sProRSCount).intValue();
                    } catch (Exception e0) {
                        System.out.println(e0.getMessage());
                        proRSCount = -1;
                    }
                }

                // proRSCount keeps its value from an earlier call when paraName is empty, so the
                // start row is only checked against a count read in this call.
                if (paraName != null && !paraName.equals("") && proRSCount < nBeginRow)	nBeginRow = 1;

                // When the call yields no result set, the loop does nothing and the list is left
                // unchanged.
                while(rs != null && rs.next()){
                    nRecNum++;
                    if (nRecNum < nBeginRow) continue;
                    if (nRecNum == nBeginRow + nPageSize) break;
                    // Each kept row gets a fresh instance whose iniObject reads the current row of
                    // rs.
                    Class cls = Class.forName(className);
                    obj = (OAObject)cls.newInstance();
                    obj.iniObject(rs);
                    add(obj);
                }
            }
        } catch (Exception e){
            if (rs != null)
                rs.close();
            se.close();
            MsgBean.errorPrint(e.getMessage());
            MsgBean.errorPrint("Class Name = :" + className);
            MsgBean.errorPrint(" com.obmemex.oa.objects.OAObjectList: iniOAObjectList(): sql =" + sql);
            e.printStackTrace();
            throw new Exception(e.getMessage());
        } finally {
            if (rs != null)
                rs.close();
            se.close();
        }
    }

    /**
     * Same paging as the connection variant above, but the executor is built without a connection
     * argument.
     */
    public void iniOAObjectList(String sql,SQLProcedureParameterList parameterList,String className,int nBeginRow,int nPageSize,String paraName) throws Exception {
        MsgBean.debugPrint("sql = " + sql);
        OAObject obj;
        int nRecNum=0;

        if (nPageSize == -1)
            nPageSize = this.nPageSize;

        this.sql = sql;
        SQLRecordSet rs = null;
        SQLExcute se = new SQLExcute();
        String sProRSCount;
        SQLProcedureMessage msg;

        try{
            if (se.execProcedure(sql,true,parameterList)){
                rs = se.callReturnResultSet;
                procedureMessageList = se.callReturnMessageList;
                if (paraName != null && !paraName.equals("")){
                    msg = procedureMessageList.getMessage(paraName);
                    sProRSCount = msg.getMessage();
                    try {
                        proRSCount = new Integer(sProRSCount).intValue();
                    } catch (Exception e0) {
                        System.out.println(e0.getMessage());
                        proRSCount = -1;
                    }
                }

                // Only a count read in this call can reset the start row: a reported total of 15
                // with nBeginRow 21 restarts the page at row 1.
                if (paraName != null && !paraName.equals("") && proRSCount < nBeginRow)	nBeginRow = 1;

                while(rs != null && rs.next()){
                    nRecNum++;
                    if (nRecNum < nBeginRow) continue;
                    if (nRecNum == nBeginRow + nPageSize) break;
                    Class cls = Class.forName(className);
                    obj = (OAObject)cls.newInstance();
                    obj.iniObject(rs);
                    add(obj);
                }
            }
        } catch (Exception e){
            MsgBean.errorPrint(e.getMessage());
            MsgBean.errorPrint("Class Name = :" + className);
            MsgBean.errorPrint(" com.obmemex.oa.objects.OAObjectList: iniOAObjectList(): sql =" + sql);
            e.printStackTrace();
            throw new Exception(e.getMessage());
        } finally {
            if (rs != null)
                rs.close();
            se.close();
        }
    }

    /**
     * Loads every row of the procedure result with no paging. The count message is read after the
     * rows are loaded, and proRSCount changes only when paraName is given.
     */
    public void iniOAObjectList(String sql,SQLProcedureParameterList parameterList,String className,String paraName,Connection conn) throws Exception {

        SQLRecordSet rs = null;
        SQLExcute se = new SQLExcute(conn);
        OAObject obj;
        SQLProcedureMessage msg;
        String sProRSCount;

        MsgBean.debugPrint("sql = " + sql);
        this.sql = sql;

        try{
            if (se.execProcedure(sql,true,parameterList)){
                rs = se.callReturnResultSet;
                while(rs != null && rs.next()){
                    Class cls = Class.forName(className);
                    obj = (OAObject)cls.newInstance();
                    obj.iniObject(rs);
                    add(obj);
                }

                procedureMessageList = se.callReturnMessageList;
                if (paraName != null && !paraName.equals("")){
                    msg = procedureMessageList.getMessage(paraName);
                    sProRSCount = msg.getMessage();
                    try {
                        proRSCount = new Integer(sProRSCount).intValue();
                    } catch (Exception e0) {
                        System.out.println(e0.getMessage());
                        proRSCount = -1;
                    }
                }
            }
        } catch (Exception e){
            MsgBean.errorPrint(e.getMessage());
            MsgBean.errorPrint("Class Name = :" + className);
            MsgBean.errorPrint(" com.obmemex.oa.objects.OAObjectList: iniOAObjectList(): sql =" + sql);
            e.printStackTrace();
            throw new Exception(e.getMessage());
        } finally {
            if (rs != null)
                rs.close();
            se.close();
        }
    }

    /**
     * Same as the connection variant above, but the executor is built without a connection
     * argument.
     */
    public void iniOAObjectList(String sql,SQLProcedureParameterList parameterList,String className,String paraName) throws Exception {
        MsgBean.debugPrint("sql = " + sql);

        SQLRecordSet rs = null;
        SQLExcute se = new SQLExcute();
        OAObject obj;
        SQLProcedureMessage msg;
        String sProRSCount;
        this.sql = sql;

        try{
            if (se.execProcedure(sql,true,parameterList)){
                rs = se.callReturnResultSet;
                while(rs != null && rs.next()){
                    Class cls = Class.forName(className);
                    obj = (OAObject)cls.newInstance();
                    obj.iniObject(rs);
                    add(obj);
                }

                procedureMessageList = se.callReturnMessageList;
                if (paraName != null && !paraName.equals("")){
                    msg = procedureMessageList.getMessage(paraName);
                    sProRSCount = msg.getMessage();
                    try {
                        proRSCount = new Integer(sProRSCount).intValue();
                    } catch (Exception e0) {
                        System.out.println(e0.getMessage());
                        proRSCount = -1;
                    }
                }
            }
        } catch (Exception e){
            MsgBean.errorPrint(e.getMessage());
            MsgBean.errorPrint("Class Name = :" + className);
            MsgBean.errorPrint(" com.obmemex.oa.objects.OAObjectList: iniOAObjectList(): sql =" + sql);
            e.printStackTrace();
            throw new Exception(e.getMessage());
        } finally {
            if (rs != null)
                rs.close();
            se.close();

        }
    }

    /**
     * Paged plain-query load that uses the same row window and default page size as the procedure
     * variants.
     */
    public void iniOAObjectList(String sql, String className,int nBeginRow,int nPageSize) throws Exception {
        MsgBean.debugPrint("sql = " + sql);
        OAObject obj;
        int nRecNum=0;

        if (nPageSize == -1)
            nPageSize = this.nPageSize;

        this.sql = sql;

        // sql is stored just above because getSqlRecCount counts the stored statement. A count
        // below nBeginRow restarts the page at row 1: with 30 rows and nBeginRow 41, rows 1 to 20
        // are kept. A statement containing a question mark takes its count from proRSCount
        // instead.
        if (getSqlRecCount() < nBeginRow) nBeginRow = 1;

        SQLRecordSet rs = null;

        try{
            rs = new SQLRecordSet();
            if (rs.execQuery(sql)){
                while(rs != null && rs.next()){
                    nRecNum++;
                    if (nRecNum < nBeginRow) continue;
                    if (nRecNum == nBeginRow + nPageSize) break;
                    Class cls = Class.forName(className);
                    obj = (OAObject)cls.newInstance();
                    obj.iniObject(rs);
                    add(obj);
                }
            }
        } catch (Exception e){
            MsgBean.errorPrint(e.getMessage());
            MsgBean.errorPrint("Class Name = :" + className);
            MsgBean.errorPrint(" com.obmemex.oa.objects.OAObjectList: iniOAObjectList(): sql =" + sql);
            e.printStackTrace();
            throw new Exception(e.getMessage());
        } finally {
            rs.close();
        }
    }


    /**
     * Loads every row of a plain query, one object per row, appended in result order.
     */
    public void iniOAObjectList(String sql, String className) throws Exception {
        MsgBean.debugPrint("sql = " + sql);
        SQLRecordSet rs = null;
        OAObject obj;
        this.sql = sql;

        try{
            rs = new SQLRecordSet();
            if (rs.execQuery(sql)){
                while(rs != null && rs.next()){
                    Class cls = Class.forName(className);
                    obj = (OAObject)cls.newInstance();
                    obj.iniObject(rs);
                    add(obj);
                }
            }
        } catch (Exception e){
            MsgBean.errorPrint(e.getMessage());
            MsgBean.errorPrint("Class Name = :" + className);
            MsgBean.errorPrint(" com.obmemex.oa.objects.OAObjectList: iniOAObjectList(): sql =" + sql);
            e.printStackTrace();
            throw new Exception(e.getMessage());
        } finally {
            rs.close();
        }
    }

    /**
     * Keeps only objects in which at least one named field contains value as a substring, and
     * removes the rest. The loop runs from the end so that each removal leaves the indices still
     * to visit unchanged. A null field list leaves the list as it is, while an empty list removes
     * every object. An empty value matches any non-null field.
     */
    public void search(final Vector fldNameList, final String value) {
        if (fldNameList == null) {
            return;
        }

        for (int i = objList.size() - 1; i >= 0; i--) {
            OAObject obj = (OAObject) objList.get(i);
            int bz = 0;     //是否删除
            for (int j = 0; j < fldNameList.size(); j++) {
                String val = obj.getValue((String) fldNameList.get(j));
                if (val.indexOf(value) >= 0) {
                    bz = 1;
                    break;
                }
            }

            if (bz == 0) {
                objList.remove(i);
            }
        }
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public int size() {
        return objList.size();
    }
}
