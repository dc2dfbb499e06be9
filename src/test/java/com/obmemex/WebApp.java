package com.obmemex;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

import stubdb.StubDriver;

/**
 * Test helper: the web application in embedded Jetty from src/main/webapp on a free port, the
 * stand-in database made fresh, and a browser that keeps its session cookie and speaks GBK.
 */
public class WebApp {
	private static Server server;
	private static String base;
	private String cookie;

	/** Starts the application once for the whole run, loads a fresh database and signs in. */
	public static WebApp loggedIn() throws Exception {
		freshDatabase();
		WebApp app = new WebApp();
		app.post("/login.jsp", "user_name", "SYSADMIN", "password", "welcome");
		app.post("/login.jsp", "resp_id", "20420");
		app.post("/login.jsp", "inv_org_id", "205");
		return app;
	}

	public static synchronized void freshDatabase() throws Exception {
		if (server == null) {
			server = new Server(0);
			WebAppContext context = new WebAppContext("src/main/webapp", "/elis");
			context.setParentLoaderPriority(true);
			context.setAttribute("org.eclipse.jetty.containerInitializers",
					Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
			context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
			context.addBean(new ServletContainerInitializersStarter(context), true);
			server.setHandler(context);
			server.start();
			base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/elis";
		}
		Class.forName("stubdb.StubDriver");
		StubDriver.reset("elis");
	}

	public String get(String path) throws Exception {
		return send("GET", path, null);
	}

	/** Posts the name, value pairs as a GBK form. */
	public String post(String path, String... nameValues) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < nameValues.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(URLEncoder.encode(nameValues[i], "GBK")).append('=')
					.append(URLEncoder.encode(nameValues[i + 1] == null ? "" : nameValues[i + 1], "GBK"));
		}
		return send("POST", path, body.toString());
	}

	/** Posts a multipart form: the name, value pairs as GBK text fields and one file field. */
	public String postFile(String path, String fileField, String fileName, byte[] content, String... nameValues) throws Exception {
		String boundary = "----elis" + System.nanoTime();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i < nameValues.length; i += 2) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + nameValues[i] + "\"\r\n\r\n"
					+ nameValues[i + 1] + "\r\n").getBytes("GBK"));
		}
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("GBK"));
		body.write(content);
		body.write(("\r\n--" + boundary + "--\r\n").getBytes("GBK"));
		return send("POST", path, body.toByteArray(), "multipart/form-data; boundary=" + boundary);
	}

	private String send(String method, String path, String body) throws Exception {
		return send(method, path, body == null ? null : body.getBytes("GBK"), "application/x-www-form-urlencoded; charset=GBK");
	}

	private String send(String method, String path, byte[] body, String contentType) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(base + path).openConnection();
		http.setRequestMethod(method);
		http.setInstanceFollowRedirects(false);
		if (cookie != null) {
			http.setRequestProperty("Cookie", cookie);
		}
		if (body != null) {
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = http.getOutputStream()) {
				out.write(body);
			}
		}
		String setCookie = http.getHeaderField("Set-Cookie");
		if (setCookie != null) {
			cookie = setCookie.split(";")[0];
		}
		if (http.getResponseCode() == 302) {
			String location = http.getHeaderField("Location");
			return get(location.substring(location.indexOf("/elis") + 5));
		}
		InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in != null) {
			in.transferTo(bytes);
		}
		return http.getResponseCode() + "\n" + bytes.toString("GBK");
	}

	/** The rows of a query on the stand-in database, each row's columns as strings. */
	public static List<List<String>> rows(String sql, Object... args) throws Exception {
		List<List<String>> rows = new ArrayList<>();
		try (Connection conn = DriverManager.getConnection("jdbc:elisstub:elis");
				PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				List<String> row = new ArrayList<>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.add(rs.getString(i));
				}
				rows.add(row);
			}
		}
		return rows;
	}
}
