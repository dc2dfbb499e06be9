/*
 * Static string helpers for array lookup and joining, HTML escaping, null-safe conversion and
 * trimming, two-decimal money text, byte length, and re-encoding text with the charsets set in
 * Jsp.
 */
package com.obmemex.pub;

import java.io.UnsupportedEncodingException;

public class FuncString {
  public FuncString() {
  }


  /**
   * Returns the first index whose element equals value, skipping null elements; for example, {"a",
   * null, "b"} with "b" gives 2, and a null or empty array or a null value gives -1.
   */
  public static int indexOfArr(String[] arr,String value){
    if(arr==null||arr.length==0||value==null){
      return -1;
    }
    for(int i=0;i<arr.length;i++){
      String v=arr[i];
      if(arr[i]!=null&&arr[i].equals(value)){
        return i;
        }
    }
    return -1;
  }

  /**
   * Null and "" both map to a non-breaking space, so empty HTML table cells still render; other
   * text comes back with its HTML special characters escaped.
   */
  public static String toHTMLString(Object obj){
    if(obj==null){
      return "&nbsp;";
    }
    if(obj.toString().equals("")){
      return "&nbsp;";
    }
    // & is replaced first, so the ampersands added by the later entities are not escaped again;
    // "a<b" becomes "a&lt;b".
    return obj.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * 将数组变成字符串如：arr[]={a,b,c}==>"a,b,c"
     * @param arr String[]
     * @return String
     */
    public static String arrToString(String[] arr){
      String s="";
      if(arr!=null&&arr.length>0){
        for(int i=0;i<arr.length;i++){
          // Each element is followed by a comma, with a null element written as "null", and the
          // last comma is then cut: {"a","b"} builds "a,b," and returns "a,b".
          s+=arr[i] + ",";
          }
          s=s.substring(0,s.length()-1);
        return s;
        }
      return s;
      }
    //校验返回值是否为空
    public static String stringValue(Object obj){
      if(obj==null){
        return null;
      }
      return obj.toString();
    }

    public static String trim(String str){
      if(str==null){
        return null;
      }
      return str.trim();
      }

    /**
     * 校正moneyStr的小数位是否为xx.xx因为在从数据库端读取数据的时候，count(sum)结果小数位可能会出现单一位
     * 的现象，如：26.7,208.1
     * @param m String
     * @return String
     */
    public static String formatMoney(String m){
      // Examples: "12" gives "12.00", ".5" becomes "0.5" and then "0.50", "26.7" gives "26.70",
      // and "12." gives "12.00"; two or more decimals are returned unchanged, so "1.234" stays as
      // it is.
      if(m==null||m.equals("")){
        return "0.00";
        }

      int i=m.indexOf(".");
      if(i<0){
        return m+".00";
      }
      else{
        if(i==0){
          m="0"+m;
          }

        }

      i=m.indexOf(".");
      String s=m.substring(i+1);
      if(s.length()==1){
        return m+"0";
        }
      else{
        if(s.length()==0){
          return m+"00";
          }
        }
        return m;
      }

      public static String encodeFile(String value)throws UnsupportedEncodingException{
        if(value==null||value.equals("")){
          return "";
          }
          // Bytes are taken with charset r and rebuilt with charset w; a null setting means the
          // platform default on that side, and if both are null the value is returned unchanged.
          String r=Jsp.ENCODE_R_FILE;
          String w=Jsp.ENCODE_W_FILE;

           if(r==null){
             if(w==null){
              return value;
              }
              return new String(value.getBytes(),w);
            }
            if(w==null){
              return new String(value.getBytes(r));
              }
              return new String(value.getBytes(r),w);
          }


    /**
     * 判断字符串的字节数
     * @param str String
     * @return int
     */
    public static int getStringLength(String str){
      byte[] b=str.getBytes();
      return b.length;
      }

      public static String toString(Object obj){
        if(obj==null){
          return "";
        }
        return obj.toString();
        }

  //去除字符串前后空格
  public static String trimToString(String str){
    if(str == null){
      return "";
    }
    return str.trim();
  }
}
