/*
 * Holds the details of one submitted request as plain strings: its id and parent, program, phase
 * and status codes with their descriptions, dates, requester, arguments and flags. Getters and
 * setters only read and write the fields, with no checks or conversion. Every field starts as null
 * until something sets it, so callers must allow for null on any getter.
 */
package com.obmemex.concurrent;

//
//申请信息
//
public class RequestVo{
	/**
	 * The no-argument constructor sets nothing, so every field stays null until its setter is
	 * called.
	 */
	public RequestVo() {
	}
	//申清Id(reqId)
	private String requestId; 
	//申请提交时间
	private String requestDate;
	//主申清Id(parentId)
	private String parent;
	//程序名称(pgmUsrId)
	private String program;
	//Application Short Name
	private String programShortName;
	//阶段描述
	private String phaseDesc;
	//状态描述
	private String statusDesc;
	//开始时间
	private String actualStartDate;
	//完成时间
	private String completedDate;
	//申清者
	private String requestor;
	//阶段码
	private String phaseCode;
	//状态码
	private String statusCode;
	//更新Phase Code
	private String uphaseCode;
	//更新状态码
	private String ustatusCode;
	/**
	 * From here on the fields have no label. Dates are kept as text exactly as they were supplied,
	 * so no format is checked or parsed.
	 */
	private String actualCompletionDate;
	private String submittedDate;
	private String argumentText;
	private String completionText;
	/**
	 * enabled is a string rather than a boolean, so whatever value the setter receives is stored
	 * as it is.
	 */
	private String enabled;
	/**
	 * exactIdFlag, holdFlag and saveOutputFlag are held as strings as well, and nothing here
	 * limits them to particular values.
	 */
	private String exactIdFlag;
	private String executionMethodCode;
	private String holdFlag;
	/**
	 * requestDays is a string too, so any arithmetic on it needs an explicit parse by the caller.
	 */
	private String requestDays;
	private String requestedBy;
	private String requestedStartDate;
	private String saveOutputFlag;
	
	    /**
	     * Each getter returns the stored reference directly; a null field comes back as null.
	     */
	    public String getActualCompletionDate()
	    {
	        return actualCompletionDate;
	    }

	    public String getActualStartDate()
	    {
	        return actualStartDate;
	    }

	    public String getArgumentText()
	    {
	        return argumentText;
	    }

	    public String getCompletedDate()
	    {
	        return completedDate;
	    }

	    public String getCompletionText()
	    {
	        return completionText;
	    }

	    public String getEnabled()
	    {
	        return enabled;
	    }

	    public String getExactIdFlag()
	    {
	        return exactIdFlag;
	    }

	    public String getExecutionMethodCode()
	    {
	        return executionMethodCode;
	    }

	    public String getHoldFlag()
	    {
	        return holdFlag;
	    }

	    public String getParent()
	    {
	        return parent;
	    }

	    public String getPhaseCode()
	    {
	        return phaseCode;
	    }

	    public String getPhaseDesc()
	    {
	        return phaseDesc;
	    }

	    public String getProgram()
	    {
	        return program;
	    }

	    public String getProgramShortName()
	    {
	        return programShortName;
	    }

	    public String getRequestDate()
	    {
	        return requestDate;
	    }

	    public String getRequestDays()
	    {
	        return requestDays;
	    }

	    /**
	     * requestId is only a string here, and nothing in this class requires it to be set or
	     * non-empty.
	     */
	    public String getRequestId()
	    {
	        return requestId;
	    }

	    public String getRequestedBy()
	    {
	        return requestedBy;
	    }

	    public String getRequestedStartDate()
	    {
	        return requestedStartDate;
	    }

	    public String getRequestor()
	    {
	        return requestor;
	    }

	    public String getSaveOutputFlag()
	    {
	        return saveOutputFlag;
	    }

	    public String getStatusCode()
	    {
	        return statusCode;
	    }

	    public String getStatusDesc()
	    {
	        return statusDesc;
	    }

	    public String getSubmittedDate()
	    {
	        return submittedDate;
	    }

	    /**
	     * uphaseCode and ustatusCode are separate from phaseCode and statusCode, so setting one of
	     * a pair leaves the other unchanged.
	     */
	    public String getUphaseCode()
	    {
	        return uphaseCode;
	    }

	    public String getUstatusCode()
	    {
	        return ustatusCode;
	    }

	    /**
	     * Each setter simply overwrites its field, null included, and has no other effect.
	     */
	    public void setActualCompletionDate(String actualCompletionDate)
	    {
	        this.actualCompletionDate = actualCompletionDate;
	    }

	    public void setActualStartDate(String actualStartDate)
	    {
	        this.actualStartDate = actualStartDate;
	    }

	    public void setArgumentText(String argumentText)
	    {
	        this.argumentText = argumentText;
	    }

	    public void setCompletedDate(String completedDate)
	    {
	        this.completedDate = completedDate;
	    }

	    public void setCompletionText(String completionText)
	    {
	        this.completionText = completionText;
	    }

	    public void setEnabled(String enabled)
	    {
	        this.enabled = enabled;
	    }

	    public void setExactIdFlag(String exactIdFlag)
	    {
	        this.exactIdFlag = exactIdFlag;
	    }

	    public void setExecutionMethodCode(String executionMethodCode)
	    {
	        this.executionMethodCode = executionMethodCode;
	    }

	    public void setHoldFlag(String holdFlag)
	    {
	        this.holdFlag = holdFlag;
	    }

	    public void setParent(String parent)
	    {
	        this.parent = parent;
	    }

	    public void setPhaseCode(String phaseCode)
	    {
	        this.phaseCode = phaseCode;
	    }

	    public void setPhaseDesc(String phaseDesc)
	    {
	        this.phaseDesc = phaseDesc;
	    }

	    public void setProgram(String program)
	    {
	        this.program = program;
	    }

	    public void setProgramShortName(String programShortName)
	    {
	        this.programShortName = programShortName;
	    }

	    public void setRequestDate(String requestDate)
	    {
	        this.requestDate = requestDate;
	    }

	    public void setRequestDays(String requestDays)
	    {
	        this.requestDays = requestDays;
	    }

	    /**
	     * Setting requestId does not touch parent or any other field.
	     */
	    public void setRequestId(String requestId)
	    {
	        this.requestId = requestId;
	    }

	    public void setRequestedBy(String requestedBy)
	    {
	        this.requestedBy = requestedBy;
	    }

	    public void setRequestedStartDate(String requestedStartDate)
	    {
	        this.requestedStartDate = requestedStartDate;
	    }

	    public void setRequestor(String requestor)
	    {
	        this.requestor = requestor;
	    }

	    public void setSaveOutputFlag(String saveOutputFlag)
	    {
	        this.saveOutputFlag = saveOutputFlag;
	    }

	    public void setStatusCode(String statusCode)
	    {
	        this.statusCode = statusCode;
	    }

	    public void setStatusDesc(String statusDesc)
	    {
	        this.statusDesc = statusDesc;
	    }

	    public void setSubmittedDate(String submittedDate)
	    {
	        this.submittedDate = submittedDate;
	    }

	    /**
	     * Updating uphaseCode does not change phaseCode, and the same holds for ustatusCode and
	     * statusCode.
	     */
	    public void setUphaseCode(String uphaseCode)
	    {
	        this.uphaseCode = uphaseCode;
	    }

	    public void setUstatusCode(String ustatusCode)
	    {
	        this.ustatusCode = ustatusCode;
	    }



}
