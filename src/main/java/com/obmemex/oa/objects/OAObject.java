/*
 * Base for a row-backed domain object. A subclass fills the id, name and field list from the
 * current row of a record set. The string form of iniObject runs a query and hands its first row
 * to that subclass hook. The field accessors read from whatever field list the subclass installed.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.MsgBean;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * <p>Title: OAObject </p>
 * <p>Description: 数据库表对象的抽象类。</p>
 */
public abstract class OAObject {

  private String id = null;
  private String name = null;
  /**
   * Starts empty from the constructor, so getFieldCount is 0 until a subclass calls setFieldList.
   */
  private SQLFieldList fieldList;
  private String desc;


  public OAObject() {
    desc = null;
    fieldList = new SQLFieldList();
  }

  abstract protected void iniObject(SQLRecordSet rs) throws Exception;

  /**
   * Only the first row is used, and a query with no rows throws. If execQuery reports the query as
   * not run, the method returns with nothing set. Any failure is logged and rethrown as a plain
   * Exception that carries only the message.
   */
  public void iniObject(String sql) throws Exception {
    SQLRecordSet rs = null;
    MsgBean.debugPrint("sql = " + sql);

    try {
      rs = new SQLRecordSet();
      if (rs.execQuery(sql)) {
        if (!rs.next()) {
          throw new Exception("没有查到相应的数据库对象，无法构建对象！ sql = " + sql);
        }

        iniObject(rs);
      }
    } catch (Exception e) {
      MsgBean.errorPrint(e.getMessage());
      MsgBean.errorPrint(" com.obmemex.oa.objects.OAObject: iniObject(): sql =" + sql);
      throw new Exception(e.getMessage());
    } finally {
      rs.close();
    }
  }

  public String getDesc() {
    return desc;
  }

  /**
   * 取字段对象个数
   * @return int
   */
  public int getFieldCount() {
    return fieldList.size();
  }

  /**
   * 取对象属性名称
   * @param index int
   * @return String
   */
  public String getFieldName(int index) {
    return fieldList.getFieldName(index);
  }


  public String getID() {
    return id;
  }


  /**
   * 取对象名称
   */
  public String getName() {
    return name;
  }

  /**
   * 取对象属性值
   * @param index int
   * @return String
   */
  public String getValue(int index) {
    return fieldList.getValue(index);
  }

  /**
   * 取字段值
   * @param fieldName String
   * @return String
   */
  public String getValue(String fieldName) {
    return fieldList.getValue(fieldName);
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setFieldList(SQLFieldList fieldList) {
    this.fieldList = fieldList;
  }

  public void setID(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }
}
