/*
 * Read-only view of one parsed bank card result with seven fields. The class is package-private.
 * No setter or constructor here assigns the fields, so until they are written from outside this
 * Java code they keep the defaults 0, 0.0f and null.
 */
package com.ellaro.jni.dfnative.bankcard;

/**
 * 仅做解析，未提供序列化
 */
class DFBankCardOfflineJniResult
{
	/**
	 * Kept as a raw int; no code here maps its values.
	 */
	private int valid;
	private float confidence;
	private String bankCardNumber;
	private String bankName;
	private String bankCardName;
	private String bankCardType;
	private String identificationNumber;

	public int getValid() {
		return valid;
	}

	public float getConfidence() {
		return confidence;
	}

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankCardName() {
		return bankCardName;
	}

	public String getBankCardType() {
		return bankCardType;
	}

	public String getIdentificationNumber() {
		return identificationNumber;
	}


	@Override
	public String toString() {
		// Each String field prints inside single quotes, so an unset field shows as 'null'.
		return "DFBankCardJniResult{" +
				"valid=" + valid +
				", confidence=" + confidence +
				", bankCardNumber='" + bankCardNumber + '\'' +
				", bankName='" + bankName + '\'' +
				", bankCardName='" + bankCardName + '\'' +
				", bankCardType='" + bankCardType + '\'' +
				", identificationNumber='" + identificationNumber + '\'' +
				'}';
	}
}
