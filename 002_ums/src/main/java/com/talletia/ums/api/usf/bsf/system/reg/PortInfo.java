package com.talletia.ums.api.usf.bsf.system.reg;

/**
 * Plain holder of four strings describing a port entry; every field starts null and the setters
 * accept null, so readers must expect null values.
 */
public class PortInfo implements RegItem {
	private static final long serialVersionUID = -6249254277208361483L;

	private String portKey = null;

	private String portValue = null;

	private String portDesc = null;

	private String procInst = null;


	/**
	 * @param portKey
	 *            the portKey to set
	 */
	public void setPortKey(String portKey) {
		this.portKey = portKey;
	}

	/**
	 * @param portValue
	 *            the portValue to set
	 */
	public void setPortValue(String portValue) {
		this.portValue = portValue;
	}

	/**
	 * @param portDesc
	 *            the portDesc to set
	 */
	public void setPortDesc(String portDesc) {
		this.portDesc = portDesc;
	}

	/**
	 * @param procInst
	 *            the procInst to set
	 */
	public void setProcInst(String procInst) {
		this.procInst = procInst;
	}

	public PortInfo() {
	}

	/**
	 * Takes the values as given with no checks; passing null leaves that field null, the same as
	 * the no-argument constructor.
	 */
	public PortInfo(String portKey, String portValue, String portDesc,
			String procInst) {
		this.portKey = portKey;
		this.portValue = portValue;
		this.portDesc = portDesc;
		this.procInst = procInst;
	}


	/**
	 * @return the portKey
	 */
	public String getPortKey() {
		return portKey;
	}

	/**
	 * @return the portValue
	 */
	public String getPortValue() {
		return portValue;
	}

	/**
	 * @return the portDesc
	 */
	public String getPortDesc() {
		return portDesc;
	}

	/**
	 * @return the procInst
	 */
	public String getProcInst() {
		return procInst;
	}


	/**
	 * Every field is printed, null ones as "null"; the order differs from the constructor's
	 * parameter order.
	 */
	@Override
	public String toString() {
		return "PortInfo [portDesc=" + portDesc + ", portKey=" + portKey
				+ ", portValue=" + portValue + ", procInst=" + procInst + "]";
	}

}
