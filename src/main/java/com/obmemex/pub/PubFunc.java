package com.obmemex.pub;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Common string and collection helpers.
 *
 */
public class PubFunc {

    /**
     * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError; getProValue uses it
     * to reach this class.
     */
    static Class class$(String x0) {
        try {
            return Class.forName(x0);
        }
        catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }
    
    private Log log=LogFactory.getLog(PubFunc.class);

    public PubFunc() {
    }

    /**
     * Joins the vector items, each in single quotes.
     *
     * @param v   the items
     * @param sym separator, "," if null
     * @return the joined string, null if the vector is null or empty
     */
    public static String Vector2Str(Vector v, String sym) {

        // A null vector returns null, and so does an empty one, because tmp is never set. Example:
        // "a","b" with ";" gives 'a';'b'.
        if (v == null) {
            return null;
        }

        String tmp = null;
        for (int i = 0; i < v.size(); i++) {
            if (tmp == null) {
                // Only the first item is cast, so a non-String first item throws
                // ClassCastException; later items are joined through string conversion.
                tmp = "'" + (String) v.get(i) + "'";
            } else {
                tmp += (sym == null ? "," : sym) + "'" + v.get(i) + "'";
            }
        }
        return tmp;
    }

    /** 数组转字符串
        @param    arr,数组
        @return   String
    */
	public static String arr2Str(String[] arr){
		String ret = null;
		// A null or empty array gives null. The separator is always ",", and a null element
		// appears as 'null'.
		if (arr == null)
			return null;

		for (int i = 0; i < arr.length; i++) {
			if (ret == null) {
				ret = "'" + arr[i]+"'";
			} else {
				ret += ",'" + arr[i]+"'";
			}
		}

		return ret;
	}

    public static String formatDateToYYMMDD(String date) {
        if (date == null || date.trim().equals("")) {
            return "";
        }
        // Expects a four-digit year and a one-character separator; month and day may have one or
        // two digits. "2003-9-5" gives "030905". Input shorter than five characters throws
        // StringIndexOutOfBoundsException.
        String formatedDate = "";

        //取出目标日期中年份值:e.g. 2003-09-10====>(03)
        formatedDate = date.substring(2, 4);

        //月份处理：对月份判断两位数, e.g. 2003-09-10====>取09====>09
        date = date.substring(5);  //09-10
        if (date.indexOf("-") == 1) {
            formatedDate = formatedDate + "0" + date.substring(0, 1);
            date = date.substring(2);
        } else if (date.indexOf("-") == 2) {
            formatedDate = formatedDate + date.substring(0, 2);
            date = date.substring(3);
        }

        //天期处理：一位数前补0, e.g. 2003-09-10====>取10====>10
        if (date.length() == 1) {
            // A day of more than two characters adds nothing.
            formatedDate = formatedDate + "0" + date;
        } else if (date.length() == 2) {
            formatedDate = formatedDate + date;
        }
        return formatedDate;
    }

    /**
     * 处理中文编码: GBK bytes read as ISO-8859-1
     *
     * @param string the text
     * @return the converted text, null if unsupported
     */
    public static String gbkToISO(String string) {

        try {
            // Each GBK byte becomes one ISO-8859-1 character, so isoToGBK on the result restores
            // text that GBK can encode. A null argument throws NullPointerException.
            return new String(string.getBytes("GBK"), "iso-8859-1");

        }
        catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a value from a properties resource.
     *
     * @param fileName resource path
     * @param proName  property key
     * @return the value, "" if missing
     * @exception Exception if the resource is not found
     */
    public static String getProValue(String fileName, String proName) throws Exception {
        Properties props = new Properties();
        String value = null;
        try {
            InputStream in = null;
            in = class$("com.obmemex.pub.PubFunc").getResourceAsStream(fileName);
            if (in == null) {
                // A missing resource is a checked Exception; read errors become RuntimeException.
                throw new Exception("文件不存在或者文件路径不对!");
            }
            props.load(in);
            value = props.getProperty(proName);
            in.close();
        }
        catch (IOException e) {
            throw new RuntimeException("读取property文件出错:" + e.toString());
        }

        // A missing key returns "", so absent and empty values look the same.
        if (value == null) {
            value = "";
        }

        System.out.println("value is******" + value);
        return value;
    }

	public static boolean isInVector(Vector vct,String str){
		boolean ret=false;
		if(vct==null || str==null)
			return false;
		for(int i=0;i<vct.size();i++){
			// Each element is cast to String, so non-String elements throw ClassCastException;
			// null elements never match.
			if(str.equals((String)vct.get(i))){
				ret=true;
				break;
			}
		}
		return ret;
	}

    /** 处理中文编码
			@param    string
			@return   ISO-8859-1 bytes of the parameter read as GBK
     */

    public static String isoToGBK(String string){
        try{
			// Inverse of gbkToISO.
			return new String(string.getBytes("iso-8859-1"), "GBK");
        } catch (UnsupportedEncodingException ex){
            ex.printStackTrace();
            return null;
        }
    }

    /** Replace specified String to other String
	    @param    src,原字符串
        @param    from,要进行替换的字符串
        @param    to,替换成的字符串
        @return   String
     */

    public static String replace(String src, String from, String to){
        String s = src;
        if (from == null || to == null){
            return s;
        }
        // The search resumes after the inserted text, so a replacement containing from is not
        // replaced again: replace("aa", "a", "ab") gives "abab".
        int index = s.indexOf(from);
        while (index != -1){
            s = s.substring(0, index) + to + s.substring(index + from.length());
            index = s.indexOf(from, index + to.length());
        }
        return s;
    }

    /**
     * Splits a string at each separator.
     *
     * @param s   the text
     * @param sp  the separator
     * @return the parts
     */
    public static String[] split(String s, String sp) {
        // Every element is a String, because splitToVecor adds only substrings.
        Vector v = splitToVecor(s, sp);

        String[] ret = new String[v.size()];
        for (int i = 0; i < v.size(); i++) {
            ret[i] = (String) v.get(i);
        }

        return ret;
    }

    /**
     * Splits a string at each separator.
     *
     * @param s   the text
     * @param sp  the separator
     * @return the parts, empty if either argument is null
     */
    public static Vector splitToVecor(String s, String sp) {
        String tmp;
        Vector ret = new Vector();

        // Null input gives an empty vector, while an empty s gives one empty element.
        if (s == null || sp == null) {
            return ret;
        }

        int index = s.indexOf(sp);
        while (index != -1) {
            tmp = s.substring(0, index);
            ret.add(tmp);

            s = s.substring(index + Math.max(sp.length(), 1));
            index = s.indexOf(sp);
        }

        // The text after the last separator is always added, so "a,b," gives "a", "b", "", and
        // text without sp gives one element.
        ret.add(s);

        return ret;
    }

    /**
     * Converts to Long.
     *
     * @param obj the value
     * @return the Long, -1 if null
     */
    public static Long toLong(Object obj) {
        if (obj == null) {
            // -1 also stands for null, so a real -1 cannot be told apart. Non-numeric text throws
            // NumberFormatException.
            Long tmp = new Long(-1);
            return tmp;
        }
        return new Long(obj.toString());
    }

    /**
     * Trims the string form of the object.
     *
     * @param obj the value
     * @return the trimmed text, "" if null
     */
    public static String toTrim(Object obj) {
        String str = "";
        if (obj != null) {
            str = obj.toString().trim();
        }
        return str;
    }


}
