/*
 * Handles the change-password request: it pairs the passwords from the form with the signed-in
 * user's Profile and asks UserService to run the change. It then puts a ready-made script tag into
 * the request for the "changePassword" forward. As a DispatchAction, it picks the handler by a
 * request parameter named in the Struts mapping.
 */
package com.obmemex.oa.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class UserPasswordAction
    extends DispatchAction {
  /**
   * Session key under which sign-in must already have stored the Profile; changePWD takes the user
   * name from it.
   */
  private static final String LOGINUSER ="Profile";
  public UserPasswordAction() {
  }

  //修改密码
  public ActionForward changePassword(ActionMapping actionMapping,
                                      ActionForm actionForm,
                                      HttpServletRequest request,
                                      HttpServletResponse servletResponse) throws Exception{

    UserPasswordForm form = (UserPasswordForm)actionForm;

    //得到用户基本信息
    Profile profile = (Profile)request.getSession().getAttribute(LOGINUSER);

    //用户修改密码
    UserVo vo = form.getUserVo();
    UserService userService = new UserService();
    boolean flag = userService.changePWD(vo,profile);
    // Built before the outcome is known, so a false result shows the procedure's own message. An
    // exception from changePWD leaves this method before the attribute is set.
    String msgStr = "<script>alert('修改密码失败:" +escapeJs(userService.getOraMsg())+"')</script>";


    if (flag) {
      msgStr = "<script>alert('修改密码成功')</script>";
    }

    request.setAttribute("changePasswordMsg",msgStr);
    return actionMapping.findForward("changePassword");
  }


  private static String escapeJs(String s) {
    if (s == null) {
      return "";
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Control characters and every character that could close the quoted string or the script
      // tag become a backslash-u escape with four hex digits. For example, a quote (hex 27)
      // becomes u0027 after the backslash, and a newline (hex a) is zero-padded to 000a.
      if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>'
          || c == '&' || c == '/' || c == '\u2028' || c == '\u2029') {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int j = hex.length(); j < 4; j++) {
          sb.append('0');
        }
        sb.append(hex);
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }
}
