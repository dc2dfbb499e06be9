/*
 * Looks up, for one operating organization ID, two IDs from the financial system parameters table:
 * the inventory organization used for purchasing and the general ledger set of books. All the work
 * happens in the constructor, and the getters only return what it stored.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLRecordSet;

public class FinancialsSysParams {
   private String  poInvOrgID;
   private String  glSetOfBooksID;
   private static String SQL_FIN_PARAMS = 
    "select inventory_organization_id,set_of_books_id  " +
    "from FINANCIALS_SYSTEM_PARAMS_ALL where org_id  = '@ORG_ID@'"; 

    /**
     * Quotes in the org ID are doubled so the ID stays a single SQL literal. If no row matches,
     * both fields stay null. Query errors are printed together with the SQL and are not rethrown.
     */
    public FinancialsSysParams(String opOrgID) throws Exception {
        poInvOrgID = null;
        glSetOfBooksID = null;
        //取采购用的库存组织ID
        String sql = PubFunc.replace(SQL_FIN_PARAMS, "@ORG_ID@",
                                     opOrgID == null ? null : opOrgID.replace("'", "''") );
        SQLRecordSet rs = null;
        try {
            rs = new SQLRecordSet();
            if (rs.execQuery(sql)) {
                // Only the first row is read.
                if (rs.next()) {
                    poInvOrgID = rs.getString("inventory_organization_id");  
                    glSetOfBooksID  = rs.getString("set_of_books_id");  
                }
            }                
        } catch (Exception e) {
            System.out.println("Error :" + e.getMessage());
            System.out.println(" com.obmemex.oa.objects.FinancialsSysParams: " +
                               "FinancialsSysParams(): sql =" + sql);
        } finally {
            rs.close();
        }
    }
    
    public String getGlSetOfBooksID() {
        return glSetOfBooksID;
    }

    public String getPoInvOrgID() {
        return poInvOrgID;
    }
}
