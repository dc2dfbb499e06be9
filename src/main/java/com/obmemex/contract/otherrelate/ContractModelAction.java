/*
 * A Struts action that creates, updates and lists contract templates and makes new template
 * versions. execute reads the targetAction request parameter, calls one of addTempl, updateTempl,
 * generateTempl or getTemplList, puts the returned error text in the errorMsg request attribute
 * and forwards to a mapping name. The write methods call a qpo_contract_pkg stored procedure
 * through SQLExcute and read its OUT values. When the add or new-version call returns code "0" and
 * an annex name was given, ftpAnnex stages the uploaded file under the web root, sends it by FTP
 * to the profile's document server and deletes the local copy. Each write method ends by calling
 * _commit and close on its SQLExcute, whatever happened before.
 */
package com.obmemex.contract.otherrelate;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.obmemex.common.FileFtp;
import com.obmemex.common.annex.Annex;
import com.obmemex.contract.FileFullVo;
import com.obmemex.oa.objects.DocServer;
import com.obmemex.oa.security.Profile;
import com.obmemex.pub.FileUtils;
import com.obmemex.pub.PubFunc;
import com.obmemex.sql.SQLExcute;
import com.obmemex.sql.SQLProcedureMessage;
import com.obmemex.sql.SQLProcedureMessageList;
import com.obmemex.sql.SQLProcedureParameter;
import com.obmemex.sql.SQLProcedureParameterList;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Reads all of its input from a ContractModelForm, so every method casts the ActionForm it gets to
 * that type and fails with a ClassCastException on any other form.
 */
public class ContractModelAction extends Action {

	/**
	 * Set from the servlet's context by the_init at the start of every execute call; as an
	 * instance field it is shared by all requests this action instance handles.
	 */
	public ServletContext context = null;

	String target = new String("");

	String targetAction = "";

	/**
	 * Holds the value returned by getTemplList, which is always the empty string in the code
	 * shown.
	 */
	String templInfo = "";

	/**
	 * Creates a template through put_contract_template and returns "" on success or error text
	 * otherwise. resetAll runs before any form value is read. The eleven parameters are set in the
	 * procedure's positional order. The code reads OUT message 0 as the new template id, 1 as the
	 * stored file name, 2 as the return code and 3 as the error text, which matches the four OUT
	 * parameters in the order they are declared.
	 */
	public String addTempl(ActionForm form, HttpServletRequest request,
			String targetAction) throws Exception {

		System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");

		String strAddErrorInfo = "";
		((ContractModelForm) form).resetAll(request);

		SQLExcute se = new SQLExcute();

		try {

			String contractTemplName = ((ContractModelForm) form)
					.getContractTemplName();

			String contractDesc = ((ContractModelForm) form)
					.getContractTempDesc();

			String startDateActive = ((ContractModelForm) form)
					.getStartDateActive();

			String endDateActive = ((ContractModelForm) form)
					.getEndDateActive();

			String annexName = ((ContractModelForm) form).getAnnexName();

			String contractTemplVersion = ((ContractModelForm) form)
					.getContractTemplVersion();

			String contract_templ_id = request
					.getParameter("contract_templ_id");
			if (contract_templ_id != null && "".equals(contract_templ_id)) {
				contract_templ_id = null;
			}

			Profile profile = (Profile) request.getSession().getAttribute(
					"Profile");

			DocServer docServer = new DocServer();

			// The document server is looked up from the session profile, and its id is stored with
			// the template. A null server id raises an exception that the catch below turns into
			// the returned error text.
			FileFullVo fileFullVo = docServer.getDocServ(null, profile);

			String serverId = fileFullVo.getServerId().toString();

			System.out.println("->>>>>>>>>>>--contractTemplName-->>>>>>>>>>"
					+ contractTemplName);
			System.out.println("->>>>>>>>>>>--contractDesc-->>>>>>>>>>"
					+ contractDesc);

			System.out.println("->>>>>>>>>>>--annexName-->>>>>>>>>>" + annexName);
			System.out.println("->>>>>>>>>>>--serverId-->>>>>>>>>>" + serverId);

			String sql = "qpo_contract_pkg.put_contract_template( ?,?,?,?,?,?,?,?,?,?,?)";

			SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();

		// The first parameter is OUT because a new template has no id yet. updateTempl passes the
		// existing id as IN in this position.
		procedureParameterList.setParameter(
					SQLProcedureParameter.INTEGER, null ,
					SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					contractTemplName, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					contractDesc, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					startDateActive, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					endDateActive, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					annexName, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					serverId, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(
					SQLProcedureParameter.INTEGER, null ,
					SQLProcedureParameter.IN);
			// This OUT value comes back as message 1 and becomes the file name used for both the
			// local and the remote copy of the annex.
			procedureParameterList.setParameter(
					SQLProcedureParameter.STRING, null ,
					SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(
					SQLProcedureParameter.INTEGER, null ,
					SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(
					SQLProcedureParameter.STRING, null ,
					SQLProcedureParameter.OUT);

			SQLProcedureMessageList procedureMessageList = null;

			SQLProcedureMessage message = null;

			System.out.println("-->add templ>>>>>>>>" + sql);
			// If execProcedure returns false, no OUT values are read. The method then goes on to
			// commit and returns an empty error string.
			boolean blRet = se.execProcedure(sql, false, procedureParameterList);

			if (blRet) {

				procedureMessageList = se.callReturnMessageList;

				if (procedureMessageList != null) {
					// Return code "0" means success. Any other value rolls back and takes the text
					// from message 3. Example: code "1" with message "duplicate name" rolls back,
					// commits, closes and returns "duplicate name".
					message = procedureMessageList.getMessage(2);

					if (message != null && message.getMessage() != null) {

						System.out.println(" return code ----------"
								+ message.getMessage());

						if (!"0".equals(message.getMessage())) {

							se._rollback();

							message = procedureMessageList.getMessage(3);

							if (message != null && message.getMessage() != null) {

								strAddErrorInfo = message.getMessage();
								System.out.println(" error message ----------"
										+ message.getMessage());
							}
						} else {

							// The id and file name are needed before the upload because ftpAnnex
							// builds the local and remote directory from the id and names the file
							// with the stored file name.
							message = procedureMessageList.getMessage(0);
							if (message != null && message.getMessage() != null) {
								String tempId = message.getMessage();
								
								message = procedureMessageList.getMessage(1);
								
								String true_fileName = message.getMessage();
								
								// With no annex name, no file is transferred and the procedure's
								// changes are committed as they are.
								if (annexName != null) {

									String res = this.ftpAnnex(form, request,
											docServer, tempId, true_fileName);

									// A non-empty result from ftpAnnex means the copy to the
									// document server failed; the procedure's insert is rolled
									// back and the result is returned as the error text.
									if (!("".equals(res))) {

										se._rollback();
										strAddErrorInfo = res;

									}

								}
							}

						}

					}

				}
			}

		} catch (Exception ex) {

			// Any exception in the block, including those thrown by ftpAnnex before its own try,
			// rolls back and returns the exception's toString text.
			System.out.println("----Error>>>>Info>>>" + ex.toString());

			se._rollback();
			strAddErrorInfo = ex.toString();

		}

		// Commit and close run on every path, including right after a rollback, and they sit
		// outside the try, so an exception here goes out to execute.
		se._commit();

		se.close();

		return strAddErrorInfo;
	}

	/**
	 * targetAction is compared without regard to case. A null or unknown value leaves target as
	 * "", and findForward is then called with the empty name.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		the_init(request, response);
		HttpSession session = request.getSession();

		// These locals hide the fields of the same names, so the fields target and targetAction
		// are never set here.
		String target = "";

		String targetAction = request.getParameter("targetAction");

		System.out.println("-------start-->>>>>>>>>>" + targetAction);

		try {

			if (targetAction != null) {
				if (targetAction.equalsIgnoreCase("AddTemplet")) {

					System.out.println("-------start--add>>>>>>>>>>");
					String errorMsg = this.addTempl(form, request, targetAction);
					// Removing before setting means errorMsg always holds this request's result,
					// even when that result is the empty string.
					request.removeAttribute("errorMsg");
					request.setAttribute("errorMsg", errorMsg);

					System.out.println("-------end add-->>>>>>>>>>");

					target = "add";

				} else if (targetAction.equalsIgnoreCase("updateTemplet")) {

					System.out.println("-------start--update>>>>>>>>>>");
					String errorMsg = this.updateTempl(form, request,
							targetAction);
					request.removeAttribute("errorMsg");
					request.setAttribute("errorMsg", errorMsg);

					System.out.println("-------end add-->>>>>>>>>>");

					target = "update";

				} else if (targetAction.equalsIgnoreCase("templetList")) {

					// The list path sets no errorMsg. It publishes the list through the
					// contractModelList request attribute that getTemplList sets.
					templInfo = this.getTemplList(form, request);

					target = "display_templet_list";

				} else if (targetAction.equalsIgnoreCase("generateNew")) {

					System.out.println("-------start--generate>>>>>>>>>>");
					String errorMsg = this.generateTempl(form, request,
							targetAction);
					request.removeAttribute("errorMsg");
					request.setAttribute("errorMsg", errorMsg);

					System.out.println("-------end generate-->>>>>>>>>>");

					target = "generate";

				}
			}

		} catch (Exception ex) {

			// Only exceptions that get out of the called methods end up here. Their text is stored
			// in the session, and the forward still uses whatever target was set before the throw.
			session.removeAttribute("exceptions");
			session.setAttribute("exceptions", ex.toString());

		}

		System.out.println("----target-----" + target);

		return mapping.findForward(target);
	}

	/**
	 * Returns "" when the file is staged, uploaded and removed locally without error. Otherwise it
	 * returns the exception's getMessage, which can be null; callers still treat null as failure
	 * because it is not equal to "". Exceptions thrown before the try, such as a missing upload
	 * making file null, propagate to the caller instead.
	 */
	public String ftpAnnex(ActionForm actionForm, HttpServletRequest request,
			DocServer docServer, String tempId, String true_fileName)
			throws Exception {

		String strErrorInfo = "";

		Profile profile = (Profile) request.getSession().getAttribute("Profile");

		ContractModelForm form = (ContractModelForm) actionForm;

		FormFile file = form.getAnnexFile();
		System.out.println("==========>" + file.getFileSize());

		String fileName = file.getFileName();
		System.out.println("----fileName--------" + fileName);

		String templateName = form.getContractTemplName();

		System.out.print(" templateName  =========" + templateName);

		int lastSize = 0;
		int strSize = 0;
		if (!(PubFunc.toTrim(templateName).equals(""))) {
			strSize = templateName.length();
			lastSize = templateName.lastIndexOf(".");
			if (lastSize > 0) {
				templateName = templateName.substring(lastSize, strSize);
			}
		}

		FileFtp fileFtp = null;

		FTPClient fTPClient = null;

		InputStream stream = null;

		OutputStream bos = null;

		try {

		
			stream = file.getInputStream();

		
			FileUtils fileUtils = new FileUtils();

	
			String baseDir = "";

			String basePath = "contracttemplate";

			// The base directory is created before the per-template directory beneath it. With
			// baseDir empty, tempId "42" and true_fileName "a.doc", fileDir becomes
			// "/contracttemplate/42/a.doc", resolved under the web application root by
			// getRealPath.
			fileUtils.createDir(request.getRealPath("/" + basePath + "/"));

			String filePath = "/" + basePath + "/" + tempId + "/";

			System.out.println("--->>>>filePath>>>>>>>>>" + filePath);
			fileUtils.createDir(request.getRealPath(baseDir + filePath));

			String webServer = "";

			String fileDir = baseDir + filePath + true_fileName;

			System.out.println("--->>>>fileDir>>>>>>>>>" + fileDir);

			System.out.println("webserver time start ====== "
					+ System.currentTimeMillis());
			long time = System.currentTimeMillis();
			// upload file to web server

			bos = new FileOutputStream(request.getRealPath(fileDir));
			int bytesRead = 0;

			// The upload is copied in 8192-byte chunks until read returns -1. Only bytesRead bytes
			// are written each time, so the last, partly filled chunk is not padded.
			byte[] buffer = new byte[8192];

			while ((bytesRead = stream.read(buffer, 0, 8192)) != -1) {

				bos.write(buffer, 0, bytesRead);

			}

			// Both streams must be closed before FileFtp reads the staged file back from disk. The
			// finally block closes them again.
			bos.close();
			stream.close();

			System.out.println("webserver time end ====== "
					+ (System.currentTimeMillis() - time));

			time = System.currentTimeMillis();

			// The server details are fetched again here, from the same profile, for the FTP host,
			// credentials and base path.
			FileFullVo fileFullVo = docServer.getDocServ(null, profile);

			// FTP file to document server
			fTPClient = new FTPClient(fileFullVo.getIpAddress(), FileFtp.FTP_PORT);
			fTPClient.login(fileFullVo.getUserName(), fileFullVo.getPassword());
			// Binary mode keeps FTP from converting line endings, which would corrupt documents
			// that are not text.
			fTPClient.setType(FTPTransferType.BINARY);

			Annex annexHelper = new Annex();
			// The base directory is checked first and then the template's subdirectory under it,
			// matching the local contracttemplate/tempId layout. The remote path is built by
			// direct concatenation, so ftpPath must already end with a separator.
			annexHelper.checkFtpDir(fTPClient, PubFunc.toTrim(fileFullVo
					.getFtpPath()), basePath);

			annexHelper.checkFtpDir(fTPClient, PubFunc.toTrim(fileFullVo
					.getFtpPath())
					+ basePath + "/", tempId);

			fileFtp = new FileFtp();

			// The upload goes through FileFtp with its own host, port and credentials, separately
			// from fTPClient. It reads the file from the staged local directory and writes it
			// under ftpPath + "contracttemplate/" + tempId + "/".
			fileFtp.uploadFile(PubFunc.toTrim(fileFullVo.getIpAddress()), FileFtp.FTP_PORT,
					PubFunc.toTrim(fileFullVo.getUserName()), PubFunc
							.toTrim(fileFullVo.getPassword()), request
							.getRealPath(filePath)
							+ "/", PubFunc.toTrim(true_fileName), PubFunc
							.toTrim(fileFullVo.getFtpPath() + basePath + "/"
									+ tempId + "/"));
			System.out
					.println("fileserver time end  ====== "
							+ (System.currentTimeMillis() - time));

			// The staged copy is deleted only after the upload returns. If any step above throws,
			// the file stays under the web root.
			FileFtp.delFile(request.getRealPath(fileDir));
			fileFtp = null;

		} catch (Exception ex) {
			ex.printStackTrace();

			strErrorInfo = ex.getMessage();

		} finally {
			// The FTP session is ended and the streams are released on both the success and the
			// failure path.
			if (fTPClient != null) {
				fTPClient.quit();
			}
			fTPClient = null;

			if (stream != null) {
				stream.close();
			}
			stream = null;

			if (bos != null) {
				bos.close();
			}
			bos = null;

		}

		return strErrorInfo;
	}

	/**
	 * Makes a new version of an existing template through create_template_new_version. The
	 * template id comes from the request, and the user id comes from the session profile. The four
	 * OUT values are read with the same indices as in addTempl: id, file name, return code and
	 * error text. On success with an annex name, the file goes through ftpAnnex under the id
	 * returned for the new version.
	 */
	public String generateTempl(ActionForm form, HttpServletRequest request,
			String targetAction) throws Exception {

		System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");

		String strAddErrorInfo = "";
		((ContractModelForm) form).resetAll(request);

		SQLExcute se = new SQLExcute();

		try {

			String contractTemplName = ((ContractModelForm) form)
					.getContractTemplName();

			String contractDesc = ((ContractModelForm) form)
					.getContractTempDesc();

			String startDateActive = ((ContractModelForm) form)
					.getStartDateActive();

			String endDateActive = ((ContractModelForm) form)
					.getEndDateActive();

			String annexName = ((ContractModelForm) form).getAnnexName();

			String contractTemplVersion = ((ContractModelForm) form)
					.getContractTemplVersion();

			String contract_templ_id = request
					.getParameter("contract_templ_id");
			if (contract_templ_id != null && "".equals(contract_templ_id)) {
				contract_templ_id = null;
			}

			Profile profile = (Profile) request.getSession().getAttribute(
					"Profile");

			// The session must hold a Profile; if it is missing, a NullPointerException is raised
			// here and caught below, and the method returns its text as the error.
			String userId = profile.getUserID();

			DocServer docServer = new DocServer();

			FileFullVo fileFullVo = docServer.getDocServ(null, profile);

			String serverId = fileFullVo.getServerId().toString();

			System.out.println("->>>>>>>>>>>--contractTemplName-->>>>>>>>>>"
					+ contractTemplName);
			System.out.println("->>>>>>>>>>>--contractDesc-->>>>>>>>>>"
					+ contractDesc);

			System.out.println("->>>>>>>>>>>--annexName-->>>>>>>>>>" + annexName);
			System.out.println("->>>>>>>>>>>--serverId-->>>>>>>>>>" + serverId);

			String sql = "qpo_contract_pkg.create_template_new_version( ?,?,?,?,?,?,?,?)";

			SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();

			// A blank contract_templ_id has already been turned into null, so the procedure gets a
			// SQL null instead of an empty string for this integer parameter.
			procedureParameterList.setParameter(
					SQLProcedureParameter.INTEGER, contract_templ_id,
					SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					serverId, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					userId, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					annexName, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(
					SQLProcedureParameter.INTEGER, null ,
					SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(
					SQLProcedureParameter.STRING, null ,
					SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(
					SQLProcedureParameter.INTEGER, null ,
					SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(
					SQLProcedureParameter.STRING, null ,
					SQLProcedureParameter.OUT);

			SQLProcedureMessageList procedureMessageList = null;

			SQLProcedureMessage message = null;

			System.out.println("-->generate templ>>>>>>>>" + sql);
			boolean blRet = se.execProcedure(sql, false, procedureParameterList);

			if (blRet) {

				procedureMessageList = se.callReturnMessageList;

				if (procedureMessageList != null) {
					// As in addTempl, "0" is success, and any other code rolls back and returns
					// message 3 as the error text.
					message = procedureMessageList.getMessage(2);

					if (message != null && message.getMessage() != null) {

						System.out.println(" return code ----------"
								+ message.getMessage());

						if (!"0".equals(message.getMessage())) {

							se._rollback();

							message = procedureMessageList.getMessage(3);

							if (message != null && message.getMessage() != null) {

								strAddErrorInfo = message.getMessage();
								System.out.println(" error message ----------"
										+ message.getMessage());
							}
						} else {

							message = procedureMessageList.getMessage(0);
							if (message != null && message.getMessage() != null) {
								String tempId = message.getMessage();
								
								message = procedureMessageList.getMessage(1);
								
								String true_fileName = message.getMessage();
								
								if (annexName != null) {

									String res = this.ftpAnnex(form, request,
											docServer, tempId, true_fileName);

									if (!("".equals(res))) {

										se._rollback();

									}

								}
							}

						}

					}

				}
			}

		} catch (Exception ex) {

			System.out.println("----Error>>>>Info>>>" + ex.toString());

			se._rollback();
			strAddErrorInfo = ex.toString();

		}

		se._commit();

		se.close();

		return strAddErrorInfo;
	}

	/**
	 * Builds a ContractModelList from the form's name and description filters, the status request
	 * parameter and the form's lineIdx, and stores it as the contractModelList request attribute.
	 * It always returns "". If lineIdx is null or not a number, parseInt throws, the catch only
	 * prints the error, and no list attribute is set.
	 */
	public String getTemplList(ActionForm form, HttpServletRequest request)
			throws Exception {

		String strInfo = "";

		((ContractModelForm) form).resetAll(request);

		try {

			String contractTemplName = ((ContractModelForm) form)
					.getContractTemplName();

			String contractDesc = ((ContractModelForm) form)
					.getContractTempDesc();

			String lineIdx = ((ContractModelForm) form).getLineIdx();

			// An empty status becomes null. An absent parameter is already null, so both mean no
			// status filter.
			String status = "".equals(request.getParameter("status")) ? null
					: request.getParameter("status");

			ContractModelList contractModelList = new ContractModelList(null,
					contractTemplName, contractDesc, status, Integer
							.parseInt(lineIdx), 10);

			request.removeAttribute("contractModelList");
			request.setAttribute("contractModelList", contractModelList);

		} catch (Exception e) {
			System.out.println("Error :" + e.toString());
		}

		return strInfo;
	}

	/**
	 * Caches the context of the inherited Struts servlet in the context field. getSession also
	 * creates a session if the request has none.
	 */
	public void the_init(HttpServletRequest req, HttpServletResponse resp) {

		context = servlet.getServletContext();

		HttpSession session = req.getSession();

	}

	/**
	 * Updates an existing template through the same put_contract_template procedure as addTempl.
	 * Here the first parameter is the existing id as an IN value, so only the last three
	 * parameters are OUT. Message 1 is read as the return code and message 2 as the error text. No
	 * file is transferred; the annex name is only passed to the procedure.
	 */
	public String updateTempl(ActionForm form, HttpServletRequest request,
			String targetAction) throws Exception {

		System.out.println("->>>>>>>>>>>--start-->>>>>>>>>>");

		String strupdateErrorInfo = "";
		((ContractModelForm) form).resetAll(request);

		SQLExcute se = new SQLExcute();

		try {

			String contractDesc = ((ContractModelForm) form)
					.getContractTempDesc();

			String startDateActive = ((ContractModelForm) form)
					.getStartDateActive();

			String endDateActive = ((ContractModelForm) form)
					.getEndDateActive();
			// A blank end date becomes null, so the procedure receives no end date instead of an
			// empty string.
			if (endDateActive != null && "".equals(endDateActive)) {
				endDateActive = null;
			}

			String contract_templ_id = request
					.getParameter("contract_templ_id");
			if (contract_templ_id != null && "".equals(contract_templ_id)) {
				contract_templ_id = null;
			}

			String contractTemplName = ((ContractModelForm) form)
					.getContractTemplName();

			String annexs = ((ContractModelForm) form).getAnnexName();

			Profile profile = (Profile) request.getSession().getAttribute(
					"Profile");

			DocServer docServer = new DocServer();

			FileFullVo fileFullVo = docServer.getDocServ(null, profile);

			String serverId = fileFullVo.getServerId().toString();

			System.out.println("->>>>>>>>>>>--contract_templ_id-->>>>>>>>>>"
					+ contract_templ_id);
			System.out.println("->>>>>>>>>>>--contractDesc-->>>>>>>>>>"
					+ contractDesc);
			System.out.println("->>>>>>>>>>>--startDateActive-->>>>>>>>>>"
					+ startDateActive);
			System.out.println("->>>>>>>>>>>--endDateActive-->>>>>>>>>>"
					+ endDateActive);

			System.out
					.println("->>>>>>>>>>>--contractTemplName-->>>>>>>>>>"
							+ contractTemplName);
			System.out.println("->>>>>>>>>>>--annexs-->>>>>>>>>>" + annexs);
			System.out.println("->>>>>>>>>>>--serverId-->>>>>>>>>>" + serverId);

			String sql = "qpo_contract_pkg.put_contract_template( ?,?,?,?,?,?,?,?,?,?,?)";

			SQLProcedureParameterList procedureParameterList = new SQLProcedureParameterList();

			procedureParameterList.setParameter(
					SQLProcedureParameter.INTEGER, contract_templ_id,
					SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					contractTemplName, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					contractDesc, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					startDateActive, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					endDateActive, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					annexs, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					serverId, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					null, SQLProcedureParameter.IN);
			procedureParameterList.setParameter(SQLProcedureParameter.STRING,
					null, SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(
					SQLProcedureParameter.INTEGER, null ,
					SQLProcedureParameter.OUT);
			procedureParameterList.setParameter(
					SQLProcedureParameter.STRING, null ,
					SQLProcedureParameter.OUT);

			SQLProcedureMessageList procedureMessageList = null;

			SQLProcedureMessage message = null;

			System.out.println("-->update templ>>>>>>>>" + sql);
			boolean blRet = se.execProcedure(sql, false, procedureParameterList);

			if (blRet) {

				procedureMessageList = se.callReturnMessageList;

				if (procedureMessageList != null) {
					message = procedureMessageList.getMessage(1);

					if (message != null && message.getMessage() != null) {

						System.out.println(" return code ----------"
								+ message.getMessage());

						// Only a non-"0" code triggers the rollback and error text. On success,
						// the method falls through to the commit below and returns "".
						if (!"0".equals(message.getMessage())) {

							se._rollback();

							message = procedureMessageList.getMessage(2);

							if (message != null && message.getMessage() != null) {

								strupdateErrorInfo = message.getMessage();
								System.out.println(" error message ----------"
										+ message.getMessage());
							}
						}

					}

				}
			}

		} catch (Exception ex) {

			System.out.println("----Error>>>>Info>>>" + ex.toString());

			ex.printStackTrace();

			// The exception's text becomes the returned error after the rollback. The commit after
			// the catch still runs before close.
			se._rollback();
			strupdateErrorInfo = ex.toString();

		}

		se._commit();

		se.close();

		return strupdateErrorInfo;
	}

}
