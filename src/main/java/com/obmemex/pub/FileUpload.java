/*
 * Contract for sending a local file to a server under a target name, using an address, port and
 * credentials.
 */
package com.obmemex.pub;

import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileUpload {
	public boolean uploadFile(String serverIp,int port,String userName,String password,String sourcePath,
            String objFileName) throws FileNotFoundException, IOException;


}
