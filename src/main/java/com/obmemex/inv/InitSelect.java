/*
 * Turns inventory lists into select options: two methods build LabelValueBean lists, one of
 * locators and one of sub-inventories, with the description as label and the ID or name as value.
 * genOption then renders any such list as HTML option tags.
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.InvLocator;
import com.obmemex.oa.objects.InvLocatorList;
import com.obmemex.oa.objects.SubInventory;
import com.obmemex.oa.objects.SubInventoryList;
import com.obmemex.pub.PubFunc;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.util.LabelValueBean;

//本类试图为List类转为Option提供一些公共方法。


public class InitSelect {
  public InitSelect() {
  }
  /**
   * Returns an empty string for a null or empty list, and every element must be a LabelValueBean
   * or the cast fails. Both sides are trimmed before comparing, so selName " 12" marks the bean
   * with value "12" as selected, and several matching beans would each be marked.
   */
  public static String genOption(List list, String selName){
    StringBuffer optionStr = new StringBuffer("");
    if(list!=null&&list.size()>0)
    {
       for(int i=0;i<list.size();i++){
         LabelValueBean bean=(LabelValueBean)list.get(i);
         if(PubFunc.toTrim(bean.getValue()).equals(PubFunc.toTrim(selName))){
           optionStr.append("<option value=\"" + bean.getValue() +
                                      "\" selected>" + bean.getLabel() + "</option>");
         }
         else{
           optionStr.append("<option value=\"" + bean.getValue() +
                                      "\">" + bean.getLabel() + "</option>");
         }

       }
    }
    return optionStr.toString();
  }
 /**
   * 
   * @throws Exception
   *是本类的业务逻辑。注意指定subinvName
   */
  public List listInvLocator(String invOrgID,String subInvName) throws Exception{
    // Lists the locators of one sub-inventory in the organization; an empty ArrayList comes back
    // when InvLocatorList returns null or no rows.
    List list=new ArrayList();
    InvLocatorList invLocatorList=InvLocatorList.getInvLocatorList(invOrgID,subInvName);
    if(invLocatorList!=null&&invLocatorList.size()>0)
    {
       for(int i=0;i<invLocatorList.size();i++){
         InvLocator invLocator=(InvLocator)invLocatorList.get(i);
         // Label and value are used untrimmed here, unlike in listSubInventory.
         LabelValueBean valueBean=new LabelValueBean(invLocator.getValue("description"),invLocator.getValue("inventory_location_id"));
         list.add(valueBean);
       }
    }
    return list;
  }
  
  public List listSubInventory(String invOrgID,String employeeID) throws Exception{
    List list=new ArrayList();
    // Sub-inventories are looked up per organization and employee, and labels and values are
    // trimmed before use.
    SubInventoryList subInventoryList=new SubInventoryList(invOrgID,employeeID);
    if(subInventoryList!=null&&subInventoryList.size()>0){
       for(int i=0;i<subInventoryList.size();i++){
         SubInventory subInventory=(SubInventory)subInventoryList.get(i);
        LabelValueBean valueBean=new LabelValueBean(PubFunc.toTrim(subInventory.getValue("description")),PubFunc.toTrim(subInventory.getValue("secondary_inventory_name")));
        list.add(valueBean);
      }
    } 
    
    return list;   
  }
    
}
