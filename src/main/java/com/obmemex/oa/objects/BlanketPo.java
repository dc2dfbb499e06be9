/*
 * Builds and holds one blanket purchase agreement contract line as a ContractLineVo. The
 * constructor loads the line row, joined with its item's record for the organization coded MST,
 * and then calls database procedures. These add the item category code and description and the
 * line's price, exchange rate and charge rate. The procedure helpers return nothing. Instead they
 * write into the itemCode, itemDesc, priceStr, exchangeRateStr and chargeRate fields, so each
 * helper must run before those fields are copied into the vo. getBlanketPoInfo repeats the same
 * enrichment on a line found through BlanketPoList. updateBlanketPoInfo hands saving to
 * ContractLine and keeps its message.
 */
package com.obmemex.oa.objects;

import com.obmemex.contract.ContractHeaderVo;
import com.obmemex.contract.ContractLineVo;
import com.obmemex.contract.TotalAgreeVo;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.PrcRecordSet;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLFieldList;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;
import com.obmemex.sql.SQLRecordSet;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BlanketPo extends OAObject  {
	
	

	/**
	 * Starts as a fresh vo so iniObject can fill it; the setter later replaces it with whichever
	 * vo was last enriched.
	 */
	private ContractLineVo blanketLineVo=new ContractLineVo();
	
	private String chargeRate;

	private String exchangeRateStr;
	private String itemCode;
	private String itemDesc;
	private Log log= LogFactory.getLog(BlanketPo.class);
	/**
	 * Holds the message from the last updateBlanketPoInfo call, either ContractLine's own message
	 * or the exception text; starts empty.
	 */
	private String oraMsg="";
	private PrcRecordSet prcRecordSet=null;
	private String priceStr;

	
	private int recortCount=0;
	
	private TotalAgreeVo totalAgreeVo=new TotalAgreeVo();
	
	
	/**
	 * Copies one contract-line row into blanketLineVo: numeric id columns go through
	 * PubFunc.toLong, and the currency description, price and inventory flag are trimmed. The row
	 * must carry the itemNumber and inventory_item_flag aliases that the constructor's query adds.
	 * Any failure is printed and rethrown unchanged.
	 */
	protected void iniObject(SQLRecordSet rs) throws Exception {
		try{
				blanketLineVo.setContractHeaderID(PubFunc.toLong(rs.getString("CONTRACT_HEADER_ID")));
				blanketLineVo.setContractLineID(PubFunc.toLong(rs.getString("CONTRACT_LINE_ID")));
				blanketLineVo.setCreatBy(PubFunc.toLong(rs.getString("CREATED_BY")));
				blanketLineVo.setCreationDate(rs.getString("CREATION_DATE"));
				blanketLineVo.setCurrencyCode(rs.getString("CURRENCY_CODE"));
				blanketLineVo.setCurrencyDesc(PubFunc.toTrim(rs.getString("CURRENCY_DESC")));
				blanketLineVo.setItemCategoryID(PubFunc.toLong(rs.getString("ITEM_CATEGORY_ID")));
				blanketLineVo.setItemDesc(rs.getString("ITEM_DESC"));
				blanketLineVo.setItemID(PubFunc.toLong(rs.getString("ITEM_ID")));
				log.info("item munber is......."+rs.getString("itemNumber"));
				blanketLineVo.setItemNumber(rs.getString("itemNumber"));
				blanketLineVo.setLastUpdateDate(rs.getString("LAST_UPDATE_DATE"));
				blanketLineVo.setLastUpdatedBy(PubFunc.toLong(rs.getString("LAST_UPDATED_BY")));
				blanketLineVo.setLineNum(rs.getInt("LINE_NUM"));		
				blanketLineVo.setPriceStr(PubFunc.toTrim(rs.getString("PRICE")));
			
				blanketLineVo.setProductName(rs.getString("PRODUCT_NAME"));
				blanketLineVo.setProductType(rs.getString("PRODUCT_TYPE"));
				blanketLineVo.setQuantity(rs.getDouble("QUANTITY"));
				blanketLineVo.setRebate(rs.getInt("REBATE"));
				
				blanketLineVo.setReferrenRate(rs.getDouble("REFERREN_RATE"));
				blanketLineVo.setUnit(rs.getString("UNIT"));
				blanketLineVo.setExchageRate(rs.getDouble("RATE"));
				blanketLineVo.setInventoryItemFlag(PubFunc.toTrim(rs.getString("inventory_item_flag")));
				this.setBlanketLineVo(blanketLineVo);		
				log.info("end set vo.....................");
				// The full row is also kept as the inherited field list, so columns without a vo
				// setter stay available.
				super.setFieldList(new SQLFieldList(rs));
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}
	}
	
	public BlanketPo() {
	}
		
	/**
	 * Cons
	 * 
	 *@param contractLineVo the vo. 
	 * @throws Exception;
	 */
	public BlanketPo(ContractLineVo contractLineVo,Profile prof) throws Exception {
		 // The item join is an Oracle outer join, and the null test on msi.organization_id keeps
		 // lines whose item has no system-item record. For those lines nvl turns the missing
		 // inventory flag into 'Y'.
		 String SQL_BLANKET_LINE="select cl.* \n"
			+" , nvl(msi.inventory_item_flag,'Y') inventory_item_flag \n"
			+", msi.segment1 itemNumber \n"
			+"  from "
			+"qpo_contract_lines_all   cl \n"
			+"   ,mtl_system_items_b msi \n"
			+"  ,mtl_parameters           mp";
		SQL_BLANKET_LINE+=" where mp.organization_code = 'MST'";
		SQL_BLANKET_LINE+="     and   cl.item_id = msi.inventory_item_id(+) ";
		SQL_BLANKET_LINE+="     and   ( msi.organization_id is null or msi.organization_id = mp.organization_id ) ";
		
		SQL_BLANKET_LINE+="     and CONTRACT_LINE_ID=@line_id@";
		
		// A blank contract line id is rejected with an exception before any query runs.
		if(PubFunc.toTrim(contractLineVo.getContractLineID()).equals("")){			
			throw new Exception("无效的 contract_line_id:"+contractLineVo.getContractLineID());
		}
		
		// Parsing through BigDecimal puts only a plain number into the SQL text: " 1205 " becomes
		// "1205", and a non-numeric id throws NumberFormatException.
		String sql=PubFunc.replace(SQL_BLANKET_LINE,"@line_id@",new BigDecimal(PubFunc.toTrim(contractLineVo.getContractLineID())).toPlainString());
		log.info("sql is....."+sql);
		iniObject(sql);
		
		ContractLineVo vo=this.getBlanketLineVo();
	
		
		vo.getInventoryItemFlag();
		
	    boolean cateFlag=false;
	    	// This profile setting picks which category lookup fills itemCode and itemDesc. When
	    	// it is true, the parent category comes from getParentCateInfo; otherwise the
	    	// concatenated flexfield segments are used. Both paths write the same two fields,
	    	// which are then copied into the vo.
	    	cateFlag=FndProfile.isUseProvItemCategory();
		if(cateFlag){
			
			log.info("item categery id is....."+vo);
				// Both category lookups swallow their own exceptions. On failure, itemCode and
				// itemDesc keep their earlier values, which are null on a new object.
				this.getParentCateInfo(PubFunc.toTrim(vo.getItemCategoryID()), prof);
				vo.setItemCateCode(itemCode);
				vo.setItemCateDes(itemDesc);
		}else{
			this.getConcatSegAndDescs(PubFunc.toTrim(vo.getItemCategoryID()), prof);
			vo.setItemCateCode(itemCode);
			vo.setItemCateDes(itemDesc);
			
		}
		// getLinePriceAndRate fills priceStr and exchangeRateStr, which the next two lines copy
		// into the vo. Unlike the category lookups, it rethrows failures as RuntimeException, so a
		// price error aborts construction.
		this.getLinePriceAndRate(contractLineVo, prof);
		vo.setPriceStr(this.priceStr);
		vo.setExhchangeRateStr(this.exchangeRateStr);
		
		this.setBlanketLineVo(vo);
	}
	
	/**
	 * get the contract line vo;
	 * 
	 * @return.
	 */
	public ContractLineVo getBlanketLineVo() {
		return blanketLineVo;
	}

	/**
	 * 獲取contract header vo
	 */
	public ContractHeaderVo getBlanketPoHeadInfo(ContractHeaderVo vo,Profile prof) throws Exception{
		
		// Asks BlanketPoList for headers matching vo, passing -1 for its last two arguments. Only
		// the first hit is returned; with no hit the result is an empty ContractHeaderVo, never
		// null.
		BlanketPoList list=new BlanketPoList();
	
		ContractHeaderVo header=new ContractHeaderVo();
		List headLst=list.listBlanketPoHead(vo, prof, -1, -1);
		if(headLst!=null && headLst.size()>0)
		header=(ContractHeaderVo)headLst.get(0);
		
		return header;
	}
	/**
	 * 獲取contract line vo
	 * 
	 * @return ContractLineVo
	 * @throws Exception 
	 */
	public ContractLineVo getBlanketPoInfo(ContractLineVo vo,Profile prof) throws Exception{
		
		// Starts as an empty vo: when no line matches, the caller gets this empty vo and
		// blanketLineVo stays unchanged.
		ContractLineVo contractLineVo=new ContractLineVo();
		BlanketPoList list=new BlanketPoList();
		
	
		
		try{
		// Only the first matching line is enriched and returned; any further matches are ignored.
		List lst=list.listBlanketPoLine(vo, prof, -1, -1);
		if(lst!=null && lst.size()>0){
			contractLineVo=(ContractLineVo)lst.get(0);
			
		    boolean cateFlag=false;
		    	cateFlag=FndProfile.isUseProvItemCategory();
			if(cateFlag){
				
					this.getParentCateInfo(PubFunc.toTrim(contractLineVo.getItemCategoryID()), prof);
					contractLineVo.setItemCateCode(itemCode);
					contractLineVo.setItemCateDes(itemDesc);
			}else{
				this.getConcatSegAndDescs(PubFunc.toTrim(contractLineVo.getItemCategoryID()), prof);
				contractLineVo.setItemCateCode(itemCode);
				contractLineVo.setItemCateDes(itemDesc);
				
			}
			this.getLinePriceAndRate(contractLineVo, prof);
			String price=PubFunc.toTrim(this.getPriceStr());
			// An empty price becomes "0" so the parse cannot
			// throw.
			if(price.equals(""))
				price="0";
			contractLineVo.setPrice(Double.parseDouble(price));
			contractLineVo.setStrPrice(price);
			// As with the price, an empty trimmed rate becomes "0", storing 0.0 and "0". A
			// non-numeric value still throws NumberFormatException, which is printed and rethrown
			// below.
			String exchangeRate=PubFunc.toTrim(this.getExchangeRateStr());
			if(exchangeRate.equals(""))
			    exchangeRate="0";
				contractLineVo.setExchageRate(Double.parseDouble(exchangeRate));
				contractLineVo.setExhchangeRateStr(exchangeRate);
			
			
			//rate
			String chargeRate=PubFunc.toTrim(this.getChargeRate());
			// The charge rate is stored as the trimmed string without parsing.
			contractLineVo.setChargeRate(chargeRate);
			
			
			
			// The enriched vo becomes this object's blanketLineVo as well as the return value.
			this.setBlanketLineVo(contractLineVo);
		}
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}

		
		return contractLineVo;
	}
	
	public String getChargeRate() {
		return chargeRate;
	}
	/**
	 * 獲取Item category的代碼
	 * @param itemCateID item category id
	 */
	private void  getConcatSegAndDescs(String itemCateID,Profile prof){
		// The session is first initialised with the profile's user, responsibility and
		// responsibility application. The procedure then gets five inputs and three outputs. The
		// first output becomes the category code and the second its description.
		StringBuffer sql = new StringBuffer(" qfnd_flex_api.get_concat_segs_and_descs(?,?,?,?,?,?,?,?)");		
		SQLProcedureMessageList msgLst = null;
		SQLExcute se = null;
		
		try {
			se = new SQLExcute();
			
			OAPubFunc.globalInitialize(se.conn, prof.getUserID(), 
					prof.getRespID(), 
					prof.getRespApplID());
			
			SQLProcedureParameterList procPara = new SQLProcedureParameterList();
			procPara.setParameter(SQLProcedureParameter.INTEGER,"401" ,SQLProcedureParameter.IN);//appid
			procPara.setParameter(SQLProcedureParameter.STRING,"MCAT" ,SQLProcedureParameter.IN);//key flex code		
			procPara.setParameter(SQLProcedureParameter.INTEGER,"-1" ,SQLProcedureParameter.IN);//structure id
			procPara.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(itemCateID) ,SQLProcedureParameter.IN);//item category id
			procPara.setParameter(SQLProcedureParameter.STRING,"Y" ,SQLProcedureParameter.IN);//dynaflag
			procPara.setParameter(SQLProcedureParameter.STRING,null  ,SQLProcedureParameter.OUT);//code
			procPara.setParameter(SQLProcedureParameter.STRING,null   ,SQLProcedureParameter.OUT);//description
			procPara.setParameter(SQLProcedureParameter.STRING,null   ,SQLProcedureParameter.OUT);
			se.execProcedure(sql.toString(), true, procPara);
			
			
			// The OUT values are read from this list by position, index 0 being the first OUT
			// parameter.
			msgLst = se.callReturnMessageList;
			if(msgLst != null){
				//item category code
				this.setItemCode(PubFunc.toTrim(msgLst.getMessage(0).getMessage()));
				this.setItemDesc(PubFunc.toTrim(msgLst.getMessage(1).getMessage()));				
			}
		} catch (Exception e) {
			// Errors are printed and swallowed, leaving itemCode and itemDesc unchanged; the
			// finally block closes the connection either way.
			e.printStackTrace();
			return;
		} finally {
			if(se != null)
				se.close();
		}
	}
	public String getExchangeRateStr(){
		return this.exchangeRateStr;
	}
	
	public String getItemCode(){
		return this.itemCode;
	}
	public String getItemDesc() {
		return itemDesc;
	}
	/**
	 * 獲取一行的價格與匯率。
	 */
	public void getLinePriceAndRate(ContractLineVo contractLineVo,Profile profile){
		// Sends the operating organization id, user id and contract line id, then reads the first
		// three of five OUT strings as price, exchange rate and charge rate. No globalInitialize
		// call runs before this procedure.
		StringBuffer sql = new StringBuffer(" qpo_generate_con_pkg.get_blanket_po_line_price(?,?,?,?,?,?,?,?)");
		SQLProcedureMessageList msgLst = null;		
		SQLExcute se = null;
		
		try {
			se = new SQLExcute();

			SQLProcedureParameterList procPara = new SQLProcedureParameterList();
			procPara.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(profile.getOpOrgID()) ,SQLProcedureParameter.IN);//organzation id	
            procPara.setParameter(SQLProcedureParameter.STRING, PubFunc.toTrim(profile.getUserID()) ,SQLProcedureParameter.IN);//createdby
            procPara.setParameter(SQLProcedureParameter.INTEGER, PubFunc.toTrim(contractLineVo.getContractLineID()) ,SQLProcedureParameter.IN);//lineid contract_line_id
            procPara.setParameter(SQLProcedureParameter.STRING,null ,SQLProcedureParameter.OUT);			
			procPara.setParameter(SQLProcedureParameter.STRING,null  ,SQLProcedureParameter.OUT);
			procPara.setParameter(SQLProcedureParameter.STRING,null   ,SQLProcedureParameter.OUT);
			procPara.setParameter(SQLProcedureParameter.STRING,null   ,SQLProcedureParameter.OUT);
			procPara.setParameter(SQLProcedureParameter.STRING,null   ,SQLProcedureParameter.OUT);
		
			se.execProcedure(sql.toString(), true, procPara);
			
			
			msgLst = se.callReturnMessageList;
			if(msgLst != null){
				// priceStr and exchangeRateStr are assigned directly and then again through their
				// setters with the same trimmed values.
				this.priceStr=PubFunc.toTrim(msgLst.getMessage(0).getMessage());
				
				this.exchangeRateStr=PubFunc.toTrim(msgLst.getMessage(1).getMessage());
				
				this.setPriceStr(PubFunc.toTrim(msgLst.getMessage(0).getMessage()));
				this.setExchangeRateStr(PubFunc.toTrim(msgLst.getMessage(1).getMessage()));
				//get rate
				this.setChargeRate(PubFunc.toTrim(msgLst.getMessage(2).getMessage()));
				
				msgLst.getMessage(1).getMessage();
				log.info("msg:"+msgLst.getMessage(0).getMessage()+":"+msgLst.getMessage(1).getMessage());	
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Failures become an unchecked RuntimeException, so both the constructor and
			// getBlanketPoInfo abort; the connection is still closed in finally.
			throw new RuntimeException(e);
		} finally {
			if(se != null)
				se.close();
		}
	}
	public Log getLog() {
		return log;
	}
	public String getOraMsg(){
		return this.oraMsg;
	}
	/**
	 * 獲取上級Item category的代碼
	 * @param itemCateID item category id
	 */
	private void  getParentCateInfo(String itemCateID,Profile prof){
		// Sends the category id and flag "Y" and gets four OUT values: parent id, error message,
		// code and description. List positions 2 and 3 fill itemCode and itemDesc, and position 1
		// is only logged. No session initialisation runs first.
		StringBuffer sql = new StringBuffer(" QINV_CATEGORY_PKG.get_parent_cate_info(?,?,?,?,?,?)");		
		SQLProcedureMessageList msgLst = null;
		SQLExcute se = null;
		
		try {
			SQLProcedureParameterList procPara = new SQLProcedureParameterList();
			se = new SQLExcute();
			
			procPara.setParameter(SQLProcedureParameter.INTEGER,PubFunc.toTrim(itemCateID) ,SQLProcedureParameter.IN);//item category id
			procPara.setParameter(SQLProcedureParameter.STRING,"Y"  ,SQLProcedureParameter.IN);//dynaflag
			procPara.setParameter(SQLProcedureParameter.INTEGER,null   ,SQLProcedureParameter.OUT);//parent id
			procPara.setParameter(SQLProcedureParameter.STRING,null   ,SQLProcedureParameter.OUT);//error msg	
			procPara.setParameter(SQLProcedureParameter.STRING,null   ,SQLProcedureParameter.OUT);//code
			procPara.setParameter(SQLProcedureParameter.STRING,null ,SQLProcedureParameter.OUT);//description
			
			se.execProcedure(sql.toString(), true, procPara);	
			
			msgLst = se.callReturnMessageList;
			if(msgLst != null){
				//item category code
				this.setItemCode(PubFunc.toTrim(msgLst.getMessage(2).getMessage()));
				this.setItemDesc(PubFunc.toTrim(msgLst.getMessage(3).getMessage()));
				log.info("msg:"+msgLst.getMessage(1).getMessage());				
			}
		} catch (Exception e) {
			// Failures are swallowed as in getConcatSegAndDescs, so the category fields keep their
			// previous values.
			e.printStackTrace();
			return;
		} finally {
			if(se != null)
				se.close();
		}
	}
	public PrcRecordSet getPrcRecordSet() {
		return prcRecordSet;
	}
	public String getPriceStr(){
		return this.priceStr;
	}
	public int getRecortCount() {
		return recortCount;
	}
	public TotalAgreeVo getTotalAgreeVo() {
		return totalAgreeVo;
	}
	public void setBlanketLineVo(ContractLineVo blanketLineVo) {
		this.blanketLineVo = blanketLineVo;
	}
	
	public void setChargeRate(String chargeRate) {
		this.chargeRate = chargeRate;
	}
	public void setExchangeRateStr(String exchangeRateStr) {
		this.exchangeRateStr = exchangeRateStr;
	}
	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}
	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}
	public void setLog(Log log) {
		this.log = log;
	}
	public void setOraMsg(String oraMsg) {
		this.oraMsg = oraMsg;
	}
	public void setPrcRecordSet(PrcRecordSet prcRecordSet) {
		this.prcRecordSet = prcRecordSet;
	}

	public void setPriceStr(String priceStr) {
		this.priceStr = priceStr;
	}
	public void setRecortCount(int recortCount) {
		this.recortCount = recortCount;
	}
	public void setTotalAgreeVo(TotalAgreeVo totalAgreeVo) {
		this.totalAgreeVo = totalAgreeVo;
	}
	/**
	 * Saves the line through ContractLine.updateContractLine and returns its result. On an
	 * exception the result stays false and oraMsg takes the exception message instead of
	 * ContractLine's message.
	 */
	public boolean updateBlanketPoInfo(ContractLineVo contractLineVo,Profile profile){
		boolean flag=false;
		ContractLine contractLine=new ContractLine();
		try{
			flag=contractLine.updateContractLine(contractLineVo,profile);
			this.oraMsg=contractLine.getOraMsg();
		}catch(Exception ex){
			log.error("updateBlanketPoInfo",ex);
			this.oraMsg=ex.getMessage();
		}
		return flag;
	}
}
