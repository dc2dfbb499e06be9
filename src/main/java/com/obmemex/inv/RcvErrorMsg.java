package com.obmemex.inv;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * Title: 收货相关
 */

public class RcvErrorMsg extends OAObject{

  private String lineNum     = null;
  private String errorMsg    = null;

  public RcvErrorMsg() {}

  public void iniObject(SQLRecordSet rs) throws Exception {
    // 该对象ID
    setID(new StringBuffer().append(rs.getString("import_request_id"))
                .append("-")
                .append(rs.getString("line_number"))
                .toString()
               );

    lineNum   = rs.getString("line_number");
    errorMsg  = rs.getString("error_message");
    // Keeps all columns of the row as a field list on the base object, beyond the two typed
    // fields.
    super.setFieldList(new SQLFieldList(rs));
  }

  public String getLineNum() { return lineNum; }
  public String getErrorMsg() { return errorMsg; }

  public void setLineNum(String lineNum) { this.lineNum = lineNum; }
  public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }

  public RcvErrorMsg (SQLRecordSet rs) throws Exception {
    iniObject(rs);
  }
}
