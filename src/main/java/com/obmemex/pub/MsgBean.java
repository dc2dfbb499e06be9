package com.obmemex.pub;

import com.obmemex.common.Conf;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * MsgBean For print infoPrint use.
 */

public class MsgBean {

    /**
     * Debug information, written when log.debug is "Y"
     *
     * @param debugMsg the message
     */
    public static void debugPrint(String debugMsg) {
        // The setting is read on every call, and only the exact value "Y" enables output, so "y"
        // or "Yes" does not.
        String tmp = Conf.getValue("log.debug");
        if (tmp != null && tmp.equals("Y"))
            printToFile("debugInfo:   " + debugMsg);
    }

    /**
     * Error information, written when log.error is "Y"
     *
     * @param errMsg the message
     */
    public static void errorPrint(String errMsg) {
        String tmp = Conf.getValue("log.error");
        if (tmp != null && tmp.equals("Y"))
            printToFile("Error:   " + errMsg);

    }

    /**
     * Infomation tracking, written when log.info is "Y"
     *
     * @param infoMsg the message
     */
    public static void infoPrint(String infoMsg) {
        String tmp = Conf.getValue("log.info");
        if (tmp != null && tmp.equals("Y"))
            printToFile("Info:   " + infoMsg);
    }

    /**
     * Appends a timestamped line to the daily log file under log.Path
     *
     * @param cMsg the message
     */
    public static void printToFile(String cMsg) {
        // Appends one line to today's yyyy-MM-dd.log, under log.Path joined with "/", or relative
        // to the working directory when log.Path is unset.
        String curFileName = "";
        String tmpMsg = "";

        try {
            Date curDate = new Date();
            SimpleDateFormat df = new SimpleDateFormat();
            df.applyPattern("yyyy-MM-dd");
            curFileName = df.format(curDate);
            curFileName = curFileName + ".log";

            String filePath = Conf.getValue("log.Path");
            if (filePath != null) {

                curFileName = filePath + "/" + curFileName;

            }
            // true opens in append mode, so messages from the same day collect in one file.
            FileOutputStream outStream = new FileOutputStream(curFileName, true);
            df.applyPattern("yyyy-MM-dd HH:mm:ss");
            tmpMsg = df.format(new Date(System.currentTimeMillis())) + " >>  " + cMsg + "\r\n";
            // getBytes() uses the platform default charset.
            outStream.write(tmpMsg.getBytes());
            outStream.close();

        } catch (Exception e) {
            // Failures are only printed to standard output; callers never see an exception.
            System.out.println(e.getMessage());
        }

    }
}
