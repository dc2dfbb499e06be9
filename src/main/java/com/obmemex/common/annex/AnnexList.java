/*
 * Loads the attachments linked to one entity by calling a database procedure with the entity type
 * and id, then turns each returned row into an AnnexVo. For every row it asks DocServer for the
 * FTP settings of that row's storage server and builds the file's server path and a full ftp
 * address from them. listAnnex also keeps the raw record set and the total count from the
 * procedure's first output message on the instance, so getPrcRecordSet and getRecortCount report
 * the last call and return null and 0 before any call.
 */
package com.obmemex.common.annex;

import com.obmemex.contract.FileFullVo;
import com.obmemex.oa.objects.DocServer;
import com.obmemex.oa.objects.OAObjectList;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecord;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AnnexList extends OAObjectList {
    
    private final String SEPARATOR = "/";

    static Class annexListClass;

    /**
     * The logger's class is resolved by name through loadClass on first construction and cached in
     * the static field; it is the same Class as AnnexList.class.
     */
    private Log log = LogFactory.getLog( annexListClass == null
                                                               ? ( annexListClass = loadClass( "com.obmemex.common.annex.AnnexList" ) )
                                                               : annexListClass );
    private PrcRecordSet prcRecordSet = null;
    /**
     * Set from the procedure's count message, not from the number of rows; keeps its previous
     * value when no message list comes back.
     */
    private int recortCount = 0;


    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so it can be called
     * from a field initializer.
     */
    static Class loadClass( String name ) {
        try {
            return Class.forName( name );
        } catch ( ClassNotFoundException _ex ) {
            throw new NoClassDefFoundError( _ex.getMessage() );
        }
    }


    public PrcRecordSet getPrcRecordSet() {
        return prcRecordSet;
    }


    public int getRecortCount() {
        return recortCount;
    }


    /**
     * Returns an empty list, not null, when the procedure yields no rows. Any failure is printed
     * and rethrown unchanged, leaving the instance fields as far as the call got.
     */
    public List listAnnex( AnnexVo annexVo, Profile profile )
        throws Exception {
        List resultList = new Vector();
        // Six placeholders: two IN values followed by four OUT values, bound by position in the
        // order the parameters are added below, so that order must match the procedure.
        String sql = " qfnd_doc_servers_pkg.get_documents_info(?,?,?,?,?,?)";
        SQLExcute se = null;
        SQLProcedureMessageList pml = null;
        String basePath = "";

        try {

            se = new SQLExcute();
            SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
            // input parameters
            parameterList.setParameter( SQLProcedureParameter.STRING,
                                        PubFunc.toTrim( annexVo.getRelateType() ),
                                        SQLProcedureParameter.IN );
            parameterList.setParameter( SQLProcedureParameter.STRING,
                                        PubFunc.toTrim( annexVo.getRelateId() ),
                                        SQLProcedureParameter.IN );
            // output parameters
            parameterList.setParameter( SQLProcedureParameter.INTEGER,
                                        null,
                                        SQLProcedureParameter.OUT );
            parameterList.setParameter( SQLProcedureParameter.INTEGER,
                                        null,
                                        SQLProcedureParameter.OUT );
            parameterList.setParameter( SQLProcedureParameter.STRING,
                                        null,
                                        SQLProcedureParameter.OUT );
            parameterList.setParameter( SQLProcedureParameter.OBJECT,
                                        null,
                                        SQLProcedureParameter.OUT );
            // Built from the call and parameter list; its rows and procedureMessageList are read
            // right after.
            prcRecordSet = new PrcRecordSet( sql,
                                             parameterList );

            pml = prcRecordSet.procedureMessageList;
            setPrcRecordSet( prcRecordSet );
            if ( prcRecordSet.size() > 0 ) {
                DocServer docServer = new DocServer();
                // One FileFullVo is reused for every row; only its server id is set before each
                // getServInfo call, and each row's paths come from the FileFullVo that call
                // returns.
                FileFullVo fileVo = new FileFullVo();
                for ( int i = 0; i < prcRecordSet.size(); i++ ) {
                    PrcRecord prcRecord = ( PrcRecord )prcRecordSet.get( i );
                    AnnexVo vo = new AnnexVo();
                    vo.setAnnexId( prcRecord.getValue( "document_id" ) );
                    vo.setRelateId( PubFunc.toTrim( prcRecord.getValue( "entity_id" ) ) );
                    vo.setRelateType( PubFunc.toTrim( prcRecord.getValue( "entity_type" ) ) );
                    vo.setAnnexCategory( PubFunc.toTrim( prcRecord.getValue( "document_category" ) ) );
                    vo.setAnnexCategoryDesc( prcRecord.getValue( "document_category_dsp" ) );
                    vo.setAnnexDesc( prcRecord.getValue( "description" ) );
                    vo.setAnnexName( prcRecord.getValue( "document_name" ) );
                    vo.setServId( PubFunc.toTrim( prcRecord.getValue( "server_id" ) ) );

                    fileVo.setServerId( PubFunc.toLong( prcRecord.getValue( "server_id" ) ) );
                    FileFullVo fileFullVo = docServer.getServInfo( fileVo,
                                                                   profile );
                    vo.setRelateId( PubFunc.toTrim( prcRecord.getValue( "entity_id" ) ) );
                    // Example: with an FTP path of "/docs/", type "contract", id "42" and name
                    // "a.pdf", the path ends in "/docs/contract/42/a.pdf"; annexFullName gets the
                    // same string.
                    vo.setAnnexDownLoadPath( basePath + fileFullVo.getFtpPath() + vo.getRelateType() + SEPARATOR
                                             + vo.getRelateId() + SEPARATOR + vo.getAnnexName() );
                    vo.setAnnexFullName( basePath + fileFullVo.getFtpPath() + vo.getRelateType() + SEPARATOR
                                         + vo.getRelateId() + SEPARATOR + vo.getAnnexName() );
                    String ftpDown = "ftp:" + SEPARATOR + SEPARATOR + fileFullVo.getUserName()
                                     + ":" + fileFullVo.getPassword() + "@" + fileFullVo.getIpAddress() + ":" + com.obmemex.common.FileFtp.FTP_PORT + fileFullVo.getFtpPath()
                                     + vo.getRelateType() + SEPARATOR + vo.getRelateId() + SEPARATOR
                                     + vo.getAnnexName();
                    // mask the password before logging
                    log.info( "ftp full path is:"
                              + ftpDown.replace( ":" + fileFullVo.getPassword() + "@", ":******@" ) );
                    vo.setFtpDownFullPath( ftpDown );
                    log.info( "...........annexdownloadpath is....."
                              + vo.getAnnexDownLoadPath() );
                    resultList.add( vo );
                }
            }

            if ( pml != null ) {

                // The total comes from the first procedure message. If it trims to empty it counts
                // as 0, and a non-numeric value makes parseInt throw NumberFormatException, which
                // the catch below rethrows.
                String strCount = pml.getMessage( 0 ).getMessage();
                if ( PubFunc.toTrim( strCount ).equals( "" ) ) {
                    strCount = "0";
                }
                setRecortCount( Integer.parseInt( strCount ) );
            }
        } catch ( Exception e ) {
            e.printStackTrace();
            throw e;
        } finally {
            // Close failures are swallowed so they never replace the exception or result of the
            // try block.
            try {
                if ( se != null ) {
                    se.close();
                }
                se = null;
            } catch ( Exception e2 ) {
            }
        }
        return resultList;
    }


    public void setPrcRecordSet( PrcRecordSet prcRecordSet ) {
        this.prcRecordSet = prcRecordSet;
    }


    public void setRecortCount( int recortCount ) {
        this.recortCount = recortCount;
    }
}
