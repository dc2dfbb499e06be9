/*
 * Struts form bean for the change-password page. It holds a nested UserVo, so request fields bind
 * to it through nested property names, plus the dispatch method name.
 */
package com.obmemex.oa.security;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class UserPasswordForm extends ActionForm {

  private UserVo userVo = new UserVo();
  private String method;
  public UserPasswordForm() {
  }

  public String getMethod() {
    return method;
  }

  public UserVo getUserVo() {
    return userVo;
  }

  public void reset(ActionMapping actionMapping,
                    HttpServletRequest servletRequest) {
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public void setUserVo(UserVo userVo) {
    this.userVo = userVo;
  }

  /**
   * Returning null means Struts records no errors, so every password check is left to the stored
   * procedure.
   */
  public ActionErrors validate(ActionMapping actionMapping,
                               HttpServletRequest httpServletRequest) {
    return null;
  }
}
