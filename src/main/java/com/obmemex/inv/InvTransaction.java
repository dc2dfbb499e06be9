/*
 * Checks transaction dates and issues document numbers for an inventory org. The date check
 * resolves the operating unit's default set of books before asking OAPubFunc whether the date
 * falls in an open inventory period; numbering maps the org ID to its org code first.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.FinancialsSysParams;
import com.obmemex.oa.objects.InventoryOrg;
import com.obmemex.oa.objects.OAPubFunc;

public class InvTransaction {
/**
 * 本功能实现判断操作日期是否处于账簿库存开启期间。
 * @param String opOrgID       操作业务实体id
 * @param String invOrgID      仓库id
 * @param String date          待检测的日期（事务处理日期）
 * @return boolean
 * @exception Exception
 */
  public static boolean isDateInOpenPeriod(String opOrgID, String invOrgID, String date)
         throws Exception
  {
    boolean ret = false;
    String glSetOfBookID = "";
    // 根据业务实体id获得该业务实体的缺省账簿id
    FinancialsSysParams financialsSysParams = new FinancialsSysParams(opOrgID);
    glSetOfBookID = financialsSysParams.getGlSetOfBooksID();
    // 测试在给定的仓库和日期是否处于开启期间
    ret = OAPubFunc.isDateInInvOpenPeriod(glSetOfBookID, invOrgID, date);
    // Returns the OAPubFunc result unchanged.
    if (!ret)
      return false;
    else
      return true;
  }
  public static String getDocumentNum(String docType, String invOrgID, String subInvCode) throws Exception
  {
    // A null org ID or org code yields null without requesting a number.
    if ( invOrgID == null )
      return null;
    InventoryOrg invOrg = new InventoryOrg(invOrgID);
    String invOrgCode = invOrg.getOrgCode();
    if ( invOrgCode == null  )
      return null;
    String ret = OAPubFunc.getDocumentNum(docType, invOrgCode, subInvCode);
    return ret;
  }
}
