/*
 * Reads one worksheet of an Excel workbook from a stream, using the jxl library, into one
 * delimited string per row, starting at a given 1-based row. Cell text has commas swapped for
 * full-width commas and is re-encoded through FuncString.encodeFile. Date cells are reformatted by
 * the FileFtp helper created in the constructor.
 */
package com.obmemex.pub;

import com.obmemex.common.FileFtp;

import java.io.InputStream;

import jxl.Cell;
import jxl.CellType;
import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JXLUtils {
    private FileFtp fileFtp=null;
    static Class jxlUtilsClass;
    private static Log log = LogFactory.getLog((jxlUtilsClass==null?jxlUtilsClass=classForName("com.obmemex.pub.JXLUtils"):jxlUtilsClass));

    public JXLUtils() {
        this.fileFtp=new FileFtp();
    }

    static Class classForName(String className) {
                        try {
                                return Class.forName(className);
                        } catch (ClassNotFoundException e) {
                                throw new NoClassDefFoundError(
                                                e.getMessage());
                        }
                }
    public FileFtp getFileFtp() {
        return fileFtp;
    }
    
    /**
     * sheet is jxl's zero-based sheet index; the stream is not closed here, but the workbook is
     * closed in finally.
     */
    public String[] readSheet(InputStream is,int sheet,int data_start_line,String splitStr)throws Exception{
    	String[] strTemp=null;
    	 Workbook rwb = null;
         if(data_start_line<1){
            data_start_line=1;
         }
         if(PubFunc.toTrim(splitStr).equals("")){
            splitStr=",";
            }

         --data_start_line;
         try{
          rwb = Workbook.getWorkbook(is);
         Sheet rs=rwb.getSheet(sheet);
         final int rows=(int)rs.getRows();
         int cols=0;
         // With data_start_line 2 and 10 rows, reading starts at index 1 and the array has 9
         // entries; a start past the last row gives a negative size, which throws.
         strTemp=new String[rows-data_start_line];
         for(int i=data_start_line;i<rows;i++){
         String t="";
         Cell[] cell=rs.getRow(i);
         if(cell!=null){
         cols=cell.length;
         }
         for(int j=0;j<cols;j++){
           Cell ctemp= rs.getCell(j,i);
           CellType ct=ctemp.getType();
           String tempStr="";
           tempStr=ctemp.getContents();
           // Commas inside a cell become full-width commas, so they cannot be confused with the
           // default separator.
           tempStr=PubFunc.replace(tempStr,",","，");
           tempStr=new String(FuncString.encodeFile(tempStr));

           if(ct.toString().equalsIgnoreCase("Date") && tempStr != null && !tempStr.equals("")) {
                                         tempStr = fileFtp.parseDate(tempStr);

                        }

          t+=tempStr;
         // The separator goes between cells only, never after the last cell.
         if(j!=(cols-1)){
         t+=splitStr;}
         }
         strTemp[i-data_start_line]=t;
         }
	 }finally{
	 if(rwb!=null){
	 rwb.close();
	 }
	 }

         return strTemp;
    }
}
