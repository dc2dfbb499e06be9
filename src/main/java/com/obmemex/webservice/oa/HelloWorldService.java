/*
 * Appends the given text to a fixed file on drive C and returns a reply that includes the staff
 * number; sayHelloTo calls createFile first so the file exists before it is opened.
 */
package com.obmemex.webservice.oa;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HelloWorldService {
	private static Log log = LogFactory.getLog(com.obmemex.webservice.oa.HelloWorldService.class);

	/**
	 * 构造函数
	 */
	public HelloWorldService() {
		super();
	}

	/**
	 * @param path
	 *            String
	 * @return boolean
	 * @throws IOException
	 */
	public boolean createFile(String path) throws IOException {
		System.out.println(" file path is****" + path);
		File f;
		// flag stays false when the file already exists and becomes true only if createNewFile
		// creates it; a creation IOException is printed and rethrown.
		boolean flag = false;
		String sPath = path;
		sPath = sPath.toString();
		f = new File(sPath);
		if (f.exists()) {
			System.out.println(sPath + "&&&&\\文件 存在。");
		} else {
			try {
				flag = f.createNewFile();
			} catch (IOException ex) {
				System.out.println("&&&&&&&创建文件出错＆＆＆＆＆＆＆＆");
				ex.printStackTrace();
				throw ex;
			}
			System.out.println(path + "\\File.txt 不存在，已建立。");
		}
		return flag;
	}

	/**
	 * 
	 * @param text
	 *            String
	 * @param staffNo
	 *            String
	 * @return String
	 */
	public String sayHelloTo(String text, String staffNo) {
		log.info("hello >>>>>>>>>" + text+ " and staff no is:"+staffNo);
		FileOutputStream out = null;
		try {
			createFile("c:/text.xml");
			// The true argument opens in append mode, so each call adds text after earlier writes
			// with no separator.
			out = new FileOutputStream("c:/text.xml", true);
			// getBytes uses the platform default charset; a null text throws NullPointerException,
			// which the IOException catch does not handle.
			byte[] b = text.getBytes();
			out.write(b);
		} catch (IOException ex1) {
			ex1.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				out = null;
			} catch (Exception ex) {
			}
		}
		return "thisi isi my test value and staffNo is:"+staffNo;

	}
}
