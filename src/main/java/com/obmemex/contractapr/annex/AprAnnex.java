/*
 * An OAObject subclass whose iniObject override reads nothing from the SQLRecordSet it receives,
 * and whose insertAprAnnex ignores its vo, file and profile arguments.
 */
package com.obmemex.contractapr.annex;

import com.obmemex.contract.FileFullVo;
import com.obmemex.contractapr.AprAnnexVo;
import com.obmemex.oa.objects.OAObject;
import com.obmemex.oa.security.Profile;
import com.obmemex.sql.SQLRecordSet;

public class AprAnnex extends OAObject {

    protected void iniObject(SQLRecordSet rs) throws Exception {
    }

    //尚未实现，总是返回false
    public boolean insertAprAnnex(AprAnnexVo aprAnnexVo, FileFullVo fileFullVo, Profile profile) {
        boolean flag = false;
        return flag;
    }
}
