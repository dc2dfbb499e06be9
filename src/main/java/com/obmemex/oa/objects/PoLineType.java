/*
 * Loads one purchase line type by numeric ID from PO_LINE_TYPES_V. It maps ID, name and
 * description onto the object and keeps every selected column in the field list.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class PoLineType extends OAObject
{
  public PoLineType()
  {
  }

  private static String SQL_PO_LINE_TYPE =
      " select  plt.LINE_TYPE_ID,plt.LINE_TYPE,plt.ORDER_TYPE_LOOKUP_CODE,plt.DISPLAYED_ORDER_TYPE,plt.DESCRIPTION " +
      "from  PO_LINE_TYPES_V plt " +
      "where plt.LINE_TYPE_ID =@PO_LINE_TYPE_ID@";

  public PoLineType(String poLineTypeID)
      throws Exception
  {
    // Only null or empty IDs are rejected here. Text that is not a whole number fails later in
    // numericId with NumberFormatException.
    if (poLineTypeID == null ||

        poLineTypeID.length() == 0)
      throw new Exception("PoLineType.PoLineType(): 参数传递错误！");

    String sql = PubFunc.replace(SQL_PO_LINE_TYPE, "@PO_LINE_TYPE_ID@",
                                 numericId(poLineTypeID));
    iniObject(sql);
  }

  public void iniObject(SQLRecordSet rs)
      throws java.lang.Exception
  {
    setID(rs.getString("LINE_TYPE_ID"));
    setName(rs.getString("LINE_TYPE"));
    setDesc(rs.getString("DESCRIPTION"));
    
    // The field list also keeps ORDER_TYPE_LOOKUP_CODE and DISPLAYED_ORDER_TYPE, which have no
    // dedicated setter.
    super.setFieldList(new SQLFieldList(rs));
  }

  private static String numericId(String id)
  {
    return id == null ? null : String.valueOf(Long.parseLong(id.trim()));
  }
}
