/*
 * Helpers for receiving against purchase orders. The order and order-line lookups delegate to
 * PoDocumentList and PoDocument unchanged. The date and serial checks return the strings "true" or
 * "false" rather than booleans. The period checks first resolve the general-ledger set-of-books id
 * from the operating organization, then ask OAPubFunc. The serial checks catch any exception, log
 * it and report "false".
 */
package com.obmemex.inv;

import com.obmemex.oa.objects.FinancialsSysParams;
import com.obmemex.oa.objects.InvItemSerial;
import com.obmemex.oa.objects.OAPubFunc;
import com.obmemex.po.PoDocument;
import com.obmemex.po.PoDocumentList;
import com.obmemex.po.PoLineList;
import com.obmemex.pub.MsgBean;

/**
 * Title: 收货订单
 */

public class RcvDocument {

  /*----------------------------------------
    作用: 获取订单
   ----------------------------------------*/
  public static PoDocumentList getOpenPOList(
      String type
      , String opOrgID
      , String invOrgID
      , String userID
      , String externPoNum
      , String segment1
      , String vendorName
      , int nBeginRow
      , int nPageSize
      ) throws Exception
  {
    // Every filter and the paging pair nBeginRow and nPageSize are passed through unchanged.
    return PoDocumentList.getOpenPOList(
        type
        , opOrgID
        , invOrgID
        , userID
        , externPoNum
        , segment1
        , vendorName
        , nBeginRow
        , nPageSize
        )
        ;
  }

  /*----------------------------------------
    作用: 获取订单未收货行
   ----------------------------------------*/
  public PoLineList getUnRcvPoLines(PoDocument poDocument
                                    , String rcvInvOrgID
                                    , String opOrgID
                                    , String userID
                                    , String externPoNum
                                    ) throws Exception
  {
    // The method uses no state of this object; the result comes entirely from the given
    // poDocument.
    return poDocument.getUnRcvPoLines(rcvInvOrgID
                                      , opOrgID
                                      , userID
                                      , externPoNum
                                      )
    ;
  }

  /*----------------------------------------
    作用: 确定输入日期在对应库存组织开放期间内
   ----------------------------------------*/
  public static String isDateInInvOpenPeriod(String opOrgID
                                             , String invOrgID
                                             , String date) throws Exception {
    String glSetOfBookID = "";
    // The set-of-books id is looked up from the operating organization, not from the inventory
    // organization passed alongside it.
    FinancialsSysParams financialsSysParams = new FinancialsSysParams(opOrgID);

    glSetOfBookID = financialsSysParams.getGlSetOfBooksID();
    // Returns "true" only when OAPubFunc reports the date as inside the inventory organization's
    // open period.
    if(OAPubFunc.isDateInInvOpenPeriod(glSetOfBookID, invOrgID, date)) {
      return "true";
    }
    else {
      return "false";
    }
  }

  /*----------------------------------------
    作用: 确定输入日期在采购与对应库存组织开放期间内
   ----------------------------------------*/
  public static String isDateInOpenPeriod(String opOrgID
                                             , String invOrgID
                                             , String date) throws Exception {
    boolean ret1 = false;
    boolean ret2 = false;
    String glSetOfBookID = "";
    FinancialsSysParams financialsSysParams = new FinancialsSysParams(opOrgID);

    glSetOfBookID = financialsSysParams.getGlSetOfBooksID();
    // Both checks always run, even when the first is false. The result is "true" only when the
    // date is open for purchasing and for the inventory organization.
    ret1 = OAPubFunc.isDateInOpenPeriod("PO", glSetOfBookID, date);
    ret2 = OAPubFunc.isDateInInvOpenPeriod(glSetOfBookID, invOrgID, date);

    if(ret1 && ret2) {
      return "true";
    }
    else {
      return "false";
    }
  }
  
  /*-------------------------------
     作用: 确定序列号是否被消耗
   -------------------------------*/
   public static String isSerialCheckOut(String serialNum) throws Exception {
     boolean isSerialCheckOut = false;
     
     // A failed lookup is logged and reported as "false", so a caller cannot tell an error from a
     // serial that was not consumed.
     try {
       //获取是否被消耗
       isSerialCheckOut = InvItemSerial.isSerialCheckOut(serialNum);
 
       //返回
       if(isSerialCheckOut) {
         return "true";
       }
       else {
         return "false";
       }
     } catch (Exception e) {
       MsgBean.errorPrint(e.toString());
       return "false";
     }
   }

   /*------------------------------
     作用: 确定序列号是否在某仓库现有
   -------------------------------*/
   public static String isSerialOnHand(String invOrgID
                                               , String subInvName
                                               , String locatorID
                                               , String itemID
                                               , String serialNum) throws Exception {
     boolean isOnHand = false;

     // As in isSerialCheckOut, any exception is logged and reported as "false" instead of being
     // thrown.
     try {
       //获取是否在现有
       isOnHand = InvItemSerial.isSerialOnHand(invOrgID
                                               , subInvName
                                               , locatorID
                                               , itemID
                                               , serialNum
                                              );

       //返回
       if(isOnHand) {
         return "true";
       }
       else {
         return "false";
       }
     } catch (Exception e) {
       MsgBean.errorPrint(e.toString());
       return "false";
     }
   }


}
