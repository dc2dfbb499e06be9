/*
 * Converts one sheet of an Excel workbook, read through jxl, into a comma-separated text file, and
 * copies files to and from an FTP server in binary mode. createCsvFile chains readSheet,
 * createCsvContent and createFile. Each FTP method opens its own connection and quits it in a
 * finally block; errors raised while quitting are logged, not thrown.
 */
package com.obmemex.common;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.obmemex.pub.FuncString;
import com.obmemex.pub.Jsp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import jxl.Cell;
import jxl.CellType;
import jxl.Sheet;
import jxl.Workbook;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileFtp
{
    static Class fileFtpClass;
    private Log log = LogFactory.getLog((fileFtpClass == null) ? (fileFtpClass = classForName("com.obmemex.common.FileFtp")) : fileFtpClass);
    /** The document servers' FTP port: the setting ftp.port, 21 when it is not set. */
    public static final int FTP_PORT = Conf.getValue("ftp.port").equals("") ? 21 : Integer.parseInt(Conf.getValue("ftp.port"));

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Puts a comma after every cell, the last one included, and ends each row with Jsp.EOF, so the
     * row {"a","b"} becomes "a,b," followed by EOF. Null input gives an empty string.
     */
    private String createCsvContent(String[][] contents) {
        String csv = "";
        if (contents != null) {
            for (int i = 0; i < contents.length; i++) {
                String line = "";
                for (int j = 0; j < contents[i].length; j++) {
                    line = line + contents[i][j] + ",";
                }
                csv = csv + line + Jsp.EOF;
            }
        }
        return csv;
    }

    public String createCsvFile(String file_path, String file_name, int data_start_line) throws Exception {
        // Swaps the last three characters of the name for csv, so data.xls becomes data.csv.
        // file_path is prefixed as it stands, so it must end with a separator.
        String file_name_csv = file_name.substring(0, file_name.length() - 3) + "csv";

        String save_path_name = file_path + file_name_csv;
        // Only sheet 0 is converted, and the CSV is written into the same directory as the source
        // workbook.
        createFile(save_path_name, createCsvContent(readSheet(file_path + file_name, 0, data_start_line)));

        return file_name_csv;
    }

    private void createFile(String file_path_name, String file_content) throws Exception {
        File file = null;
        try {
            file = new File(file_path_name);
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);

            // When Jsp.ENCODE_W_FILE is not set, the platform default charset is used.
            if (Jsp.ENCODE_W_FILE == null)
                fos.write(file_content.getBytes());
            else
                fos.write(file_content.getBytes(Jsp.ENCODE_W_FILE));

            fos.flush();
            fos.close();
        } catch (Exception e) {
            // The partly written file is only marked for deletion when the JVM exits, and the
            // original exception is rethrown.
            file.deleteOnExit();
            throw e;
        }
    }
    
    public static boolean delFile(String file_path_name) {
      File file = null;
      file = new File(file_path_name);
      return file.delete();
    }
    
    public void downFile(String server_ip, int ftp_port, String user, String password, String source_path, String source_file_name,String dest_path) throws Exception {
        FTPClient ftp = null;

        try {
            ftp = new FTPClient(server_ip, ftp_port, 0, "UTF-8");
            ftp.login(user, password);
            ftp.setType(FTPTransferType.BINARY);
            ftp.chdir(source_path);
            // Fetches source_file_name from the remote source_path into the local dest_path.
            ftp.get(dest_path, source_file_name);
        } finally {
            try {
                if (ftp != null) {
                    ftp.quit();
                }
                ftp = null;
            } catch (Exception e) {
                log.error(e);
            }
        }
    }

    /**
     * Takes characters at fixed positions from dd?mm?yyyy text, whatever the separators are, and
     * returns yyyy-mm-dd. Input shorter than ten characters throws
     * StringIndexOutOfBoundsException.
     */
    public String parseDate(String date) {
        String d = date.substring(0, 2);
        String m = date.substring(3, 5);
        String y = date.substring(6, 10) ;
        return y + "-" + m + "-" + d ;
    }
    
    public String[][] readSheet(String file_path_name, int sheet, int data_start_line) throws Exception {
        String[][] strTemp = null;
        InputStream is = null;
        Workbook rwb = null;
        // data_start_line is one-based, and this turns it into a row index, so a value of 2 skips
        // the first row.
        data_start_line--;
        try {
            is = new FileInputStream(file_path_name);
            rwb = Workbook.getWorkbook(is);
            Sheet rs = rwb.getSheet(sheet);

            int rows = rs.getRows();
            int cols = rs.getColumns();

            // With 10 rows and data_start_line 2 (index 1), the result holds 9 rows. A start
            // beyond rows + 1 gives a negative size and throws.
            strTemp = new String[rows - data_start_line][cols];
            for (int i = data_start_line; i < rows; i++)
                for (int j = 0; j < cols; j++) {
                    Cell ctemp = rs.getCell(j, i);
                    CellType ct = ctemp.getType();
                    String t = ctemp.getContents();
                    t = new String(FuncString.encodeFile(t));
                    // Date cells are reformatted from their displayed text through parseDate;
                    // empty text is left as it is.
                    if( ct.toString().equals("Date") ){
                    	if( t!=null && !t.equals("") ){
                    		t = parseDate(t) ;
                    	}
                    }
                    strTemp[(i - data_start_line)][j] = t;
                }
        }
        finally {
            if (rwb != null) {
                rwb.close();
            }

            if (is != null) {
                is.close();
            }
        }

        return strTemp;
    }

    public void uploadFile(String server_ip, int ftp_port, String user, String password, String source_path, String source_file_name,String dest_path) throws Exception {
        FTPClient ftp = null;
        try {
            ftp = new FTPClient(server_ip, ftp_port, 0, "UTF-8");
            ftp.login(user, password);
            ftp.setType(FTPTransferType.BINARY);
            try {
                // If the target directory cannot be entered, it is created and entered once more;
                // a failure at that point propagates.
                ftp.chdir(dest_path);
            } catch (Exception ex) {
                log.warn(ex);
                ftp.mkdir(dest_path);
                ftp.chdir(dest_path);
            }
            // Uploads the local file source_path + source_file_name under the same name into the
            // remote directory.
            ftp.put(source_path + source_file_name, source_file_name);
        }
        finally {
            try {
                if (ftp != null) {
                    ftp.quit();
                }
                ftp = null;
            } catch (Exception e) {
                log.error(e);
            }
        }
    }
}
