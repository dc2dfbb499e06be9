/*
 * Loads the com/obmemex_elis_config properties bundle into a static Hashtable on first use and
 * serves its values as strings through getValue. Every getValue call goes through the synchronized
 * init. init reads the bundle only while the read flag is false, so a failed load is tried again
 * on the next call.
 */
package com.obmemex.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 读取配置文件 com/obmemex_elis_config.properties
 *  getValue(String key_name)
 * */
public class Conf {
    static Class confClass;
    private static Log log = LogFactory.getLog((confClass == null) ? (confClass = classForName("com.obmemex.common.Conf")) : confClass);
    /**
     * Becomes true only after the bundle has been read without an exception. Until then, each init
     * call tries again and builds a fresh table.
     */
    private static  boolean          read           = false ;
    private static  Hashtable  config_hash    = null  ;

    static Class classForName(String className)  {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static String getValue(String key_name)  {
        Conf.init() ;
        // Null here means no load has got as far as creating the table, for example when the
        // bundle is not found. Callers then get an empty string, the same as for a missing key.
        if( config_hash == null )return "" ;
        Object obj = config_hash.get(key_name);
        if( obj == null ){
            return "" ;
        }
        return String.valueOf(obj) ;
    }


    private static synchronized void init()  {
        try {
            if( !read ){
                ResourceBundle rb_config = ResourceBundle.getBundle("com/obmemex_elis_config") ;
                Enumeration enu = rb_config.getKeys() ;
                config_hash = new Hashtable() ;
                if( enu != null ){
                    log.info("=================================== ResourceBundle com/obmemex_elis_config.properties begin :") ;
                    while (enu.hasMoreElements()) {
                        String key_name = String.valueOf(enu.nextElement());
                        config_hash.put(key_name , rb_config.getString(key_name) ) ;
                        // values may hold credentials, so only the key is logged
                        log.info("===" + key_name );
                    }
                    log.info("=================================== ResourceBundle com/obmemex_elis_config.properties end .") ;
                }
            read = true ;
            }
        }catch (Exception ex) {
            log.error("Conf.init() >> can not ResourceBundle com/obmemex_elis_config.properties .",ex );
        }
    }



}
