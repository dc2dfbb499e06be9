/*
 * Contract for fetching a file from a server, given its address, port, login credentials and
 * source path.
 */
package com.obmemex.pub;

import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileDownload {
    public boolean downloadFile(String serverIp, int port, String userName,
                                String password, String sourcePath) throws FileNotFoundException,
        IOException;

}
