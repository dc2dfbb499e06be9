/*
 * Local file-system helpers for copying, moving, creating, deleting, inspecting and reading files
 * and folders, plus a classpath properties lookup. The instance methods share the log field.
 * moveFile and moveFolder are built from copyFile, copyFolder, deleteContents and deleteFile, and
 * they copy before anything is removed. Several methods log, print and rethrow their exceptions,
 * while the create and delete methods report success through a boolean.
 */
package com.obmemex.pub;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileUtils {
  /**
   * Class handles are cached on first use: fileUtilsClass feeds the logger, and pubFuncClass
   * anchors the resource lookup in getPropertyValue.
   */
  static Class fileUtilsClass;
  static Class pubFuncClass;
  private Log   log    = LogFactory.getLog((fileUtilsClass==null?fileUtilsClass=FileUtils.classForName("com.obmemex.pub.FileUtils"):fileUtilsClass));
  private static String NAME = "name";
  private static String LENGTH = "length";
  private static String ISFILE = "isFile";
  private static String ISDIRECTORY = "isDirectory";
  private static String CANREAD = "canRead";
  private static String CANWRITE = "canWrite";
  private static String ISHIDDEN = "isHidden";
  private static String LASTMODIFIED = "lastModified";

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, which lets
   * field initializers call it without a try block.
   */
  static Class classForName(String className) {
                        try {
                                return Class.forName(className);
                        } catch (ClassNotFoundException e) {
                                throw new NoClassDefFoundError(
                                                e.getMessage());
                        }
                }
        /**
         * 复制单个文件
         * @param oldPath String 原文件路径如：c:/demo.txt
         * @param newPath String 复制后路径如：f:/demo.txt
         */
    public void copyFile(String oldPath, String newPath)throws Exception  {
      // When oldPath does not exist, nothing is copied and no error is raised; an existing newPath
      // is overwritten, because FileOutputStream truncates it.
      try {
        int bytesum = 0;
        int byteread = 0;
        File oldfile = new File(oldPath);
        if (oldfile.exists()) { //文件存在时
          InputStream inStream = new FileInputStream(oldPath); //读入原文件
          FileOutputStream fs = new FileOutputStream(newPath);
          byte[] buffer = new byte[1444];
          // Copies in 1444-byte chunks and writes only the byteread bytes filled on each pass, so
          // the last partial chunk is not padded.
          while ( (byteread = inStream.read(buffer)) != -1) {
            bytesum += byteread; //字节数 文件大小
            fs.write(buffer, 0, byteread);
          }
          inStream.close();
          fs.close();
        }
      }
      catch (Exception e) {
        log.info("复制单个文件操作出错");
        e.printStackTrace();
        throw e;

      }
    }
    /**
     *复制整个文件夹内容
     */
    public void copyFolder(String oldPath, String newPath) throws Exception   {
      // oldPath must name a readable directory; otherwise list() returns null and the loop's
      // length check throws, which the catch logs and rethrows.
      try {
        (new File(newPath)).mkdirs(); //如果文件夹不存在 则建立新文件夹
        File a = new File(oldPath);
        String[] file = a.list();
        File temp = null;
        for (int i = 0; i < file.length; i++) {
          // The separator is added only when oldPath does not already end with File.separator, so
          // the child path gets no doubled separator.
          if (oldPath.endsWith(File.separator)) {
            temp = new File(oldPath + file[i]);
          }
          else {
            temp = new File(oldPath + File.separator + file[i]);
          }

          if (temp.isFile()) {
            FileInputStream input = new FileInputStream(temp);
            // Files are copied flat into newPath under their own names, in 5 KB chunks.
            FileOutputStream output = new FileOutputStream(newPath + "/" +
              (temp.getName()).toString());
            byte[] b = new byte[1024 * 5];
            int len;
            while ( (len = input.read(b)) != -1) {
              output.write(b, 0, len);
            }
            output.flush();
            output.close();
            input.close();
          }
          if (temp.isDirectory()) { //如果是子文件夹
            // Subfolders recurse with "/" joins; the recursive call's mkdirs creates each
            // destination subfolder before its contents are copied.
            copyFolder(oldPath + "/" + file[i], newPath + "/" + file[i]);
          }
        }
      }
      catch (Exception e) {
        log.info("复制整个文件夹内容操作出错");
        e.printStackTrace();
        throw e;

      }
    }

    /**
     * 在指定的路径下建立一个文件夹
     * @param path String 如：c:/demo
     * @return boolean
     */
    public boolean createDir(String path) {
      // Returns true only when this call made the directory; an existing path gives false, and
      // mkdir does not create missing parents, unlike the mkdirs used by copyFolder.
      boolean flag=false;
      File dir=new File(path);
      if(dir.exists()){
        log.info(path+"目录存在");
      }else{
        flag=dir.mkdir();
        log.info(path+"目录不存在，已建立");

      }
     return flag;
    }

    /**
     * 在指定的路径下建立一个文件
     * @param path String 如：c:/
     * @return boolean
     */
    public boolean createFile(String path) throws IOException{
        log.info(" file path is****"+path);
        boolean flag=false;
        String filePath=path;
        filePath = filePath.toString();
        File file=new File(filePath);
        if(file.exists()){
          log.info(filePath+"&&&&\\文件 存在。");
        }
        else{
          try{
            flag=file.createNewFile();
          }
          catch(IOException ex){
            log.info("&&&&&&&创建文件出错＆＆＆＆＆＆＆＆");
            ex.printStackTrace();
            throw ex;
          }
          log.info(path+"\\File.txt 不存在，已建立。");
        }
     return flag;
    }

    /**
     * 删除指定路径下的文件
     * @param path String 如：c:/demo.txt
     * @return boolean
     */
    public boolean deleteFile(String path) {
      log.info(" file path is****"+path);
      // Returns false when nothing exists at path; File.delete also returns false for a directory
      // that still has entries.
      boolean flag=false;
      path = path.toString();
      File file=new File(path);
      if(file.exists()){
        log.info(path+"&&&&\\文件 存在。");
        flag=file.delete();
        log.info(path+"&&&&\\文件 删除。");
      }
     return flag;
    }

    /**
     * 获取指定文件的一些信息(如：文件名，文件大小，文件是否可读写等)
     * @param path String 如：c:/demo.txt
     * @return HashMap{
     *         name:  (String)文件名
     *         length: (Long)字节数
     *         isFile:  (String)是文件吗?
     *         isDirectory: (String)是文件夹吗?
     *         canRead:(String)是否可读？
     *         canWrite:(String)是否可写？
     *         isHidden: (String)是否隐藏文件？
     *          lastModified:(Date)最后修改日期
     *         }
     */
    public HashMap getFilePro(String path) throws IOException{
      // All eight keys are filled in both branches: length is a Long, lastModified is a Date, and
      // the flags are the strings "true" or "false".
      HashMap map=new HashMap();
      String filePath=path;
      filePath = filePath.toString();
      File file=new File(filePath);
      if(file.exists()){
        map.put(NAME,file.getName());
        map.put(LENGTH,new Long(file.length()));
        map.put(ISFILE,String.valueOf(file.isFile()));
        map.put(ISDIRECTORY,String.valueOf(file.isDirectory()));
        map.put(CANREAD,String.valueOf(file.canRead()));
        map.put(CANWRITE,String.valueOf(file.canWrite()));
        map.put(ISHIDDEN,String.valueOf(file.isHidden()));
        map.put(LASTMODIFIED,new Date(file.lastModified()));
      }else{
        // A missing path is first created as an empty file and then described, so a new entry
        // reports length 0; a missing parent folder makes createNewFile throw.
        try{
          file.createNewFile();
          map.put(NAME,file.getName());
          map.put(LENGTH,new Long(file.length()));
          map.put(ISFILE,String.valueOf(file.isFile()));
          map.put(ISDIRECTORY,String.valueOf(file.isDirectory()));
          map.put(CANREAD,String.valueOf(file.canRead()));
          map.put(CANWRITE,String.valueOf(file.canWrite()));
          map.put(ISHIDDEN,String.valueOf(file.isHidden()));
          map.put(LASTMODIFIED,new Date(file.lastModified()));
        }
        catch(IOException ex){
          log.info("创建文件出错!");
          ex.printStackTrace();
          throw ex;
        }
      }
      return map;
    }
    /**
     * [功能说明]得到properties文件中指定项的值.
     * @param fileDir String 文件路径
     * @param proKey String 需要得到信息的字段.
     * @return 所得到的字段值.
     * @throws IOException
     */
    public static String getPropertyValue(String fileDir,String proKey)throws IOException{
        Properties props = new Properties();

        String value=null;
        try {
            InputStream stream = null;
            // fileDir is resolved as a classpath resource relative to the PubFunc class, so a name
            // without a leading slash is looked up in that class's package.
            stream = (pubFuncClass==null?pubFuncClass=classForName("com.obmemex.pub.PubFunc"):pubFuncClass).getResourceAsStream(fileDir);
            if (stream == null)
                throw new IOException("文件不存在或者文件路径不对!");
            props.load(stream);//装载stream流
            value = props.getProperty(proKey);
            stream.close();
        }
        catch (IOException e) {
          throw new IOException("读取property文件出错:" + e.toString());
        }
        // A key that is absent from the file yields "" rather than null.
        if(value==null)value="";
        System.out.println("value is******"+value);
        return value;
    }

    /**
     * 获取指定文件夹下的所有文件及子文件夹
     * @param path String
     * @return File[]
     */
    public File[] listFile(String path) {
    // path must be an existing directory, since listFiles returns null otherwise and the length
    // check throws.
    File dir=new File(path);
    File list[]= dir.listFiles();
    log.info("***" + path + "***下的文件");
    for (int i = 0; i < list.length; i++) {
      if (list[i].isFile()) {
      }
    }
    log.info("***" + path + "***目录下的目录：");
    for (int i = 0; i < list.length; i++) {
      if (list[i].isDirectory()) {
      // i is the position in the combined list of files and folders, so the logged folder numbers
      // can skip values.
      log.info("*****  第"+i+"个目录名字是"+list[i].getName());
      }
    }
     return list;
}

    /**
     * 剪切文件
     * @param oldPath String 如：c:/demo.txt
     * @param newPath String 如：d:/demo.txt
     *
     */
    public void moveFile(String oldPath, String newPath) throws Exception {
      // A missing source makes copyFile copy nothing and deleteFile return false, so the call
      // completes without an error.
      copyFile(oldPath, newPath);
      deleteFile(oldPath);

    }

    /**
     * 剪切文件夹
     * @param oldPath String 如：c:/demo
     * @param newPath String 如：d:/demo
     */
    public void moveFolder(String oldPath, String newPath) throws Exception {
      copyFolder(oldPath, newPath);
      // The source tree is emptied first, so the final delete of the directory itself can succeed.
      deleteContents(new File(oldPath));
      deleteFile(oldPath);
  

}

    private void deleteContents(File dir) {
      // Works depth-first: each child is emptied before its own delete, because File.delete
      // refuses a non-empty directory; listFiles returns null for a plain file, which ends the
      // recursion.
      File[] children = dir.listFiles();
      if (children == null) return;
      for (int i = 0; i < children.length; i++) {
        deleteContents(children[i]);
        children[i].delete();
      }
    }

    /**
     * 读取指定文件的内容
     * @param path String
     * @param name String
     */
    public void readFile(String path,String name)throws FileNotFoundException, IOException{
     FileReader fr=null;
     try{
      // path and name are joined as they are, so path must end with a separator.
      fr=new FileReader(path+name);
      int c=fr.read();
      while(c!=-1){
        c=fr.read();
        // On a carriage return (13) the next character is skipped; the characters read are neither
        // kept nor returned.
        if(c==13){
          //表示当前读取的字符是一个行结束符，将要转行
          fr.skip(1);
          }
      }
      fr.close();
    }
    catch(FileNotFoundException ex){
      log.info("*******文件不存在********");
      ex.printStackTrace();
      throw ex;
    }
    catch(IOException ioEx){
      ioEx.printStackTrace();
      log.info("×××××读取文件出错!**********");
      throw ioEx;
    }

    }

    /**
     * 按行读取指的文件
     * @param path String
     * @param name String
     * @return List
     */
    public List readFileByLine(String path,String name)throws FileNotFoundException, IOException{
      List list=new ArrayList();
      FileReader fr=null;
      BufferedReader br=null;
      try{
        // Uses the same path+name joining as readFile; FileReader decodes with the platform
        // default charset, readLine drops line terminators, and an empty file gives an empty list.
        fr=new FileReader(path+name);
        br=new BufferedReader(fr);
        String line=br.readLine();
        while(line!=null)
        {
           list.add(line);  //把每一行读取的内容存入到list中，供其他地方使用
           line=br.readLine();  //读入下一行
        }
        br.close();
        fr.close();
      }
      catch (FileNotFoundException ex) {
        ex.printStackTrace();
        log.info("*****文件不存在××××××××××");
        throw ex;
      }
      catch (IOException ioEx) {
        ioEx.printStackTrace();
        log.info("×××××读取文件出错!**********");
        throw ioEx;
      }
      return list;
    }

}
