package com.obmemex;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.rules.ExternalResource;

import com.obmemex.common.FileFtp;

/**
 * Test helper: the document server that annexes and templates go to, an FTP server (Apache MINA FtpServer) on 127.0.0.1 at
 * the port of the setting ftp.port (FileFtp.FTP_PORT), with the user and password of the stand-in's current document server
 * row (qfnd_doc_servers) and a temporary folder as its root. Started once per test run: {@code FtpServerRule.start()} (or
 * {@code @ClassRule public static FtpServerRule ftp = new FtpServerRule();}) returns the root, where a test finds the uploaded
 * files (e.g. root/PO/5001/a.txt). {@code main(folder)} serves a folder for {@code mvn jetty:run} (see the README).
 */
public class FtpServerRule extends ExternalResource {
	private static File root;

	public static synchronized File start() throws Exception {
		// Only the first call starts a server. Later calls, from any test class, get the same
		// root, and the server runs until the JVM ends.
		if (root == null) {
			serve(Files.createTempDirectory("elis-ftp").toFile());
		}
		return root;
	}

	private static void serve(File folder) throws Exception {
		// The stubdb driver is registered here so the query below runs even when WebApp has not
		// started yet.
		Class.forName("stubdb.StubDriver");
		// This takes the first row flagged 'Y'. With no such row get(0) throws and no server
		// starts.
		List<String> account = WebApp.rows("SELECT user_name, password FROM qfnd_doc_servers WHERE current_use_flag = 'Y'").get(0);
		FtpServerFactory server = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(FileFtp.FTP_PORT);
		DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
		data.setPassiveAddress("127.0.0.1");
		listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
		server.addListener("default", listener.createListener());
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName(account.get(0));
		user.setPassword(account.get(1));
		user.setHomeDirectory(folder.getAbsolutePath());
		// Without write permission, uploads into the home folder are refused.
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		users.save(user);
		server.setUserManager(users);
		server.createServer().start();
		// root is set only after the server has started, so after a failed start the next start()
		// tries again.
		root = folder;
	}

	@Override
	protected void before() throws Throwable {
		start();
	}

	/** Serves the folder args[0] (made if missing) until stopped. */
	public static void main(String[] args) throws Exception {
		File folder = new File(args.length > 0 ? args[0] : "target/ftp");
		folder.mkdirs();
		serve(folder);
		System.out.println("FTP server on 127.0.0.1:" + FileFtp.FTP_PORT + " serving " + folder.getAbsolutePath());
		// Joining its own thread blocks forever, which keeps the server up until the process is
		// killed.
		Thread.currentThread().join();
	}
}
