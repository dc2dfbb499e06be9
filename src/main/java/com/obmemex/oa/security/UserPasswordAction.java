package com.obmemex.oa.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class UserPasswordAction
    extends DispatchAction {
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
    // The failure text is built first and replaced only when the change succeeds.
    String msgStr = "<script>alert('修改密码失败:" +userService.getOraMsg()+"')</script>";


    // The alert script is stored in a request attribute, which the "changePassword" forward is
    // expected to output.
    if (flag) {
      msgStr = "<script>alert('修改密码成功')</script>";
    }

    request.setAttribute("changePasswordMsg",msgStr);
    return actionMapping.findForward("changePassword");
  }


}
