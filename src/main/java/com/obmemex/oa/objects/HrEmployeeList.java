/*
 * Builds lists of HrEmployee rows from several SQL templates: employees of an organization,
 * filtered by position and job; the holders of the parent positions above an employee in a
 * position hierarchy; and people with active access to an inventory organization and subinventory.
 * The approval methods choose which organization and subinventory to query from the document type
 * and approval level. Each method fills its template through PubFunc.replace or StringBuffer
 * appends, doubling quotes in text and parse-checking numbers, then hands the SQL and the
 * HrEmployee class name to iniOAObjectList.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;

public class HrEmployeeList extends OAObjectList {
  /**
   * Both clause placeholders must be replaced before the SQL is valid; getEmployeeList puts " 1 =
   * 1" in when a filter is absent. The join to fnd_user keeps only people who have a user record,
   * and distinct removes duplicates.
   */
  private static String SQL_HR_EMPLOYEES
    ="  SELECT distinct ppf.PERSON_ID,"
    +   "   ppf.employee_number,"
    +   "    ppf.last_name FULL_NAME\t\t"
    +" from  PER_ALL_ASSIGNMENTS_F paaf,"
    +"        PER_PEOPLE_F ppf,"
    +"         fnd_user fu"
    +"  where ppf.person_id(+)=paaf.person_id"
    +" AND (sysdate between ppf.effective_start_date  and ppf.effective_end_date)"
    +"  and (sysdate between paaf.effective_start_date and paaf.effective_end_date)"
    +"  and  paaf.organization_id= @ORGANIZATION_ID@"
    +" and  @POSITION_ID_CLAUSE@"
    +" and  @JOB_IDS_CLAUSE@"
    +" and nvl(paaf.primary_flag,'N') = 'Y'"
    +" and fu.employee_id = ppf.person_id "
    ;
  
  /**
   * Joins holders of each subordinate position (ppf) to holders of its parent position (ppf1) and
   * selects the parent holders; end-dated parent positions are skipped. Callers must append a
   * filter on ppf.person_id, or every pair in every hierarchy is returned.
   */
  private static String SQL_INV_NEXT_APPR_LIST
    = "   SELECT ppf1.PERSON_ID,"
    +"   ppf1.employee_number,"
    +"    ppf1.last_name FULL_NAME"
    +" FROM PER_POS_STRUCTURE_ELEMENTS A,"
    +" PER_POSITION_STRUCTURES B,"
    +" per_all_positions cp,"
    +" per_all_positions pp,"
    +" PER_ALL_ASSIGNMENTS_F paaf,"
    +" PER_PEOPLE_F ppf,"
    +" PER_ALL_ASSIGNMENTS_F paaf1,"
    +" PER_PEOPLE_F ppf1,"
    +" PER_POS_STRUCTURE_VERSIONS ppsv"
    +" WHERE A.SUBORDINATE_POSITION_ID=CP.POSITION_ID"
    +" AND A.PARENT_POSITION_ID=PP.POSITION_ID"
    +" AND ppf.person_id(+)=paaf.person_id"
    +" AND PAAF.position_id(+)=A.SUBORDINATE_POSITION_ID"
    +" AND (sysdate between ppf.effective_start_date  and ppf.effective_end_date)"
    +" AND ppf1.person_id(+)=paaf1.person_id"
    +" AND PAAF1.Position_id(+)=A.PARENT_POSITION_ID"
    +" and sysdate between paaf.effective_start_date and paaf.effective_end_date"
    +" and sysdate between paaf1.effective_start_date and paaf1.effective_end_date"
    +" and ppsv.pos_structure_version_id=a.pos_structure_version_id"
    +" and ppsv.position_structure_id=b.position_structure_id"
    +" and pp.date_end is null"
    ;
  
  /**
   * Narrows the base query to one named hierarchy and one current employee.
   */
  private static String SQL_POS_STRU_NEXT_APPR_LIST
    = SQL_INV_NEXT_APPR_LIST
    + " and b.name = '@POS_STRUCT_NAME@'"
    + " and ppf.person_id = @EMPLOYEE_ID@"
    ;
  
  /**
   * A person qualifies for the named subinventory or for 'ALL', as long as the access row has no
   * inactive date or one after today.
   */
  private static String SQL_CAN_ACCESS_SUBINV_EMPLOYEES
    = "select distinct he.employee_id person_id, he.employee_num EMPLOYEE_NUMBER,he.last_name FULL_NAME"
    + " from \tqinv_org_sub_access qosa,"
    + "\t\t\thr_employees he"
    + " where \the.employee_id = qosa.employee_id"
    + " and   \t(qosa.inactive_date is null or qosa.inactive_date > trunc(sysdate))"
    + " and   \tqosa.organization_id = @INV_ORG_ID@"
    + " and   \t(qosa.subinventory_code = '@SUB_INV_NAME@' or qosa.subinventory_code = 'ALL')"
    ;
  
  public HrEmployeeList()
    throws Exception {
  }

  private static String sqlLiteral( String value ) {
    return value == null ? null : value.replace( "'", "''" );
  }

  private static String sqlNumber( String value ) {
    if ( value != null ) {
      Long.parseLong( value.trim() );
    }
    return value;
  }

  /**
   * Every comma-separated part must parse as a long; "12, 34" passes and is returned unchanged,
   * while "12,x" throws. A null argument makes split throw NullPointerException.
   */
  private static String sqlNumberList( String values ) {
    String[] parts = values.split( "," );
    for ( int i = 0; i < parts.length; i++ ) {
      Long.parseLong( parts[i].trim() );
    }
    return values;
  }
    
  /**
   * <P>查找下一个审批人</P>
   * @param canAccessInvOrgID  当前核准人所能接取的inv org id
   * @param canAccessSubInvName  当前核准人所能接取的subinv
   */
  public static HrEmployeeList getApprNextEmployeeList( String docType, String currEmployeeID, String approveLevel, String canAccessInvOrgID, String canAccessSubInvName )
    throws Exception {
    if ( docType == null || docType.length() == 0 ||
         currEmployeeID == null || currEmployeeID.length() == 0
       ) {
      throw new Exception( "com.obmemex.oa.objects.HrEmployeeList.getApprNextEmployeeList: 参数传递错误！" );
    }
    StringBuffer sb = new StringBuffer( SQL_INV_NEXT_APPR_LIST );
    sb = sb.append( new StringBuffer().append( " and ppf.person_id = " ).append( sqlNumber( currEmployeeID ) ).toString() );
    // Only the return-to-vendor type restricts results to its configured hierarchy name; other
    // types search every hierarchy.
    if ( docType.equals( OAConstant.APPR_TYPE_RET_VENDOR ) ) {
      sb = sb.append( new StringBuffer().append( " and b.name = '" ).append( OAConstant.APPR_HIEAR_NAME_RET_VENDOR ).append( "'" ).toString() );
      // The access check on the next approver is added only when both the inventory org and the
      // subinventory are given.
      if ( canAccessInvOrgID != null && canAccessInvOrgID.length() != 0 &&
           canAccessSubInvName != null && canAccessSubInvName.length() != 0
         ) {
       sb = sb.append( new StringBuffer()
                       .append( " and exists(select 1 from qinv_org_sub_access qosa where qosa.employee_id = ppf1.PERSON_ID and " )
                       .append( "  qosa.organization_id = ").append( sqlNumber( canAccessInvOrgID ) )
                       .append( " and   (qosa.subinventory_code = '" ).append( sqlLiteral( canAccessSubInvName ) )
                       .append( "' or qosa.subinventory_code = 'ALL')" )
                       .append( " and (qosa.inactive_date is null or qosa.inactive_date > trunc(sysdate))") 
                       .append( " )") 
                       .toString()
                     );
      }
    }
    HrEmployeeList employeeList = new HrEmployeeList();
    employeeList.iniOAObjectList( sb.toString(), "com.obmemex.oa.objects.HrEmployee" );
    return employeeList;
  }

  /**
   * <P>
   * 返回所有能接取指定库存组织和子库的人员列表
   * </P>
   */
  public static HrEmployeeList getCanAccessSubInvEmployeeList( String canAccessInvOrgID, String canAccessSubInvName )
    throws Exception  {
    String sql = PubFunc.replace( SQL_CAN_ACCESS_SUBINV_EMPLOYEES, "@INV_ORG_ID@", sqlNumber( canAccessInvOrgID ) );
    sql = PubFunc.replace( sql, "@SUB_INV_NAME@", sqlLiteral( canAccessSubInvName ) );
    HrEmployeeList employeeList = new HrEmployeeList();
    employeeList.iniOAObjectList( sql, "com.obmemex.oa.objects.HrEmployee" );
    return employeeList;
  }
  
  /**
   * <P>按组织ID查找员工，可再按职位ID及职务ID列表过滤</P>
   * @param organization_id 组织ID
   * @param position_id 职位ID，为空时不过滤
   * @param job_ids 以逗号分隔的职务ID列表，为空时不过滤
   */
  public static HrEmployeeList getEmployeeList(
    String organization_id, 
    String position_id,
    String job_ids)
    throws Exception {
    String sql = PubFunc.replace( SQL_HR_EMPLOYEES, "@ORGANIZATION_ID@", sqlNumber( organization_id ) );
    if ( position_id != null && position_id.length() != 0 ) {
      sql = PubFunc.replace( sql, "@POSITION_ID_CLAUSE@", new StringBuffer().append( " paaf.position_id= " ).append( sqlNumber( position_id ) ).toString() );
    }
    else {
      sql = PubFunc.replace( sql, "@POSITION_ID_CLAUSE@", " 1 = 1" );
    }
    if ( job_ids != null && job_ids.length() != 0 ) {
      sql = PubFunc.replace( sql, "@JOB_IDS_CLAUSE@", new StringBuffer().append( " paaf.job_id in (" ).append( sqlNumberList( job_ids ) ).append( ")" ).toString() );
    }
    else {
      sql = PubFunc.replace( sql, "@JOB_IDS_CLAUSE@", " 1 = 1" );
    }
    HrEmployeeList employeeList = new HrEmployeeList();
    employeeList.iniOAObjectList( sql, "com.obmemex.oa.objects.HrEmployee" );
    return employeeList;
  }
  
  /**
   * 按单据类型和核准级别，返回能接取相应库存组织及子库的员工列表；该级别无对应子库时返回null。
   *@param docType: 单据类型
   *@param approveLevel: 核准级别
   *@param invOrgID: 领用人所在库存组织
   *@param subInvName: 领用人所在子库
   */
  public static HrEmployeeList getInvApprEmployeeList( 
    String docType,
    String approveLevel, 
    String invOrgID,
    String subInvName
    )
    throws Exception {
    if ( docType == null || docType.length() == 0 ||
         approveLevel == null || approveLevel.length() == 0 ||
         invOrgID == null || invOrgID.length() == 0
       ) {
      throw new Exception( "com.obmemex.oa.objects.HrEmployeeList.getInvApprEmployeeList: 参数传递错误！" );
    }
    
    // A non-numeric level throws NumberFormatException here.
    int nLevel = Integer.parseInt( approveLevel );
    String orgID = null;
    String mainInvName = null;
    if ( docType.equals( OAConstant.APPR_TYPE_RET_VENDOR ) ) {  //当前处理领用退货申请单
      if ( nLevel <= 0 || nLevel > OAConstant.APPR_TYPE_RET_VENDOR_MAXLEVEL ) {
        throw new Exception( "com.obmemex.oa.objects.HrEmployeeList.getInvApprEmployeeList: 参数传递错误！" );
      }

      // Level 1 sends the return to the province-level org's main subinventory; levels from 2 up
      // to 3 match no branch, leave orgID null and make the method return null.
      if ( nLevel == 1 ) { //由总部库务接收领用人员的退货
        orgID = InventoryOrg.getProvinceInvOrgID( invOrgID );
        mainInvName = SubInventory.getInvOrgMainSubInv( orgID ); /* 省级主子库 */
      }
      else if (nLevel >=4){  //由承接仓库人员接收，并完成退货
        orgID = invOrgID;
        mainInvName = subInvName;
      }
    } else if ( docType.equals( OAConstant.APPR_TYPE_ORG_TRAN ) ) {   //当前处理组织间调拨
      if ( nLevel <= 0 || nLevel > OAConstant.APPR_TYPE_ORG_TRAN_MAXLEVEL ) {
        throw new Exception( "com.obmemex.oa.objects.HrEmployeeList.getInvApprEmployeeList: 参数传递错误！" );
      }
      // Levels above 2, if the maximum allows them, set nothing, so the result is null.
      if ( nLevel == 1 ) {  //由总部接收人员审批组织间调拨
        orgID = InventoryOrg.getProvinceInvOrgID( invOrgID );
        mainInvName = SubInventory.getInvOrgMainSubInv( orgID );
      }
      else if ( nLevel == 2 ) {   //由承接仓库人员接收，并完成组织间调拨
        orgID = invOrgID;
        mainInvName = subInvName;
      }
    } else if ( docType.equals( OAConstant.APPR_TYPE_SUBINV_TRAN ) ) {  //当前处理子库调拨申请
      if ( nLevel <= 0 || nLevel > OAConstant.APPR_TYPE_SUBINV_TRAN_MAXLEVEL ) {
        throw new Exception( "com.obmemex.oa.objects.HrEmployeeList.getInvApprEmployeeList: 参数传递错误！" );
      }
      // Level 1 uses the org's main subinventory; every higher valid level uses the caller's
      // subinventory.
      if ( nLevel == 1 ) {  //由承接人员接收子库调拨申请
        orgID = invOrgID;
        mainInvName = SubInventory.getInvOrgMainSubInv( orgID );
      }
      else {   //由承接仓库人员完成子库调拨申请。
        orgID = invOrgID;
        mainInvName = subInvName;
      }
    }
    
    HrEmployeeList employeeList = null;
    // Returns null, not an empty list, when the level chose no org or subinventory, or when a main
    // subinventory lookup returned null.
    if ( orgID != null && mainInvName != null ){
      String sql = PubFunc.replace( SQL_CAN_ACCESS_SUBINV_EMPLOYEES, "@INV_ORG_ID@", sqlNumber( orgID ) );
      sql = PubFunc.replace( sql, "@SUB_INV_NAME@", sqlLiteral( mainInvName ) );
      employeeList = new HrEmployeeList();
      employeeList.iniOAObjectList( sql, "com.obmemex.oa.objects.HrEmployee" );
    }
    return employeeList;
  }
  
  public HrEmployee getHrEmployee( int index ) {
    if ( index >= 0 && index < size() ) {
      return ( HrEmployee )this.get( index );
    }
    return null;
  }
  
  public static HrEmployeeList getPosStruApprEmployeeList( String posStructName, String currEmployeeID )
    throws Exception {
    if ( posStructName == null || posStructName.length() == 0 ||
         currEmployeeID == null || currEmployeeID.length() == 0
       ) {
      throw new Exception( "HrEmployeeList.getPosStruApprEmployeeList : 参数传递错误！" );
    }
    
    // The hierarchy name is quote-doubled for its quoted slot; the employee ID is parse-checked
    // for its unquoted one.
    String sql = PubFunc.replace( SQL_POS_STRU_NEXT_APPR_LIST, "@POS_STRUCT_NAME@", sqlLiteral( posStructName ) );
    sql = PubFunc.replace( sql, "@EMPLOYEE_ID@", sqlNumber( currEmployeeID ) );
    HrEmployeeList employeeList = new HrEmployeeList();
    employeeList = new HrEmployeeList();
    employeeList.iniOAObjectList( sql, "com.obmemex.oa.objects.HrEmployee" );   
    return employeeList;
  }
 
}
