/*
 * Holds the purchase line types still active today as PoLineType entries, excluding the AMOUNT,
 * FIXED PRICE and RATE order types.
 */
package com.obmemex.oa.objects;

public class PoLineTypeList extends OAObjectList
{
  private static String SQL_PO_LINETYPE_LIST =
      " select plt.LINE_TYPE_ID,plt.LINE_TYPE,plt.ORDER_TYPE_LOOKUP_CODE,plt.DISPLAYED_ORDER_TYPE,plt.DESCRIPTION " +
      "from PO_LINE_TYPES_V plt " +
      "where (plt.INACTIVE_DATE is null or plt.INACTIVE_DATE > trunc(sysdate)) " +
      "and   plt.ORDER_TYPE_LOOKUP_CODE not in('AMOUNT','FIXED PRICE','RATE')";

  public PoLineTypeList()
  {
  }

  public PoLineType getPoLineType(int index)
  {
    // An out-of-range index returns null.
    if (index < 0 || index >= size())
      return null;
    return (PoLineType)get(index);
  }

  /**
   * The public constructor loads nothing, so this factory is how a filled list is obtained.
   */
  public static PoLineTypeList getPoLineTypeList()
      throws Exception
  {
    PoLineTypeList lineTypeList = new PoLineTypeList();
    lineTypeList.iniOAObjectList(SQL_PO_LINETYPE_LIST, "com.obmemex.oa.objects.PoLineType");
    return lineTypeList;
  }

}
