/*
 * Shared codes, names and limits for the package: organization codes, approval types with their
 * maximum levels, transaction type names, lookup types and profile option names. Other classes
 * read these plain strings and ints directly; InventoryOrgList, for one, builds
 * INV_PRIMARY_ORG_CODE into its ship-to queries.
 */
package com.obmemex.oa.objects;

/**
 * No field is final, so any code may reassign one at runtime, and classes that copy a value into
 * their own static text during initialization, as InventoryOrgList does, keep the value they saw
 * at that moment.
 */
public class OAConstant{
    // 省级组织, 第一个备料组织类型
    public static String PROVINCE_INVORG_CODE_C = "10C";
    
    // 省级组织, 第二个备料组织类型    
    public static String PROVINCE_INVORG_CODE_P = "10P";
    
    // 省级组织, 第三个备料组织类型
    public static String PROVINCE_INVORG_CODE_O = "10O";
    
    // 省级组织, 第四个备料组织类型
    public static String PROVINCE_INVORG_CODE_E = "10E";
    
    /**
     * 出口审批类型
     */
    public static String APPR_TYPE_RET_VENDOR = "RET_VENDOR";
    /**
     * Each approval type code has a maximum level field: RET_VENDOR allows 6 levels, SUBINV_TRAN
     * and ORG_TRAN 4 each.
     */
    public static String APPR_TYPE_SUBINV_TRAN = "SUBINV_TRAN";
    public static String APPR_TYPE_ORG_TRAN = "ORG_TRAN";
    
    /*
     * 手机回退审批层次名字
     */
    public static String APPR_HIEAR_NAME_RET_VENDOR = "浙江移动手机回退审批层次结构";
    /*
     * 手机回退审批层次（出口）最大的层次
     */
    public static int APPR_TYPE_RET_VENDOR_MAXLEVEL = 6;
    
    /*
     * 子库审批层次（出口）最大的层次
     */
    public static int APPR_TYPE_SUBINV_TRAN_MAXLEVEL = 4;
    
    /*
     * 组织审批层次（出口）最大的层次
     */    
    public static int APPR_TYPE_ORG_TRAN_MAXLEVEL = 4;
    
    /**
     * 杂项采购订单的单据类型(OA定制）
     */
    public static String MISC_PO_DOC_TYPE = "杂品";
    
    /**
     * 库存主组织代码
     */
    public static String INV_PRIMARY_ORG_CODE = "MST";    
    
    /**
     * 省级组织公司简码
     */
    public static String PROVINCE_COMPANY_CODE = "2210";    
    
    /**
     * 杂项接收的事务处理类型
     */
    public static String MISC_IN_TYANSACTION_TYPE = "杂项接收"; 
    
    /**
     * 杂项发放的事务处理类型
     */
    public static String MISC_OUT_TYANSACTION_TYPE = "杂项发放"; 
    
    /**
     * 子库存转移的事务处理类型
     */
    public static String SUBINV_TRANSFER_TYANSACTION_TYPE = "子库存转移";     
    
    /**
     * 组织直接转移的事务处理类型
     */
    public static String ORG_TRANSFER_TYANSACTION_TYPE = "组织直接转移";     
    
    /**
     * 市公司处理期初库存时使用的账户别名
     */
    public static String RET_VENDOR_ACCOUNT_ALIAS = "期初库存手机回退供应商帐户别名";    
    
    /**
     * 物料序列号类型
     */
    public static String SERIAL_CONTROL_LOOPUP_TYPE = "CMCC_ITEM_SERIAL_CONTROL";    
    
    /**
     * 手机物料与供应商的映射LookupType
     */
    public static String MOBILE_VENDOR_MAP = "CMCC_MOBILE_VENDOR_MAP";    
    
    /**
     * 手机物料属于市公司还是省公司标志
     */
    public static String PROFILE_IS_PROVINCE = "CMCC_CADRE_FLAG";    
    
    /**
     * 是否调用手机API的配置项
     */
    public static String PROFILE_CALL_MOBILE_API = "CMCC_CALL_MOBILE_API";    
    
    /**
     * 取省公司物料目录类型配置项
     */
    public static String PROFILE_USE_PROV_ITEMCATEGORY = "CMCC_USE_PROVINCE_ITEMCATEGORY_FLAG";    
    
    /**
     * 组织安全配置文件ID配置项
     */
    public static String PROFILE_ORG_SECURITY = "CMCC_ORG_SECURITY_PROFILE_ID";
    
    /*
     * 主子库标识：省公司、市公司
     */
    public static String ORG_MAIN_SUBINV_ID1 = "省公司";
    /**
     * ORG_MAIN_SUBINV_ID1 and ORG_MAIN_SUBINV_ID2 are the two main-subinventory markers, one for
     * the province company and one for the city company.
     */
    public static String ORG_MAIN_SUBINV_ID2 = "市公司";
    
    
}
