/*
 * Struts dispatch action whose uploadFile method opens the raw request body as a data stream,
 * sizes a byte array from the request's content length, logs the form's file field, and forwards
 * to the testFile mapping.
 */
package com.obmemex.file;

import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class FileAction extends DispatchAction {

    private Log log = LogFactory.getLog(FileAction.class);

    public ActionForward uploadFile(ActionMapping actionMapping, ActionForm actionForm,
                                     HttpServletRequest request,
                                     HttpServletResponse response) {
        // The cast throws ClassCastException if the mapping's form bean is not a FileForm.
        FileForm form = (FileForm) actionForm; // 获取Action中的FormBean
        ServletOutputStream out = null; // 使用OutputStream输出响应结果
        DataInputStream in = null; // 用来处理客户端的数据输入
        FileOutputStream fileOut = null;

        try {
            in = new DataInputStream(request.getInputStream());
            // getContentLength returns -1 when the length is unknown. new byte[-1] then throws
            // NegativeArraySizeException, which the IOException catch below does not catch.
            int formDataLength = request.getContentLength();
            byte[] dataBytes = new byte[formDataLength];
        }
        catch (IOException ex) { ex.printStackTrace(); }

        log.info("********some thing i get is*********"+form.getMyFile());

        // Forwards to testFile whether or not opening the stream succeeded.
        return actionMapping.findForward("testFile");

    }

}
