/*
 * Loads, checks, saves and deletes one contract line by calling stored procedures through
 * SQLExcute, and keeps the outputs of the last call in its own fields. The full constructor
 * fetches the line through ContractLineList, asks the database whether the current user may modify
 * or delete it, and then looks up the item category code and description. Insert, update and
 * delete build positional parameter lists, run a procedure, and treat a first returned message of
 * "0" as success. The second returned message is kept as oraMsg. The public write methods own
 * their transaction, while the private helpers and transConLine share one SQLExcute so that
 * several procedure calls commit or roll back together.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractDistributeVo;
import com.obmemex.contract.ContractLineVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.FuncString;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractLine extends OAObject {

  /**
   * Action flag passed as the last IN argument of put_contract_lines and of putContractDistri to
   * request a new row, as opposed to UPDATE_FLAG.
   */
  private final String INSERT_FLAG = "A";
  private StringBuffer SQL_CONTRACT_LINE;

  private final String UPDATE_FLAG = "U";

  private String allowLineDelete;

  private String allowLineModify;


  private ContractLineVo contractLineVo = new ContractLineVo();
  /**
   * Cached class reference for the logger; loadClass fills it the first time an instance is
   * created.
   */
  static Class contractLineClass;


  /**
   * itemCode and itemDesc carry the outputs of the two category lookups back to the constructor,
   * which copies them into the VO.
   */
  private String itemCode;
  private String itemDesc;
  private Log log = LogFactory.getLog(contractLineClass == null ? (contractLineClass = loadClass("com.obmemex.oa.objects.ContractLine")) : contractLineClass);

  /**
   * Holds the second message returned by the last put or delete procedure, or by
   * ContractDistribute when transConLine fails there; it stays empty if no procedure has answered.
   */
  private String oraMsg;

  /**
   * Stays at -1 until putContractLine succeeds and the procedure returns a row, whose first column
   * replaces it.
   */
  private Long transId = new Long(-1);


  /**
   * Builds a fully populated line from a VO that at least identifies it; the database calls run
   * one after another, and each opens its own SQLExcute.
   */
  public ContractLine(ContractLineVo contractLineVo, Profile profile) throws
      Exception {
    SQL_CONTRACT_LINE = new StringBuffer();
    oraMsg = "";

      ContractLineList contractList = new ContractLineList();
      // The two -1 arguments are passed as they are to listContractLine; only the first returned
      // row is used.
      List contractLineList = contractList.listContractLine(contractLineVo,
          profile, -1, -1);

      // When no row matches, the empty default ContractLineVo is kept and the lookups below run
      // against its blank IDs.
      if (contractLineList != null && contractLineList.size() > 0) {
        ContractLineVo lineVO = (ContractLineVo) contractLineList.get(0);
        this.setContractLineVo(lineVO);
      }

      ContractLineVo lineVo = this.getContractLineVo();
      // Passing null makes getAllowLineAction open and close its own connection, and the two flags
      // land in this object's fields before being copied onto the VO.
      this.getAllowLineAction(lineVo, profile, null);

      lineVo.setAllowLineDelete(this.getAllowLineDelete());
      lineVo.setAllowLineModify(this.getAllowLineModify());


      lineVo.getInventoryItemFlag();
      boolean cateFlag = false;
      // The profile setting chooses the category source: the parent-category procedure when it is
      // true, otherwise the concatenated flexfield segments; both write itemCode and itemDesc.
      cateFlag = FndProfile.isUseProvItemCategory();
      if (cateFlag) {

        getParentCateInfo(PubFunc.toTrim(lineVo.getItemCategoryID()), profile);
        lineVo.setItemCateCode(itemCode);
        lineVo.setItemCateDes(itemDesc);
        this.setContractLineVo(lineVo);
      } else {
        getConcatSegAndDescs(PubFunc.toTrim(lineVo.getItemCategoryID()),
                             profile);
        lineVo.setItemCateCode(itemCode);
        lineVo.setItemCateDes(itemDesc);
        this.setContractLineVo(lineVo);
      }

    }


  public ContractLine() {
    SQL_CONTRACT_LINE = new StringBuffer();
    oraMsg = "";


  }

  /**
   * Resolves a class by name and turns a ClassNotFoundException into a NoClassDefFoundError, so
   * callers need no checked-exception handling.
   */
  static Class loadClass(String paramString) {
    try {
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException) {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  /**
   * Deletes several lines in one transaction; conHeaderId is paired with deleteIds by index, so it
   * must be at least as long as deleteIds.
   */
  public boolean delContrLine(Long[] conHeaderId, Long[] deleteIds,
                              Profile profile) throws Exception {
    SQLExcute se = null;
    boolean delFlag = false;
    try {
      se = new SQLExcute();
      // A null or empty deleteIds returns true without calling the database; the finally block
      // still closes the connection.
      if (deleteIds != null && deleteIds.length > 0) {
        for (int i = 0; i < deleteIds.length; i++) {
          // The first failed deletion rolls back every deletion already made in this loop and
          // returns false, with oraMsg set by that call.
          if (!deleteConLine(conHeaderId[i], deleteIds[i], profile, se)) {
            se._rollback();
            return false;
          }
        }
        se._commit();
        delFlag = true;
      }
      else {
        return true;
      }
    }
    catch (Exception e) {
      // Any exception rolls back the whole batch before being rethrown.
      se._rollback();
      e.printStackTrace();
      throw e;
    } finally {
      se.close();
    }

    return delFlag;
  }

  /**
   * Runs del_contract_lines on the caller's SQLExcute without committing, so the caller decides
   * the transaction outcome.
   */
  private boolean deleteConLine(Long conHeaderId, Long conLineId,
                                Profile profile, SQLExcute se
                                ) throws Exception {
    StringBuffer sb = new StringBuffer(" QPO_CONTRACT_PKG.del_contract_lines(?,?,?,?,?,?)");
    boolean flag = false;
    SQLProcedureMessageList messageList = null;
    try {

      SQLProcedureParameterList parameterList = new SQLProcedureParameterList();
      // Three IN arguments (header id, line id, user id) followed by three OUT slots; the order
      // must match the procedure signature.
      parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(conHeaderId),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.INTEGER, PubFunc.toTrim(conLineId),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(profile.getUserID()),
                                 SQLProcedureParameter.IN);
      parameterList.setParameter(SQLProcedureParameter.INTEGER, null,
                                 SQLProcedureParameter.OUT);
      parameterList.setParameter(SQLProcedureParameter.STRING, null,
                                 SQLProcedureParameter.OUT);
      parameterList.setParameter(SQLProcedureParameter.OBJECT, null,
                                 SQLProcedureParameter.OUT);

      se.execProcedure(sb.toString(), false, parameterList);
      messageList = se.callReturnMessageList;
      if (messageList != null) {
        // Message 0 is the status code and message 1 the text kept in oraMsg; only a trimmed
        // status of exactly "0" counts as success.
        SQLProcedureMessage message = messageList.getMessage(0);
        setOraMsg(messageList.getMessage(1).getMessage());
        if (PubFunc.toTrim(message.getMessage()).equals("0")) {
          flag = true;
        }
        log.info("message is............" + message.getMessage());
        log.info("message 2  is.........." +
                 messageList.getMessage(1).getMessage());
      }
      log.info("................end trans................");

    }
    catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
        log.info("flag is is......." + flag);
    return flag;
  }

  /**
   *
   * @param vo ContractLineVo
   * @param profile Profile
   * @param se SQLExcute
   * @throws Exception
   */
  protected void getAllowLineAction(ContractLineVo vo, Profile profile,
                                    SQLExcute se
                                    ) throws Exception {
    StringBuffer sb = new StringBuffer(
        " qpo_contract_access_pkg.allow_line_action(?,?,?,?,?,?)");

    boolean sqlFlag = false;
    try {
      SQLProcedureParameterList para = new SQLProcedureParameterList();

      if (se == null) {
        sqlFlag = true;
        se = new SQLExcute();
      }
      // Three IN arguments (header id, line id, user id) and three OUT strings; only the first two
      // outputs are read.
      para.setParameter(SQLProcedureParameter.INTEGER,
                        PubFunc.toTrim(vo.getContractHeaderID()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,
                        PubFunc.toTrim(vo.getContractLineID()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(profile.getUserID()),SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
      para.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
      para.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
      se.execProcedure(sb.toString(), false, para);
      SQLProcedureMessageList messageList = se.callReturnMessageList;
      if (messageList != null) {
        // Both answers are trimmed and upper-cased, so " y" from the procedure is stored as "Y";
        // when no message list comes back, the fields keep their previous values.
        this.setAllowLineModify(PubFunc.toTrim( ( (SQLProcedureMessage)messageList.
                                getMessage(0)).getMessage()).toUpperCase());
        this.setAllowLineDelete(PubFunc.toTrim( ( (SQLProcedureMessage)messageList.
                                getMessage(1)).getMessage()).toUpperCase());
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
    finally {
      try {
        // sqlFlag ensures only a connection opened here gets closed; errors while closing are
        // ignored so they cannot hide the main result.
        if (sqlFlag && se != null) {
          log.info(">>>>>>>>>>>>>close the connection");
          se.close();
          se = null;
        }
      }
      catch (Exception ex) {

      }
    }
  }

  public String getAllowLineDelete() {
    return allowLineDelete;
  }

  public String getAllowLineModify() {
    return allowLineModify;
  }

  /**
   * get concate category name
   * @param itemCateId String
   * @param profile Profile
   */
  public void getConcatSegAndDescs(String itemCateId, Profile profile) throws Exception {
    StringBuffer sb = new StringBuffer(
        " qfnd_flex_api.get_concat_segs_and_descs(?,?,?,?,?,?,?,?)");
    SQLExcute se = null;
    SQLProcedureMessageList messageList = null;
    try {
      se = new SQLExcute();
      OAPubFunc.globalInitialize(se.conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());
      SQLProcedureParameterList para = new SQLProcedureParameterList();
      // The first three IN arguments and the fifth ("Y") are fixed values sent as they are; only
      // the fourth carries the category id.
      para.setParameter(SQLProcedureParameter.INTEGER, "401", SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING, "MCAT", SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.INTEGER, "-1", SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.INTEGER, PubFunc.toTrim(itemCateId), SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING, "Y", SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
      para.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
      para.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
      se.execProcedure(sb.toString(), true, para);
      messageList = se.callReturnMessageList;
      if (messageList != null) {
        // Output message 0 becomes the code and message 1 the description; the same values are
        // written to the fields directly and again through the setters.
        itemCode = ( (SQLProcedureMessage) messageList.getMessage(0)).getMessage();
        itemDesc = ( (SQLProcedureMessage) messageList.getMessage(1)).getMessage();
        this.setItemCode( ( (SQLProcedureMessage) messageList.getMessage(0)).getMessage());
        this.setItemDesc( ( (SQLProcedureMessage) messageList.getMessage(1)).getMessage());
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
    finally {
      se.close();
    }
  }

  /**
   * get contract line vo.
   * @return ContractLineVo
   */
  public ContractLineVo getContractLineVo() {
    return contractLineVo;
  }

  public String getItemCode() {
    return itemCode;
  }

  public String getItemDesc() {
    return itemDesc;
  }

  public String getOraMsg() {
    return oraMsg;
  }

  /**
   * get parent category info
   * @param itemCateId String
   * @param profile Profile
   */
  public void getParentCateInfo(String itemCateId, Profile profile) throws Exception {

    StringBuffer sb = new StringBuffer(" QINV_CATEGORY_PKG.get_parent_cate_info(?,?,?,?,?,?)");
    SQLExcute se = null;
    SQLProcedureMessageList messageList = null;

    try {
      SQLProcedureParameterList para = new SQLProcedureParameterList();
      se = new SQLExcute();
      // Two IN arguments (category id and the fixed "Y") and four OUT slots; the first output is
      // an INTEGER and is not read here.
      para.setParameter(SQLProcedureParameter.INTEGER,
                        PubFunc.toTrim(itemCateId), SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING, "Y", SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.INTEGER, null, SQLProcedureParameter.OUT);
      para.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
      para.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
      para.setParameter(SQLProcedureParameter.STRING, null, SQLProcedureParameter.OUT);
      se.execProcedure(sb.toString(), true, para);
      messageList = se.callReturnMessageList;
      if (messageList != null) {
        // Code and description come from output messages 2 and 3, not 0 and 1 as in
        // getConcatSegAndDescs.
        itemCode = ( (SQLProcedureMessage) messageList.getMessage(2)).getMessage();
        itemDesc = ( (SQLProcedureMessage) messageList.getMessage(3)).getMessage();
        this.setItemCode( ( (SQLProcedureMessage) messageList.getMessage(2)).getMessage());
        this.setItemDesc( ( (SQLProcedureMessage) messageList.getMessage(3)).getMessage());
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw ex;
    }
    finally {
      se.close();
    }
  }

  /**
   * get trans id
   * @return Long
   */
  public Long getTransId() {
    return transId;
  }

  /**
   * Copies one result-set row into the line VO, converting ID columns with PubFunc.toLong and
   * keeping string copies of numeric columns for the put procedure. It also hands the whole row to
   * the parent as a field list.
   */
  protected void iniObject(SQLRecordSet rs) throws Exception {
    try {
      contractLineVo.setContractHeaderID(PubFunc.toLong(rs.getString(
          "CONTRACT_HEADER_ID")));

      contractLineVo.setContractLineID(PubFunc.toLong(rs.getString(
          "CONTRACT_LINE_ID")));
      contractLineVo.setCreatBy(PubFunc.toLong(rs.getString("CREATED_BY")));
      contractLineVo.setCreationDate(rs.getString("CREATION_DATE"));
      contractLineVo.setCurrencyCode(rs.getString("CURRENCY_CODE"));
      contractLineVo.setItemCategoryID(PubFunc.toLong(rs.getString(
          "ITEM_CATEGORY_ID")));
      contractLineVo.setItemDesc(rs.getString("ITEM_DESC"));
      contractLineVo.setItemID(PubFunc.toLong(rs.getString("ITEM_ID")));
      log.info("item munber is......." + rs.getString("itemNumber"));
      // The item number column is looked up by the alias "itemNumber", so the query feeding this
      // record set must supply that name.
      contractLineVo.setItemNumber(rs.getString("itemNumber"));

      contractLineVo.setLastUpdateDate(rs.getString("LAST_UPDATE_DATE"));
      contractLineVo.setLastUpdatedBy(PubFunc.toLong(rs.getString(
          "LAST_UPDATED_BY")));
      contractLineVo.setLineNum(rs.getInt("LINE_NUM"));

      // A blank PRICE becomes "0" because Double.parseDouble throws on an empty string; "12.5" is
      // parsed to 12.5, while strPrice keeps the raw column formatted by formatMoney.
      String price = PubFunc.toTrim(rs.getString("PRICE"));
      if (price.equals("")) {
        price = "0";
      }
      contractLineVo.setPrice(Double.parseDouble(price));
      contractLineVo.setStrPrice(FuncString.formatMoney(rs.getString("PRICE")));

      contractLineVo.setProductName(rs.getString("PRODUCT_NAME"));
      contractLineVo.setProductType(rs.getString("PRODUCT_TYPE"));
      contractLineVo.setQuantity(rs.getDouble("QUANTITY"));
      contractLineVo.setStrQuantity(rs.getString("QUANTITY"));
      contractLineVo.setRebate(rs.getInt("REBATE"));
      contractLineVo.setStrRebate(rs.getString("REBATE"));

      // REFERREN_RATE gets the same blank-to-"0" guard as PRICE.
      String referrenRate = PubFunc.toTrim(rs.getString("REFERREN_RATE"));
      if (referrenRate.equals("")) {
        referrenRate = "0";
      }
      contractLineVo.setReferrenRate(Double.parseDouble(referrenRate));
      contractLineVo.setStrReferrenRate(FuncString.formatMoney(rs.getString(
          "REFERREN_RATE")));

      contractLineVo.setUnit(rs.getString("UNIT"));
      // The RATE column fills the exchange rate as a double and strRate as text; strRate is what
      // putContractLine sends.
      contractLineVo.setExchageRate(rs.getDouble("RATE"));
      contractLineVo.setStrRate(rs.getString("RATE"));
      contractLineVo.setInventoryItemFlag(PubFunc.toTrim(rs.getString("inventory_item_flag")));

      this.setContractLineVo(contractLineVo);
      log.info("end set vo.....................");

      super.setFieldList(new SQLFieldList(rs));
    }
    catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
  }

  /**
   * Inserts a line in its own transaction: it commits when putContractLine reports success, rolls
   * back when it returns false or throws, and closes the connection.
   */
  public boolean insertContractLine(ContractLineVo vo, Profile profile) throws
      Exception {
    SQLExcute se = null;
    boolean flag = false;
    try {
      se = new SQLExcute();
      flag = putContractLine(vo, profile, this.INSERT_FLAG, se);
      if (flag) {
        se._commit();
        return flag;
      }
      else {
        se._rollback();
        return false;
      }

    }
    catch (Exception e) {
      if (se != null) {
        // Rollback and close failures are only printed, so the original exception is the one
        // rethrown.
        try {
          se._rollback();

        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      e.printStackTrace();
      throw e;
    } finally {
      if (se != null) {
        try {
          se.close();
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }


  }

  /**
   * Calls put_contract_lines on the caller's SQLExcute without committing; actionFlag selects
   * insert ("A") or update ("U").
   */
  private boolean putContractLine(ContractLineVo vo, Profile profile,
                                  String actionFlag, SQLExcute se) throws
      Exception {
    StringBuffer sb = new StringBuffer(
        " QPO_CONTRACT_PKG.put_contract_lines(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    boolean flag = false;
    SQLProcedureMessageList messageList = null;
    SQLRecordSet srs = null;
    try {


      SQLProcedureParameterList para = new SQLProcedureParameterList();
      // Seventeen IN arguments followed by three OUT slots, twenty in all; quantity, price, rate,
      // referral rate and rebate are sent as their string forms, so those VO string fields must be
      // filled.
      para.setParameter(SQLProcedureParameter.INTEGER,
                        PubFunc.toTrim(vo.getContractHeaderID()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.INTEGER,
                        PubFunc.toTrim(vo.getContractLineID()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,
                        PubFunc.toTrim(vo.getItemCategoryID()),
                        SQLProcedureParameter.IN);
      log.info("item id is **********" + vo.getItemID());
      para.setParameter(SQLProcedureParameter.STRING,
                        PubFunc.toTrim(vo.getItemID()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,
                        PubFunc.toTrim(vo.getItemDesc()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,
                        PubFunc.toTrim(vo.getProductType()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,
                        PubFunc.toTrim(vo.getProductName()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,
                        PubFunc.toTrim(vo.getStrQuantity()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,
                        PubFunc.toTrim(vo.getUnit()), SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,
                        PubFunc.toTrim(vo.getCurrencyCode()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,
                        PubFunc.toTrim(vo.getStrPrice()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,
                        PubFunc.toTrim(vo.getStrRate()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,
                        PubFunc.toTrim(vo.getStrReferrenRate()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,
                        PubFunc.toTrim(vo.getStrRebate()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING,
                        PubFunc.toTrim(vo.getChargeRate()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.INTEGER,
                        PubFunc.toTrim(vo.getCreatBy()),
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.STRING, actionFlag,
                        SQLProcedureParameter.IN);
      para.setParameter(SQLProcedureParameter.INTEGER, null,
                        SQLProcedureParameter.OUT);
      para.setParameter(SQLProcedureParameter.STRING, null,
                        SQLProcedureParameter.OUT);
      para.setParameter(SQLProcedureParameter.OBJECT, null,
                        SQLProcedureParameter.OUT);

      se.execProcedure(sb.toString(), false, para);
      srs = se.callReturnResultSet;
      messageList = se.callReturnMessageList;
      if (messageList != null) {
        log.info(messageList.size() + "...............");
        SQLProcedureMessage message = messageList.getMessage(0);

        // Message 1 goes to oraMsg whatever the outcome; message 0 is the status, and only a
        // trimmed "0" is success.
        setOraMsg(messageList.getMessage(1).getMessage());

        if (PubFunc.toTrim(message.getMessage()).equals("0")) {
          flag = true;

          // On success, the first column of the first returned row is stored as transId; the
          // logged column name is only read for the log.
          if (srs != null) {
            if (srs.next()) {
              log.info("v_con_line_id is :" + srs.getString("v_con_line_id"));
              setTransId(PubFunc.toLong(srs.getString(1)));
            }
          }
        }
        log.info("message is............" + message.getMessage());
        log.info("message 2  is.........." +
                 messageList.getMessage(1).getMessage());
      }
      log.info("................end update................");
    }
    catch (Exception e) {
      e.printStackTrace();
      throw e;
    }

    return flag;
  }

  /**
   * set allow line delete
   * @param allowLineDelete String
   */
  public void setAllowLineDelete(String allowLineDelete) {
    this.allowLineDelete = allowLineDelete;
  }

  /**
   * set allow line modify
   * @param allowLineModify String
   */
  public void setAllowLineModify(String allowLineModify) {
    this.allowLineModify = allowLineModify;
  }

  /**
   * set contract line vo
   * @param contractLineVo ContractLineVo
   */
  public void setContractLineVo(ContractLineVo contractLineVo) {
    this.contractLineVo = contractLineVo;
  }

  public void setItemCode(String itemCode) {
    this.itemCode = itemCode;
  }

  public void setItemDesc(String itemDesc) {
    this.itemDesc = itemDesc;
  }

  public void setOraMsg(String oraMsg) {
    this.oraMsg = oraMsg;
  }

  /**
   * set trans id
   * @param transId Long
   */
  public void setTransId(Long transId) {
    this.transId = transId;
  }


  /**
   * update contractDistribute contract header and contract contractline
   * table
   * @param lineVo ContractLineVo
   * @return boolean
   */
  public boolean transConLine(ContractDistributeVo[] inserVo,
                              ContractDistributeVo[] updateVo,
                              Long conHeaderId, ContractLineVo lineVo,
                              Profile profile) throws Exception {

    SQLExcute se = null;
    boolean totalFlag = false;
    boolean updateFlag = false;
    boolean insertFlag = false;
    boolean lineFlag = false;

    ContractDistribute conDistri = new ContractDistribute();
    try {
      se = new SQLExcute();
      // The session is initialised on this connection once, before any procedure runs, and every
      // step below shares it.
      OAPubFunc.globalInitialize(se.conn, profile.getUserID(), profile.getRespID(), profile.getRespApplID());
      // An empty or null updateVo skips updates; updateFlag becomes true either way once this
      // block is passed.
      if (updateVo != null && updateVo.length > 0) {
        for (int i = 0; i < updateVo.length; i++) {
          log.info(" update....." + i);
          ContractDistributeVo vo = updateVo[i];
          log.info(" update id ........" + vo.getContractDistributerId());
          if (!conDistri.putContractDistri(vo, profile, this.UPDATE_FLAG,
                                           se)) {
            setOraMsg(conDistri.getOraMsg());
            se._rollback();
            return false;
          }
        }
        updateFlag = true;
      }
      else {
        updateFlag = true;
      }

      if (inserVo != null && inserVo.length > 0) {
        for (int i = 0; i < inserVo.length; i++) {
          log.info(" insert....." + i);
          ContractDistributeVo vo = inserVo[i];
          // Only distributions with quantity above zero are inserted, so a row with quantity 0 is
          // silently left out; each one gets id -1 before the INSERT_FLAG call.
          if (vo.getQuantity() > 0.0) {
            vo.setContractDistributerId(new Long( -1));
            if (!conDistri.putContractDistri(vo, profile, this.INSERT_FLAG,
                                             se)) {
              setOraMsg(conDistri.getOraMsg());
              se._rollback();
              return false;
            }
          }

        }
        insertFlag = true;
      }
      else {
        insertFlag = true;
      }

      // The header update runs after all distribution changes, inside the same transaction.
      if (!conDistri.updateHeadPro(conHeaderId, profile, se)) {
        setOraMsg(conDistri.getOraMsg());
        se._rollback();
        return false;
      }
      lineFlag = putContractLine(lineVo, profile, this.UPDATE_FLAG, se);
      if (!lineFlag) {
        se._rollback();
        return false;
      }
      se._commit();
    }
    catch (Exception e) {
      // On an exception, the distribution's message is appended to this object's oraMsg with ":"
      // in between, so both sides of a failure are kept.
      setOraMsg(getOraMsg() + ":" + conDistri.getOraMsg());
      if (se != null) {
        se._rollback();
      }
      e.printStackTrace();
      throw e;
    } finally {
      if (se != null) {
        se.close();
      }
    }
    // insertFlag and updateFlag are always true when this point is reached, so the result follows
    // lineFlag.
    if (insertFlag && updateFlag && lineFlag) {
      totalFlag = true;
    }
    return totalFlag;
  }

  /**
   * Updates an existing line in its own transaction, with the same commit, rollback and close
   * handling as insertContractLine but with UPDATE_FLAG.
   */
  public boolean updateContractLine(ContractLineVo vo, Profile profile) throws
      Exception {
    SQLExcute se = null;
    boolean flag = false;
    try {
      se = new SQLExcute();
      flag = putContractLine(vo, profile, this.UPDATE_FLAG, se);
      if (flag) {
        se._commit();
        return flag;
      }
      else {
        se._rollback();
        return false;
      }
    }
    catch (Exception e) {
      if (se != null) {
        try {
          se._rollback();
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      e.printStackTrace();
      throw e;
    } finally {
      if (se != null) {
        try {
          se.close();
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }

  }
}
