/*
 * Loads one definition row from QWF_NOTIFY_USERS_DEF for a message type, message name, lookup
 * type, lookup value and main process name, and exposes its selection flags and column names. The
 * five-argument constructor substitutes the escaped values into the query template and hands the
 * query to the inherited iniObject. getOrganizationID and getPositionID then combine this row with
 * an OWFDocumentType built for the given document type, subtype and operating organization.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAObject;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

public class OWFNotifyUserDef extends OAObject
{

    /**
     * nvl turns missing flags into 'N', so the is...Allowed checks compare against a non-null
     * value. Rows with no main_process_name match any process, and because Oracle sorts NULLs last
     * in ascending order, a row naming the requested process comes before the generic one.
     */
    private static String SQL_NOTIFY_USER_DEF
    		= " select nvl(allow_sele_org_flag,'N') allow_sele_org_flag ,"
    		+ "        nvl(allow_sele_user_flag,'N') allow_sele_user_flag ,"
            + "\t     nvl(allow_muti_user_flag,'N') allow_muti_user_flag , " 
            + "\t\t NVL(ALLOW_SELE_POS_FLAG,'N') ALLOW_SELE_POS_FLAG, "
            + "\t\t user_attribute_name,position_stru_id,org_column,org_attribute_name,"
            + "        POS_ATTRIBUTE_NAME,POS_COLUMN,job_ids "
            + "from QWF_NOTIFY_USERS_DEF where message_type = '@MESSAGE_TYPE@' and "
            + "  message_name = '@MESSAGE_NAME@' and "
            + "  lookup_type  = '@LOOKUP_TYPE_NAME@' and "
            + "  lookup_value = '@LOOKUP_VALUE@' and "
            + "  (main_process_name is null or main_process_name = '@MAIN_PROCESS_NAME@') "
            + "order by main_process_name";

    public OWFNotifyUserDef()
    {
    }
    public void iniObject(SQLRecordSet rs) throws Exception
    {
        super.setFieldList(new SQLFieldList(rs));
    }
    public OWFNotifyUserDef(String msgType,String msgName,String lookupType,
                            String lookupValue,String mainProcessName) throws Exception
    {
        // Each placeholder is replaced with an escaped value, so a quote in an argument cannot end
        // its string literal.
        String sql = PubFunc.replace(SQL_NOTIFY_USER_DEF,"@MESSAGE_TYPE@",escape(msgType));
        sql = PubFunc.replace(sql,"@MESSAGE_NAME@",escape(msgName));
        sql = PubFunc.replace(sql,"@LOOKUP_TYPE_NAME@",escape(lookupType));
        sql = PubFunc.replace(sql,"@LOOKUP_VALUE@",escape(lookupValue));
        sql = PubFunc.replace(sql,"@MAIN_PROCESS_NAME@",escape(mainProcessName));
        iniObject(sql);
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String escape(String value)
    {
    	if(value==null)
    		return null;
    	return PubFunc.replace(value,"'","''");
    }

    public String getPositionStruID()
    {
    	return getValue("position_stru_id");
    }
    
    public String getOrgColumn()
    {
    	return getValue("org_column");
    }

    public String getPosColumn()
    {
    	return getValue("POS_COLUMN");
    }
    
    /**
     * org_column holds the name of a column, and the result is that column of the OWFDocumentType
     * row: if org_column is X, the method returns owfDocType.getValue("X"). A null org_column
     * gives null.
     */
    public String getOrganizationID(String docType, String docSubType, String opOrgID) throws Exception
    {
    	OWFDocumentType owfDocType=new OWFDocumentType(docType,docSubType,opOrgID);
    	String orgColumn=this.getValue("org_column");
    	if(orgColumn!=null)	
    		  return owfDocType.getValue(this.getOrgColumn());
    	else 
    		  return null;
    }
    
    /**
     * pos_column is passed to getApprovePosID as it is, with no null check here.
     */
    public String getPositionID(String docType, String docSubType, String opOrgID) throws Exception
    {
    	OWFDocumentType owfDocType=new OWFDocumentType(docType,docSubType,opOrgID);
    	String posColumn=this.getValue("pos_column");
    	return owfDocType.getApprovePosID(posColumn);
    }
    public String getOrgAttributeName()
    {
    	return this.getValue("org_attribute_name");
    }

    public String getUserAttributeName()
    {
    	return this.getValue("user_attribute_name");
    }

    public String getPosAttributeName()
    {
    	return this.getValue("POS_ATTRIBUTE_NAME");
    }

    public String getJobIDS()
    {
    	return this.getValue("job_ids");
    }
    
    /**
     * Only an exact uppercase Y counts, so any other value, including y, gives false; the three
     * checks below work the same way.
     */
    public boolean isPosSelAllowed()
    {
    	if(getValue("ALLOW_SELE_POS_FLAG").equals("Y"))
    		return true;
    	return false;
    }
    
    public boolean isMutiUserSelAllowed()
    {
    	if(getValue("allow_muti_user_flag").equals("Y"))
    		return true;
    	return false;
    }
    
      public boolean isUserSelAllowed()
      {
      	if(getValue("allow_sele_user_flag").equals("Y"))
      		return true;
      	return false;
      }
      public boolean isOrgSelAllowed()
      {
      	if(getValue("allow_sele_org_flag").equals("Y"))
      		return true;
      	return false;
      }
}
