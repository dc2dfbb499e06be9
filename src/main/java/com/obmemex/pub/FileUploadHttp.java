/*
 * FileUpload implementation whose uploadFile ignores all its arguments and returns false on each
 * call, the same result as the FTP variant.
 */
package com.obmemex.pub;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUploadHttp implements FileUpload {
    public boolean uploadFile(String serverIp, int port, String userName,
                              String password, String sourcePath,
                              String objFileName) throws FileNotFoundException,
        IOException {
        boolean b = false;
        return b;
    }

}
