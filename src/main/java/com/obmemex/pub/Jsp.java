package com.obmemex.pub;

import com.obmemex.common.Conf;
import com.obmemex.oa.objects.FndLookupValue;
import com.obmemex.oa.objects.FndLookupValueList;
import com.obmemex.oa.security.Profile;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Per-request helper around one request, response and session, plus static HTML builders for JSP
 * pages. The configuration constants are read once, when the class is loaded.
 */
public class Jsp{

    /** Holds value of property DEFAULT_PAGE_ROWS. */
    public static final String DEFAULT_PAGE_ROWS = Conf.getValue("jsp.default_page_rows");

    /** JSP 传给forward        */
    public static final String FORWARD_WEB_ROOT = Conf.getValue("forward.web_root");

    /** Holds value of property JSP_WEB_ROOT. */
    public static final String JSP_WEB_ROOT = Conf.getValue("jsp.web_root");

    /** Holds value of property SEPARATOR. */
    public static final String SEPARATOR = System.getProperty("file.separator");
    
    /** Holds value of property EOF.  换行符 */
    public static final String EOF = System.getProperty ("line.separator");            

    /** Holds value of property ENCODE_R_FILE.  */
    public static final String ENCODE_R_FILE = Conf.getValue("io.encode_r_file");
    
    public static final String ENCODE_W_FILE = Conf.getValue("io.encode_w_file");
    
    /**
     * Same label as the blank first option that getLookupOption emits.
     */
    public final static String SEL_OPTIONS_D_VALUE="-----------";
    
    private static Log log=LogFactory.getLog(Jsp.class);

    /** Holds value of property request.  */
    private HttpServletRequest request = null;

    /** Holds value of property response. */
    private HttpServletResponse response = null;

    /** Holds value of property servlet_context_path. */
    private String servlet_context_path = null;

    /** Holds value of property session. */
    private HttpSession session = null;

    //Static method for Jsp

    /** get "清空"按钮 as an image tag.
     * @param alt  String
     * @param fld_name  String
     * @param att_word  String, the onclick script
     * @return the IMG tag
     */
    public static String clearBotton(String alt, String fld_name, String att_word){
        // alt and att_word go through FuncString.toString; fld_name is inserted as given.
        StringBuffer b = new StringBuffer();
        b.append("<IMG SRC=\"/elis/images/clear.gif\" WIDTH=\"16\" HEIGHT=\"16\" BORDER=\"0\" ALT=\"");
        b.append(FuncString.toString(alt));
        b.append("\" align=\"absmiddle\" name=\"" + fld_name + "\"");
        b.append("onclick=\"");
        b.append(FuncString.toString(att_word));
        b.append(";\" class=\"img_btn\">");
        return b.toString();
    }

    /** get "清空"按钮 as an image tag with an empty name.
     * @param alt  String
     * @param att_word  String, the onclick script
     * @return the IMG tag
     */
    public static String clearBotton(String alt, String att_word){
        return clearBotton(alt, "", att_word);
    }

    /** get "按钮" as a link with an icon:
     * @param alt  String, label and alt text
     * @param fld_name  String
     * @param icon_name  String, image name without ".gif"
     * @param orDesc  String, the onClick script
     * @return the A tag followed by a separator image
     */
    public static String createButton(String alt, String fld_name, String icon_name, String orDesc){
        StringBuffer b = new StringBuffer();
        // alt appears twice, as alt text and as the visible label; every argument is inserted into
        // the markup as given.
        b.append("<a href=\"#\" class=\"button_action\" onClick=\""+orDesc+"\" ");
        b.append("name=\"" + fld_name + "\">");
        b.append("<img src=\"/elis/images/"+icon_name+".gif\" alt=\"" + (alt)
                 + "\" align=\"absmiddle\">" + alt + "</a><img src=\"/elis/images/line_03.gif\" align=\"absmiddle\">");
        return b.toString();
    }

    /** Parses the begin row.
     * @param br begin row text
     * @return the begin row, 1 if empty or invalid.
     */
    public static int getBeginRow(String br){
        try{
            // Null, empty or non-numeric text gives 1; zero and negative numbers are returned
            // unchanged, e.g. "-5" gives -5.
            if (br == null || br.equals("")){
                return 1;
            }
            return Integer.parseInt(br, 10);
        } catch (Exception ex){
            log.error(ex);
            return 1;
        }
    }

    public static String getLookupOption(FndLookupValueList fvl,String selected){
        try{
            // The blank option always comes first, so an empty or null list still yields one
            // option.
            String options="<option value=\"\">-----------</option>";
            String value="";
            if(fvl!=null&&fvl.size()>0){
              for(int i=0;i<fvl.size();i++){
                FndLookupValue fv=fvl.getFndLookupValue(i);
                String strCode=fv.getLookupCode();
                String strName=fv.getLookupMeaning();
                // Every code equal to selected is marked; a null selected marks none.
                if(selected!=null&&FuncString.toString(strCode).equals(selected)){
                  value=" selected ";
                }else{
                  value=" ";
                }
                options=options+"\r\n"+"<option value=\""+strCode+"\" "+value+">"+strName+"</option>";
              }
              return options;
            }else{
              return options;
            }
          }catch(Exception e){
            log.error(e);
            // Any failure returns "" rather than the blank option alone.
            return "";
          }
    }

        public static String getLookupOption(String lookup_type,String selected){
            try{
              // Builds the list for lookup_type and delegates; a failure while building it also
              // gives "".
              FndLookupValueList fvl=new FndLookupValueList(lookup_type);
              return getLookupOption(fvl,selected);
            } catch (Exception ex){
                log.error(ex);
                return "";
            }

        }

    /** Parses the page size.
     * @param br 自定义每页显示数
     * @return the page size, DEFAULT_PAGE_ROWS if empty or invalid.
     */
    public static int getPageSize(String br){
        try{
            if (br == null || br.equals("")){
                return Integer.parseInt(DEFAULT_PAGE_ROWS, 10);
            }
            return Integer.parseInt(br, 10);
        } catch (Exception ex){
            log.error(ex);
            // This fallback runs outside the try, so a non-numeric jsp.default_page_rows throws
            // NumberFormatException to the caller.
            return Integer.parseInt(DEFAULT_PAGE_ROWS, 10);
        }
    }

    /**
     * Constructor for the Jsp object
     *
     * @param req Description of the Parameter
     * @param res Description of the Parameter
     */
    public Jsp( HttpServletRequest req, HttpServletResponse res ){
        request = req;
        response = res;
        servlet_context_path = request.getContextPath();
        // getSession() creates a session when the request has none, so constructing a Jsp always
        // leaves one.
        session = request.getSession();
    }

    /** Getter for property param   get a parameter From request.
     * @param param_name
     * @return  Value of property param.
     */
    public String getParam( String param_name ){
        return FuncString.trimToString( request.getParameter( param_name ) );
    }

    public String getParamHtml( String param_name ){
        return FuncString.toHTMLString( request.getParameter( param_name ) );
    }

    public Profile getProfile(){
        // An absent Profile yields a fresh one that is not stored, so each call returns a new
        // object until a Profile is put in the session.
        if ( session.getAttribute( "Profile" ) != null ){
            return (Profile) session.getAttribute( "Profile" );
        } else{
            return new Profile();
        }
    }

    /** Getter for property servlet_context_path.
     ** @return Value of property servlet_context_path.
     */
    public String getServletContextPath(){
        return this.servlet_context_path;
    }

    public static void info( String name, String value ){
        log.info( "=== Jsp.info >>> " + name + " = " + value + ";" );
    }

    

    /**
     * Prints Java Script的alert函 关于request Attribute: err_message的错误信息
     *
     * @return The alertErr value
     */
    public String printAlertErr(){
        // The script is emitted only when err_message converts to non-null; otherwise the result
        // is "".
        String err_message = FuncString.stringValue( request.getAttribute( "err_message" ) );
        String r = "";
        if ( err_message != null ){
            // Escaped before logging, so the log shows the escaped text.
            err_message = toScriptString( err_message );
            info( "err_message", err_message );
            r += "<SCRIPT LANGUAGE=\"JavaScript\">" + EOF;
            r += "\talert(\"错误：" + err_message + "\");" + EOF;
            r += "</SCRIPT>" + EOF;
        }
        return r;
    }

    

    /** Converts text for use inside a double-quoted JavaScript string literal. */
    private static String toScriptString( String s ){
        StringBuffer b = new StringBuffer( s.length() + 16 );
        for ( int i = 0; i < s.length(); i++ ){
            char c = s.charAt( i );
            switch ( c ){
                case '\\': b.append( "\\\\" ); break;
                case '\n': b.append( "\\n" ); break;
                case '\r': b.append( "\\r" ); break;
                case '"': b.append( '\'' ); break;
                case '<': b.append( "\\u003c" ); break;
                case '>': b.append( "\\u003e" ); break;
                case '\u2028': b.append( "\\u2028" ); break;
                case '\u2029': b.append( "\\u2029" ); break;
                default: b.append( c );
            }
        }
        return b.toString();
    }

    /** Setter for property request and response
     */
    public void setHttp( HttpServletRequest req, HttpServletResponse res ){
        request = req;
        response = res;
        // servlet_context_path is not refreshed here; it keeps the value from the constructor's
        // request.
        session = request.getSession();
    }
    /**
     * Class.forName, with ClassNotFoundException rethrown as the unchecked NoClassDefFoundError.
     */
    static Class class$( String x0){
      try {
         return Class.forName( x0 );
       }
      catch( ClassNotFoundException x1) {
         throw new NoClassDefFoundError( x1.getMessage() );
       }
     }
}
