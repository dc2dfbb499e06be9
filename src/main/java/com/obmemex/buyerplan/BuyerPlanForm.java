/*
 * An empty Struts form bean that adds nothing to ActionForm.
 */
package com.obmemex.buyerplan;

import org.apache.struts.action.ActionForm;

public class BuyerPlanForm extends ActionForm{

}
