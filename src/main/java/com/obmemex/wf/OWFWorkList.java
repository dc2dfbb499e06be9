/*
 * Builds a page of open notifications sent to roles held by one employee and stores each row as an
 * OWFWork. getOWFWorkList fills the employee id into the query and replaces the @WORKLIST_TYPE@
 * placeholder with a filter chosen by the type argument. It then passes the query, the row class
 * name and the paging values to the inherited iniOAObjectList, and getOWFWork reads the entries
 * back by index.
 */
package com.obmemex.wf;

import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.pub.PubFunc;

public class OWFWorkList extends OAObjectList
{
    
    
    private static String SQL_WF_WORKLIST
    = " select wn.notification_id nid, wit.display_name  type, WF_NOTIFICATION.getSubject(wn.notification_id) subject, wn.begin_date, "
    + "       to_char(wn.begin_date, 'YYYY-MM-DD') sent,"
    + "      wn.due_date, to_char(wn.due_date,  'YYYY-MM-DD')  due "
    + "from   wf_notifications wn, "
    + "      wf_item_types_vl wit, "
    + "      wf_lookups wl, "
    + "      wf_messages_vl wm " 
    + " where wn.message_type = wit.name and "
    + "  wl.lookup_type = 'WF_NOTIFICATION_STATUS' and "
    + "  wn.status = wl.lookup_code and "
    + "  wn.message_name = wm.name and "
    + "  wn.message_type = wm.type and "
    + "  WN.RECIPIENT_ROLE in (select WUR.ROLE_NAME  "
    + "  \t\t\t\t\t\t\t  from WF_USER_ROLES WUR "
    + "  \t\t \t\t\t\t\t  where WUR.USER_ORIG_SYSTEM = 'PER' "
    + "  \t\t\t\t\t\t  and WUR.USER_ORIG_SYSTEM_ID = '@EMPLOYEE_ID@' "
    + "                          ) and "
    + "  wn.status = 'OPEN' and "
    + "  @WORKLIST_TYPE@"
	+ " order by wn.notification_id desc";

    	/**
         * 按照类型获取一个工作列表对象
         * @param type String 获取工作列表的类型（FYI，待办）
         * @param employeeID String 当前用户的ID
         * @return OWFWorkList
         */
        public static OWFWorkList getOWFWorkList(String type, String employeeID, int nBeginRow, int nPageSize) throws Exception
        {
			// A null or empty type is rejected. Any other unmatched value, including lowercase
			// fyi, falls to the else branch and lists all open notifications.
			if (type==null || type.length()==0)
				throw	new Exception("OWFWorkList.OWFWorkList:  参数传递错误！");

			String workListType = null;
			String sql = PubFunc.replace(SQL_WF_WORKLIST, "@EMPLOYEE_ID@", escape(employeeID));
			if (type.equals("FYI"))
			{
			  workListType=" not exists( select 1 "
				  		+" \t\t\tfrom WF_NOTIFICATION_ATTRIBUTES NA, "
				  		+"\t\t\t\t\t WF_MESSAGE_ATTRIBUTES_VL MA, "
				  		+"\t\t\t\t     WF_NOTIFICATIONS N "
						+"\t\t\t\twhere N.NOTIFICATION_ID=WN.NOTIFICATION_ID "
						+"\t\t\t\tand   NA.NOTIFICATION_ID = N.NOTIFICATION_ID "
						+"\t\t\t\tand MA.MESSAGE_NAME = N.MESSAGE_NAME "
						+"\t\t\t\tand MA.MESSAGE_TYPE = N.MESSAGE_TYPE "
						+"\t\t\t\tand MA.NAME = NA.NAME "
						+"\t\t\t\tand MA.SUBTYPE = 'RESPOND' "
						+"\t\t\t\tand MA.TYPE != 'FORM') ";
			  sql = PubFunc.replace(sql, "@WORKLIST_TYPE@", workListType);
			}
			else if (type.equals("TODO"))
			{
			  workListType = "  exists( select 1 "
						+"\t\t\t\t\t from WF_NOTIFICATION_ATTRIBUTES NA, "
						+"\t\t\t\t\t \t  WF_MESSAGE_ATTRIBUTES_VL MA, "
						+"\t\t\t\t\t \t  WF_NOTIFICATIONS N "
						+"\t\t\t\t\t where N.NOTIFICATION_ID=WN.NOTIFICATION_ID "
						+"\t\t\t\t\t and   NA.NOTIFICATION_ID = N.NOTIFICATION_ID "
						+"\t\t\t\t\t and MA.MESSAGE_NAME = N.MESSAGE_NAME "
						+"\t\t\t\t\t and MA.MESSAGE_TYPE = N.MESSAGE_TYPE "
						+"\t\t\t\t\t and MA.NAME = NA.NAME "
						+"\t\t\t\t\t and MA.SUBTYPE = 'RESPOND' "
						+"\t\t\t\t\t and MA.TYPE != 'FORM') ";
			  sql = PubFunc.replace(sql, "@WORKLIST_TYPE@", workListType);
			}
			else
			{
				workListType = " 1 = 1";
				sql = PubFunc.replace(sql, "@WORKLIST_TYPE@", workListType);
			}

        	OWFWorkList workList = new OWFWorkList();
        	// getOWFWork casts each stored entry to OWFWork, so this class name must match that
        	// cast.
        	workList.iniOAObjectList(sql, "com.obmemex.wf.OWFWork", nBeginRow, nPageSize);
        	return workList;
        }

        // doubles single quotes so the value stays inside its SQL string literal
        private static String escape(String value)
        {
            if (value == null)
                return null;
            return PubFunc.replace(value, "'", "''");
        }

        public OWFWork getOWFWork(int index)
        {
            // An out-of-range index gives null instead of an exception.
            if(index<0 || index>=this.size())
                return null;
            return (OWFWork)get(index);
        }

}
