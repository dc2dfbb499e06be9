/*
 * Checks the servlets for organisation and subinventory trees, the record set service and the
 * report link, comparing their XML or text against the signed-in user's data. entities strips the
 * tree XML down to nested entity and description elements so a whole subtree can be compared as
 * one string. Responses come back as the status code, a newline and the body, which the exact
 * string checks spell out.
 */
package com.obmemex.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.obmemex.WebApp;

public class PubServicesTest {
	private static String entities(String xml) {
		// Removes the oncontextmenu, image, imageOpen and onClick elements with their trailing
		// newline, every opening contents line and all other newlines, while closing contents tags
		// stay; so an entity with a description and an empty contents block on separate lines
		// collapses to entity, description, closing contents and closing entity on one line.
		return xml.replaceAll("(?s)<(oncontextmenu|image|imageOpen|onClick)>.*?</\\1>\n|<contents>\n|\n", "");
	}

	@Test
	public void organisationTreesFollowTheHierarchyOfTheSecurityProfile() throws Exception {
		WebApp app = WebApp.loggedIn();
		// The expected tree: company 204 holding 205, 206 and 6001, each leaf closed by its
		// leftover closing contents tag.
		String ou = "<entity id=\"204\"><description>浙江公司</description><entity id=\"205\"><description>浙江公司省库</description>"
				+ "</contents></entity><entity id=\"206\"><description>杭州分公司库</description></contents></entity>"
				+ "<entity id=\"6001\"><description>采购部</description></contents></entity></contents></entity>";
		assertTrue(entities(app.get("/servlet/TreeServlet?treetype=orgtree")).endsWith("<tree xmlns:xi=\"http://www.w3.org/2001/XInclude\">" + ou + "</tree>"));
		// UserOrg must return the same tree as the orgtree type.
		assertTrue(entities(app.get("/servlet/UserOrg")).endsWith("XInclude\">" + ou + "</tree>"));
		String province = entities(app.get("/servlet/TreeServlet?treetype=prov_orgtree"));
		// The province tree nests that whole tree under entity 4001.
		assertTrue(province, province.contains("<entity id=\"4001\"><description>浙江省公司</description>" + ou + "</contents></entity>"));
	}

	@Test
	public void subInventoryTreeAndRecordSetServiceListTheAccessibleSubInventories() throws Exception {
		WebApp app = WebApp.loggedIn();
		String tree = entities(app.get("/servlet/TreeServlet?treetype=subinv"));
		assertTrue(tree, tree.contains("<entity id=\"205-ADM-MAIN\"><description>省库主库</description><entity id=\"205-ADM-MAIN-4001\">"
				+ "<description>主库A区</description></contents></entity><entity id=\"205-ADM-MAIN-4002\"><description>主库B区</description>"
				+ "</contents></entity></contents></entity><entity id=\"205-ADM-SPARE\">"));
		String service = "/servlet/RecordSetService?classname=com.obmemex.oa.objects.SubInventoryList&methodname=getCanAccessSubInvList&paramcount=2&param0=205";
		// With param1 101 the subinventories of 205 are listed; 102 gets the no-record error, and
		// a method name that does not exist gets an Error element.
		String xml = app.get(service + "&param1=101");
		assertTrue(xml, xml.contains("<SECONDARY_INVENTORY_NAME>ADM-MAIN</SECONDARY_INVENTORY_NAME>") && xml.contains("<DESCRIPTION>省库备件库</DESCRIPTION>"));
		assertTrue(app.get(service + "&param1=102").contains("<Error> 无记录 </Error>"));
		assertTrue(app.get(service.replace("getCan", "getNo") + "&param1=101").contains("<Error>"));
		// With rettype string the profile value comes back as plain text.
		assertEquals("200\n204", app.get("/servlet/RecordSetService?rettype=string&classname=com.obmemex.oa.objects.FndProfile"
				+ "&methodname=getProfile&paramcount=3&param0=ORG_ID&param1=RESP&param2=20420"));
	}

	@Test
	public void recordSetServiceCallsOnlyTheProgramsListsAndProfilesAndEscapesTheClassNameItCannotFind() throws Exception {
		WebApp app = WebApp.loggedIn();
		// A class outside the program, such as java.lang.System, is refused with Error and its
		// name.
		assertEquals("200\nError:java.lang.System", app.get("/servlet/RecordSetService?rettype=string&classname=java.lang.System"
				+ "&methodname=getProperty&paramcount=1&param0=java.version"));
		// A class name holding markup is echoed escaped, in the XML error and in the string form
		// alike.
		String xml = app.get("/servlet/RecordSetService?classname=%3Cb%3Ex%3C/b%3E&methodname=getList&paramcount=0");
		assertTrue(xml, xml.contains("<Error>&lt;b&gt;x&lt;/b&gt;</Error>"));
		assertEquals("200\nError:&lt;b&gt;x&lt;/b&gt;", app.get("/servlet/RecordSetService?rettype=string&classname=%3Cb%3Ex%3C/b%3E"
				+ "&methodname=getProfile&paramcount=0"));
	}

	@Test
	public void reportUrlIsBuiltForTheSignedInUserOnThisMachine() throws Exception {
		WebApp app = WebApp.loggedIn();
		// The link carries the signed-in user, its responsibility and application id, and the
		// fileId as wb, followed by the url marker; any program name other than DISCOVERER gives
		// an empty body.
		assertEquals("200\nhttp://127.0.0.1:8080/discoverer/viewer?us=SYSADMIN&resp=ELIS_PURCHASING&resp_appl_id=201&wb=4001<url>\n",
				app.get("/servlet/DiscoverUrlServlet?programName=DISCOVERER&fileId=4001"));
		assertEquals("200\n\n", app.get("/servlet/DiscoverUrlServlet?programName=OTHER&fileId=4001"));
	}
}
