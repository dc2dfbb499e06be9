/*
 * Lists the lookup codes of one lookup type from fnd_lookup_values_vl with a static query.
 */
package com.obmemex.oa.objects;

import com.obmemex.sql.SQLRecordSet;

import java.util.Vector;

/**
 * Provide base data dictionary function. 
 *
 * Warning: Do not define any class member. All the methods using 
 *          in this class are "static".
 */
public class Dictionary {
	
	/**
	 * The lookup type comes from OAConstant and is built into the query text once, when the class
	 * loads.
	 */
	private static String SQL_ITEM_SERIAL_CONTROL = new StringBuffer()
										.append("select lookup_code from fnd_lookup_values_vl ") 
        								.append(" where lookup_type = '").append(OAConstant.SERIAL_CONTROL_LOOPUP_TYPE).append("'")
									    .toString();				              		
	/**
	 * Returns one lookup_code string per row, and an empty vector if execQuery reports false.
	 * Errors are printed to standard output along with the query and are not rethrown. The caller
	 * then gets whatever codes were collected before the failure.
	 */
	public static Vector getSerialControlCates()throws Exception{
		 
	     Vector vct		  = new Vector();
	     String itemcategory = null;
	     SQLRecordSet rs	  = null;
	      
		 try{
		 	rs=new SQLRecordSet();
			if(rs.execQuery(SQL_ITEM_SERIAL_CONTROL)){
				while(rs.next()){
					itemcategory = rs.getString("lookup_code");
					vct.add(itemcategory);
				}
			}	
		 }catch(Exception e){
		 	System.out.println(new StringBuffer()
													.append("Error :").append(e.getMessage())
													.toString());
		 	System.out.println(new StringBuffer()
													.append(" com.obmemex.oa.objects.Dictionary: getSerialControlCate(): sql =").append(SQL_ITEM_SERIAL_CONTROL)
													.toString());
		 }finally{
		 	rs.close();
		 }//end try..catch
		 
		 return vct;
	 }
 
}
