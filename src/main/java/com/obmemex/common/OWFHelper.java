/*
 * Starts a workflow process for a document described by an OWFVo, on behalf of the user held in a
 * Profile.
 */
package com.obmemex.common;

import com.obmemex.contractapr.OWFVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PubFunc;
import com.obmemex.wf.OWFItem;

public class OWFHelper {
    public OWFHelper() {
    }
    
    public boolean startOWf(OWFVo owfVo,Profile profile)throws Exception{
        boolean flag = false;
        OWFItem wfItem = null;
        try {
            wfItem = new OWFItem(PubFunc.toTrim(owfVo.getAppType()),PubFunc.toTrim(owfVo.getAppSubType()),
                                     PubFunc.toTrim(owfVo.getDocID()),
                                     profile.getOpOrgID(),profile.getEmployeeID(),
                                     PubFunc.toTrim(owfVo.getNext_approver()),
                                     PubFunc.toTrim(owfVo.getNextApprovePath())) ;
            // The result of startProcess is returned. Any exception is printed and rethrown, and
            // the OWFItem is closed in every case, with errors from close ignored.
            flag=wfItem.startProcess();
        }catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }finally{
            try{
                if(wfItem!=null)wfItem.close() ;
                wfItem=null ;
            }catch(Exception e){}
        }
        return flag;
    }
}
