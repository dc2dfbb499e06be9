/*
 * Struts plug-in that only writes console banners. init prints a start line and an end line to
 * standard output with a dotted line to standard error between them, and destroy prints a stop
 * line.
 */
package com.obmemex.action;

import javax.servlet.ServletException;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

public class ThePlugIn implements PlugIn {

	public ThePlugIn() {

	}

	public void init(ActionServlet servlet,ModuleConfig moduleConfig) throws ServletException   {

		System.out.println("---->The ZJLIS Plugin is starting<----");
		System.err.println("......................................");
		System.out.println("---->The ZJLIS Plugin ends<----");
	}

	public void destroy() {
		System.out.println("---->The Plugin is stopping<----");
	}

	public static final String PROPERTIES = "YHPROPERTIES";
}
