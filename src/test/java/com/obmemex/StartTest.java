/*
 * Signs in and calls the dispatcher through WebApp. It checks that a signed-in session sees its
 * responsibility's menu, that a wrong password leaves no menu, that a handler call without a
 * session gets the timeout page, and that a class which is no handler is refused without being
 * built.
 */
package com.obmemex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

	@Test
	public void signedInUserSeesTheMenuOfTheResponsibility() throws Exception {
		String page = WebApp.loggedIn().get("/main.jsp");
		assertTrue(page, page.contains("SYSADMIN") && page.contains("采购管理") && page.contains("浙江公司省库"));
		assertTrue(page, page.contains("<a href=\"/elis/main.jsp\">主页</a>"));
	}

	@Test
	public void wrongPasswordIsRefusedWithTheProceduresMessage() throws Exception {
		WebApp.freshDatabase();
		WebApp app = new WebApp();
		String page = app.post("/login.jsp", "user_name", "SYSADMIN", "password", "nope");
		assertTrue(page, page.contains("用户名或密码错误"));
		assertFalse(app.get("/main.jsp").contains("采购管理"));
	}

	@Test
	public void handlerWithoutSessionGetsTheTimeoutError() throws Exception {
		WebApp.freshDatabase();
		String page = new WebApp().get("/submitServ?action_name=com.obmemex.po.req.PoReqList");
		assertTrue(page, page.contains("登录超时"));
	}

	public static class NotAHandler {
		/**
		 * Set only by the constructor, so it shows whether the dispatcher instantiated the class.
		 * Nothing here resets it.
		 */
		static boolean made;

		public NotAHandler() {
			made = true;
		}
	}

	@Test
	public void actionNameOfAClassThatIsNoHandlerIsNotMade() throws Exception {
		String page = WebApp.loggedIn().get("/submitServ?action_name=" + NotAHandler.class.getName());
		assertTrue(page, page.contains("无法实例化 ACTION CLASS"));
		assertFalse(NotAHandler.made);
	}
}
