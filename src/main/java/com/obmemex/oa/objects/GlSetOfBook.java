/*
 * Loads one general ledger set of books row, by numeric ID, by name or by way of an operating
 * unit's financial parameters. Queries are built from templates by PubFunc.replace and handed to
 * iniObject, and the record-set overload of iniObject copies the ID, name, description and all
 * columns into the object. Accessors then read single columns through getValue.
 */
package com.obmemex.oa.objects;

import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLRecordSet;

/**
 * 
 * 
 * 关于PO_SYSTEM_PARAMETERS_ALL，FINANICALS_SYSTEM_PARAMETERS，HR_ORGANIZATION_INFORMATION的说明：
 * 
 * 一个SOB OR 一个OU OR 一个INV ORG都会有各自的记录值，但应用需根据当前的ORG ID来取得当前的系统配置。
 */
public class GlSetOfBook extends OAObject {
  private static String SET_OF_BOOK_BYID
    = "select set_of_books_id, name,description,short_name,chart_of_accounts_id,currency_code,period_set_name "
    + "from gl_sets_of_books where set_of_books_id = @SET_OF_BOOK_ID@";
  private static String SET_OF_BOOK_BYNAME
    = "select set_of_books_id, name,description,short_name,chart_of_accounts_id,currency_code,period_set_name "
    + "from gl_sets_of_books where name  = '@SET_OF_BOOK_NAME@'";
  

  public GlSetOfBook( SQLRecordSet rs )
    throws Exception {
    iniObject( rs );
  }
  
  public GlSetOfBook( String setOfBookID  )
    throws Exception {
    // A null ID throws; parseLong then rejects non-numeric text before substitution, though the
    // untrimmed original is what goes into the SQL.
    if ( setOfBookID == null ) {
      throw new Exception( "请传入Set Of book id!" );
    }
    Long.parseLong( setOfBookID.trim() );
    String sql = PubFunc.replace( SET_OF_BOOK_BYID, "@SET_OF_BOOK_ID@", setOfBookID );
    create( sql );
  }
  
  public GlSetOfBook() {
  }
  
  private void create( String sql )
    throws Exception {
    iniObject( sql );
  }
  
  public String getChartOfAccountsID() {
    return getValue( "chart_of_accounts_id" );
  }
  
  /** 
   * <P>
   * 取得业务实体对应的账套名称
   * <P>
   * @param opOrgID 业务实体ID
   * @return 账套名称
   * @throws Exception
   */
  public static String getGLSOBNameByOpOrgID( String opOrgID )
    throws Exception {
    String ret = null;
    GlSetOfBook sob = getGLSetOfBookByOpOrgID( opOrgID );
    if ( sob != null )
      ret = sob.getName();
    return ret;
  }
  
  public static GlSetOfBook getGLSetOfBookByName( String bookName )
    throws Exception {
    if ( bookName == null ) {
      throw new Exception( "请传入Set Of book Name!" );
    }
    // Quotes in the name are doubled so it stays inside the literal.
    String sql = PubFunc.replace( SET_OF_BOOK_BYNAME, "@SET_OF_BOOK_NAME@", bookName.replace( "'", "''" ) );
    GlSetOfBook book = new GlSetOfBook();
    book.create( sql );
    return book;
  }
  
  /**
   * Takes the set of books ID from FinancialsSysParams for the operating unit, then loads the set
   * of books by that ID.
   */
  public static GlSetOfBook getGLSetOfBookByOpOrgID( String opOrgID )
    throws Exception {
    if ( opOrgID == null || opOrgID.length() == 0 ) {
      throw new Exception( "GlSetOfBook.getGLSetOfBookByOpOrgID: 参数传递错误！" );
    }
    FinancialsSysParams fin = new FinancialsSysParams( opOrgID );
    GlSetOfBook sob = null;
    if ( fin != null ) {
      sob = new GlSetOfBook( fin.getGlSetOfBooksID()  );
    }
    return sob;
  }
    
  public String getPeriodSetName() {
    return getValue( "period_set_name" );
  }
  
  public String getSetOfBookID() {
    return getID();
  }
  
  public String getSetOfBookName() {
    return getName();
  }
  
  /**
   * Maps set_of_books_id and name onto the common ID and name, description onto the description,
   * and keeps every column in an SQLFieldList for getValue lookups.
   */
  public void iniObject( SQLRecordSet rs )
    throws Exception {
    setID( rs.getString( "set_of_books_id" ) );
    setName( rs.getString( "name" ) );
    super.setDesc( rs.getString( "description" ) );
    super.setFieldList( new SQLFieldList( rs ) );
  }
}
