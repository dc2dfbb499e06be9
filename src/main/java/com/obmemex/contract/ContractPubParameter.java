/*
 * Holds shared string codes for contract category, contract status, enabled flags, description
 * type and org expansion. The class is final and has only static constants.
 */
package com.obmemex.contract;

public final class ContractPubParameter
{
  public static final String CON_CATE_B = "B";
  public static final String CON_CATE_C = "C";
  public static final String CON_CATE_O = "O";
  public static final String CON_STATUS_W = "W";
  public static final String CON_STATUS_R = "R";
  public static final String CON_STATUS_A = "A";
  /**
   * CON_STATUS_F holds "Z", not "F"; use the constant rather than the letter in its name.
   */
  public static final String CON_STATUS_F = "Z";
 
    public static final String CON_STATUS_G = "G";
    
    public static final String CON_STATUS_N = "N";
    public static final String CON_STATUS_P ="P";
    
    public static final String ENABLED_Y = "Y";
  public static final String ENABLED_N = "N";
  
  public static final String DESP_TYPE_CODE_INV = "INVENTORY";
  public static final String DESP_TYPE_CODE_EXPNNSE = "EXPENSE";

  public static final String PA_EXPAND_ORG_Y = "Y";
  public static final String PA_EXPAND_ORG_N = "N";

  
  /**
   * N and Y carry the same values as ENABLED_N/ENABLED_Y and PA_EXPAND_ORG_N/Y, so a string test
   * can't tell which constant produced a value.
   */
  public static final String N = "N";
  public static final String Y = "Y";
}
