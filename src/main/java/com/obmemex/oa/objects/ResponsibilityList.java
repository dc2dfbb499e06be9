/*
 * Builds lists of Responsibility entries from several sources: a user's currently active
 * responsibilities, all responsibilities, and caller-supplied SQL with optional paging. A login
 * variant also requires an enabled menu entry. The paged lookups return a new list but store their
 * navigation HTML in strPagination of the list they were called on. getPagination builds that HTML
 * from a record count, a 1-based starting row and a page size.
 */
package com.obmemex.oa.objects;

public class ResponsibilityList extends OAObjectList
{
  private static String SQL_RESP_LIST_ALL = "select frv.RESPONSIBILITY_ID,frv.RESPONSIBILITY_KEY,frv.RESPONSIBILITY_NAME " + 
	  										" from fnd_responsibility_vl frv";
  /**
   * Holds the HTML from the last paged getRespListBySql call made on this instance. It is null
   * until such a call runs.
   */
  private String strPagination ;
  public ResponsibilityList()
    throws Exception
  {}

  public ResponsibilityList(String userID)
      throws Exception
  {
    // Keeps only assignments whose start and end dates enclose today's date, ordered by
    // responsibility name.
    String sql = (new StringBuffer()).
        append(" select b.* from  fnd_user_resp_groups a, fnd_responsibility_vl b ").
        append(" where a.user_id = ").append(numericId(userID)).
        append(" and   trunc(sysdate) between a.start_date and a.end_date").
        append(" and   a.responsibility_id = b.responsibility_id").
        append(" order by b.responsibility_name").
        toString();
    iniOAObjectList(sql, "com.obmemex.oa.objects.Responsibility");
  }

  /**
	* 显示所有responsibility
	*/
	public ResponsibilityList getAllRespList()
	throws Exception
	{

        // Ignores this instance's contents and returns a freshly loaded list.
        String sql = SQL_RESP_LIST_ALL;
        ResponsibilityList respList = new ResponsibilityList();
        respList.iniOAObjectList(sql, "com.obmemex.oa.objects.Responsibility");
        return respList;
    }
/**
 * 一个翻页函数：需要传入总的记录数rows，当前行数lineIdx，每页记录条数size
 */
  public String getPagination(int rows,int lineIdx,int size,String way){
	// The page count rounds up, so 25 rows with size 10 give 2 + 1 = 3. A size of 0 throws
	// ArithmeticException, and 0 rows return an empty string.
	int pages= rows/size +(rows%size==0?0:1);//根据总的记录数计算页数
	if(pages==0)return "";
	// lineIdx is the 1-based first row of a page, so 11 with size 10 gives page 2.
	int currentPages=lineIdx/size+1;//计算当前所在页
	int iPagination[][]=new int[pages][2];
	for(int i=0;i<pages;i++){
	//构建一个二维数组保存 页号\该页的第一条记录的行号
    iPagination[i][0]=i+1;  
    // Each page's first row number is stored: 1, 11 and 21 for size 10. Only the last page's entry
    // is read below.
    iPagination[i][1]=i*size+1; 
    }
    StringBuffer pagehtml=new StringBuffer();
    pagehtml.append("共 " + rows + " 条记录 "
			+ "页次 " + currentPages + "/" +pages );
			pagehtml.append("&nbsp;&nbsp");
    //添加翻页按钮
    if (lineIdx - size >0)
    {
	    pagehtml.append("<img src='/elis/images/sign_first.gif' style='cursor:hand' onclick=go2Page(1,"+way+")></img> ");
   		pagehtml.append("&nbsp;&nbsp");
   		pagehtml.append("<img src='/elis/images/sign_pre.gif' style='cursor:hand' onclick=go2Page("+(lineIdx-size)+","+way+")></img> ");
   		pagehtml.append("&nbsp;&nbsp");
	}
    else
    {
	    pagehtml.append("<img src='/elis/images/sign_first.gif' style='cursor:hand' disabled='true'></img> ");
   		pagehtml.append("&nbsp;&nbsp");
   		pagehtml.append("<img src='/elis/images/sign_pre.gif' style='cursor:hand' disabled='true'></img> ");
   		pagehtml.append("&nbsp;&nbsp");
    }
    
     // Next and last are disabled once lineIdx + size passes the last page's first row. With three
     // pages of 10, lineIdx 11 gives 21, which is not above 21, so next goes to row 21. lineIdx 21
     // gives 31, which disables both.
     if (lineIdx+size > iPagination[pages-1][1])
    {
   		pagehtml.append("<img src='/elis/images/sign_next.gif' style='cursor:hand'  disabled='true'></img> ");
   		pagehtml.append("&nbsp;&nbsp");
   		pagehtml.append("<img src='/elis/images/sign_last.gif' style='cursor:hand' disabled='true' "+
   		"onclick=go2Page("+iPagination[pages-1][1]+")></img>");
        pagehtml.append("&nbsp;&nbsp");
	}
    else
    {
	 	pagehtml.append("<img src='/elis/images/sign_next.gif'' style='cursor:hand' "+
	 	"onclick=go2Page("+(lineIdx+size)+","+way+")></img> ");
   		pagehtml.append("&nbsp;&nbsp");
   		pagehtml.append("<img src='/elis/images/sign_last.gif' style='cursor:hand' "+
   		"onclick=go2Page("+iPagination[pages-1][1]+","+way+")></img>");
    }
   return (pagehtml.toString().trim());
  }
  public Responsibility getResp(int index)
  {
    if (index < 0 || index >= size())
      return null;
    return (Responsibility)get(index);
  }
  
  /**
   *  通过SQL拿resp 
   * @param sql
   * @param nBeginRow
   * @param nPageSize
   * @return ResponsibilityList
   * @throws Exception
   */
  public  ResponsibilityList getRespListBySql(String sql,int nBeginRow,int nPageSize,String nWay, int reccount) throws Exception	
  {
  	ResponsibilityList respList = new ResponsibilityList();
    // The caller supplies reccount here, so no count is taken and nBeginRow is used unchanged.
    respList.iniOAObjectList(sql, "com.obmemex.oa.objects.Responsibility",nBeginRow,nPageSize);
    setStrPagination(respList.getPagination(reccount,nBeginRow,nPageSize,nWay)) ;
    return respList;
  }
	  
  /**
   *  通过SQL拿resp 
   * @param sql
   * @param nBeginRow
   * @param nPageSize
   * @return ResponsibilityList
   * @throws Exception
   */
  public  ResponsibilityList getRespListBySql(String sql,int nBeginRow,int nPageSize,String nWay) throws Exception	
  {
  	ResponsibilityList respList = new ResponsibilityList();
  	respList.setSql(sql) ;
  	// The total comes from getSqlRecCount after setSql. A start row past it moves to the first row
  	// of the last page: 25 records, size 10 and start 31 give 10 * (24 / 10) + 1 = 21. With 0
  	// records it gives 10 * (-1 / 10) + 1 = 1, since integer division truncates toward zero.
  	int reccount = respList.getSqlRecCount() ; 
  	if (reccount < nBeginRow)
		nBeginRow = nPageSize * ((reccount - 1) / nPageSize) + 1 ;

    respList.iniOAObjectList(sql, "com.obmemex.oa.objects.Responsibility",nBeginRow,nPageSize);
    setStrPagination(respList.getPagination(reccount,nBeginRow,nPageSize,nWay)) ;
    return respList;
  }
	  
  /**
   *  通过SQL拿resp 
   * @param sql
   * @return ResponsibilityList
   * @throws Exception
   */
  public  ResponsibilityList getRespListBySql(String sql) throws Exception	
  {
  	
  	ResponsibilityList respList = new ResponsibilityList();
    respList.iniOAObjectList(sql, "com.obmemex.oa.objects.Responsibility");
    return respList;
  }
  
  
  /**
   *  获取登陆之后拿登陆用户的resp清单
   * @param userID
   * @return ResponsibilityList
   * @throws Exception
   */
  public  ResponsibilityList getRespListForLogin(String userID) throws Exception {
    // Beyond the active-assignment filter, a responsibility is kept only if an enabled navigator
    // entry links to its key through qmenu_titlebar_roles, or to the user through
    // qmenu_titlebar_users.
    String sql = (new StringBuffer()).
        append(" select b.* from  fnd_user_resp_groups a, fnd_responsibility_vl b ").
        append(" where a.user_id = ").append(numericId(userID)).
        append(" and   trunc(sysdate) between a.start_date and a.end_date").
        append(" and   a.responsibility_id = b.responsibility_id").
        append(" and   (exists ( select 1 from qmenu_titlebar_roles qtr, qmenu_navigator qn").
        append(" where qtr.resp_key = b.responsibility_key").
        append(" and   qtr.navid = qn.navid").
        append(" and   qn.enabled_flag = 'Y')").	
        append(" or    exists ( select 1 from qmenu_titlebar_users qtu, qmenu_navigator qn").
        append(" where qtu.user_id = a.user_id").
        append(" and   qtu.navid = qn.navid").	
        append(" and   qn.enabled_flag = 'Y'))").	
        append(" order by b.responsibility_name").
        toString();
    ResponsibilityList respList = new ResponsibilityList();
    respList.iniOAObjectList(sql, "com.obmemex.oa.objects.Responsibility") ;
    return respList;
  } 
  public String getStrPagination() {
	return strPagination;
}
public void setStrPagination(String strPagination) {
	this.strPagination = strPagination;
}
private static String numericId(String id) {
	return id == null ? null : String.valueOf(Long.parseLong(id.trim()));
}
}
