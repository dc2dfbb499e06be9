/*
 * Drives the password-change page through a logged-in WebApp session and judges each outcome by
 * the response text and by later sign-ins. The change helper posts the old password, the new one
 * and its confirmation to the changePassword method. A success must let a separate WebApp sign in
 * with the new password and refuse the old one. A failure must leave the old password working.
 */
package com.obmemex.oa.security;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.obmemex.WebApp;

public class UserPasswordTest {
	private static String change(WebApp app, String old, String password, String confirmation) throws Exception {
		return app.post("/oa/security/userPassword.do", "method", "changePassword", "userVo.oldPassWord", old,
				"userVo.newPassWord", password, "userVo.affirmNewPassword", confirmation);
	}

	@Test
	public void theUserChangesItsPasswordAndSignsInWithTheNewOne() throws Exception {
		WebApp app = WebApp.loggedIn();
		assertTrue(app.get("/oa/security/change_password.jsp").contains("name=\"userVo.affirmNewPassword\""));
		String page = change(app, "welcome", "secret7", "secret7");
		assertTrue(page, page.contains("alert('修改密码成功')"));
		// A login response that contains the resp_id field counts as a successful sign-in here.
		assertTrue(new WebApp().post("/login.jsp", "user_name", "SYSADMIN", "password", "secret7").contains("name=\"resp_id\""));
		assertTrue(new WebApp().post("/login.jsp", "user_name", "SYSADMIN", "password", "welcome").contains("用户名或密码错误"));
	}

	@Test
	public void aWrongOldPasswordOrAMismatchedConfirmationGetsTheProceduresMessage() throws Exception {
		WebApp app = WebApp.loggedIn();
		String page = change(app, "wrong", "secret7", "secret7");
		assertTrue(page, page.contains("修改密码失败:原密码错误"));
		page = change(app, "welcome", "secret7", "secret8");
		assertTrue(page, page.contains("修改密码失败:两次输入的新密码不一致"));
		// Neither rejected attempt changed the stored password, so the original one still signs
		// in.
		assertTrue(new WebApp().post("/login.jsp", "user_name", "SYSADMIN", "password", "welcome").contains("name=\"resp_id\""));
	}
}
