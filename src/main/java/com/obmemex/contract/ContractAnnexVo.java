/*
 * Describes one attachment of a contract as a bean: its id, the owning contract header id, name,
 * description, category, file and download paths, and a service id. The constructor gives the two
 * ids -1. servId and all the strings stay null until set. The accessors only read and write the
 * fields, without checks.
 */
package com.obmemex.contract;

public class ContractAnnexVo
{

    /**
     * -1 marks an unassigned attachment id or header id, so callers must check for -1 rather than
     * null.
     */
    public ContractAnnexVo()
    {
        contract_HeaderId = new Long(-1L);
        contractAnnexId = new Long(-1L);
    }

    public String getAnnexCategory()
    {
        return annexCategory;
    }

    public String getAnnexCategoryDesc()
    {
        return annexCategoryDesc;
    }

    public String getAnnexDesc()
    {
        return annexDesc;
    }

    public String getAnnexDownLoadPath()
    {
        return annexDownLoadPath;
    }

    public String getAnnexFilePath()
    {
        return annexFilePath;
    }

    public String getAnnexFullName()
    {
        return annexFullName;
    }

    public String getAnnexName()
    {
        return annexName;
    }

    public Long getContractAnnexId()
    {
        return contractAnnexId;
    }

    public Long getContract_HeaderId()
    {
        return contract_HeaderId;
    }

    public String getFtpDownFullPath()
    {
        return ftpDownFullPath;
    }

    /**
     * servId gets no constructor default, so this returns null unless setServId was called;
     * unboxing it while null throws.
     */
    public Long getServId()
    {
        return servId;
    }

    public void setAnnexCategory(String annexCategory)
    {
        this.annexCategory = annexCategory;
    }

    public void setAnnexCategoryDesc(String annexCategoryDesc)
    {
        this.annexCategoryDesc = annexCategoryDesc;
    }

    public void setAnnexDesc(String annexDesc)
    {
        this.annexDesc = annexDesc;
    }

    public void setAnnexDownLoadPath(String annexDownLoadPath)
    {
        this.annexDownLoadPath = annexDownLoadPath;
    }

    public void setAnnexFilePath(String annexFilePath)
    {
        this.annexFilePath = annexFilePath;
    }

    public void setAnnexFullName(String annexFullName)
    {
        this.annexFullName = annexFullName;
    }

    public void setAnnexName(String annexName)
    {
        this.annexName = annexName;
    }

    public void setContractAnnexId(Long contractAnnexId)
    {
        this.contractAnnexId = contractAnnexId;
    }

    /**
     * Accepts null, which replaces the -1 default.
     */
    public void setContract_HeaderId(Long contract_HeaderId)
    {
        this.contract_HeaderId = contract_HeaderId;
    }

    public void setFtpDownFullPath(String ftpDownFullPath)
    {
        this.ftpDownFullPath = ftpDownFullPath;
    }

    public void setServId(Long servId)
    {
        this.servId = servId;
    }

    private Long contractAnnexId;
    private String annexName;
    private String annexDesc;
    private String annexCategory;
    private String annexCategoryDesc;
    /**
     * The file path, download path and FTP path are stored as separate strings, and no field is
     * built from the others.
     */
    private String annexFilePath;
    private Long servId;
    private String ftpDownFullPath;
    private String annexDownLoadPath;
    private Long contract_HeaderId;
    private String annexFullName;
}
