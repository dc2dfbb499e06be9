/*
 * Serializable pair that bundles one contract header with one contract line so both travel as a
 * single object. Both start null and are set only through the setters, with no check that the line
 * belongs to the header.
 */
package com.obmemex.contract;

import java.io.Serializable;

public class TotalAgreeVo implements Serializable {
	
	private ContractHeaderVo contractHeaderVo;
	
	private ContractLineVo contractLineVo;
	
	/**
	 * @return contractHeaderVo
	 */
	public ContractHeaderVo getContractHeaderVo() {
		return contractHeaderVo;
	}
	/**
	 * @return contractLineVo
	 */
	public ContractLineVo getContractLineVo() {
		return contractLineVo;
	}
	
	/**
	 * @param contractHeaderVo
	 */
	public void setContractHeaderVo(ContractHeaderVo contractHeaderVo) {
		this.contractHeaderVo = contractHeaderVo;
	}
	/**
	 * @param contractLineVo
	 */
	public void setContractLineVo(ContractLineVo contractLineVo) {
		this.contractLineVo = contractLineVo;
	}
}
