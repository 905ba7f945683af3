/*
 * Carries the result of a device query: IEntityInfo arrays for racks, shelves, cards and ports,
 * further arrays with their own setters, a success flag and an error message. Callers fill the
 * arrays through setters and read them back through getters. The arrays are stored and returned by
 * reference, so the caller and this object share them. equals compares the flag, the message and
 * the four rack-to-port arrays element by element, and toString prints those same four arrays.
 */
package com.talletia.ums.n3common.api.rack.data;

import java.io.Serializable;

public class CDeviceInfo implements Serializable {

	IEntityInfo[] rackInfo;
	IEntityInfo[] shelfInfo;
	IEntityInfo[] cardInfo;
	IEntityInfo[] portInfo;
	IEntityInfo[] onusInfo;
    IEntityInfo[] vportsInfo;
	/**
	 * Starts true, so an object counts as succeeded until setSucceeded(false) is called, while
	 * errorMsg stays null until it is set.
	 */
	private boolean succeeded = true;
	private String errorMsg;

	public void setRackInfo(IEntityInfo[] info) {
		this.rackInfo = info;
	}

	public void setShelfInfo(IEntityInfo[] info) {
		shelfInfo = info;
	}

	public void setCardInfo(IEntityInfo[] info) {
		cardInfo = info;
	}

	public void setPortInfo(IEntityInfo[] info) {
		portInfo = info;
	}

	/**
	 * @return 返回 rackInfo。
	 */
	public IEntityInfo[] getRackInfo() {
		return rackInfo;
	}

	/**
	 * @return 返回 shelfInfo。
	 */
	public IEntityInfo[] getShelfInfo() {
		return shelfInfo;
	}

	/**
	 * @return 返回 cardInfo。
	 */
	public IEntityInfo[] getCardInfo() {
		return cardInfo;
	}

	/**
	 * @return 返回 portInfo。
	 */
	public IEntityInfo[] getPortInfo() {
		return portInfo;
	}

	/**
	 * @return Returns the succeeded.
	 */
	public boolean isSucceeded() {
		return succeeded;
	}

	/**
	 * @param succeeded
	 *            The succeeded to set.
	 */
	public void setSucceeded(boolean succeeded) {
		this.succeeded = succeeded;
	}

	/**
	 * @return Returns the errorMsg.
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * @param errorMsg
	 *            The errorMsg to set.
	 */
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * Any other type or a null argument yields false; otherwise the typed overload decides.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof CDeviceInfo)) {
			return false;
		}
		// The cast makes the compiler choose equals(CDeviceInfo), so this does not call itself
		// again.
		return equals((CDeviceInfo) obj);
	}

	/**
	 * Every check is folded into one flag with &= and nothing returns early, so each section runs
	 * even after a mismatch. The argument must be non-null because its fields are read directly.
	 */
	public boolean equals(CDeviceInfo obj) {
		boolean isEquals = true;
		isEquals &= this.isSucceeded() == obj.isSucceeded();

		// The non-short-circuit | runs both null tests. If either side is null, == makes them
		// equal only when both are null, so null against "x" gives false.
		if (this.errorMsg == null | obj.errorMsg == null) {
			isEquals &= this.errorMsg == obj.errorMsg;
		} else {
			isEquals &= this.errorMsg.equals(obj.errorMsg);
		}

		if (this.rackInfo == null | obj.rackInfo == null) {
			isEquals &= this.rackInfo == obj.getRackInfo();
		} else {
			// Arrays of different lengths, such as 2 and 3 entries, set the result to false and
			// skip the element loop, which would otherwise index past the shorter array.
			if (this.rackInfo.length != obj.getRackInfo().length) {
				isEquals &= false;
			} else {
				for (int i = 0; i < rackInfo.length; i++) {

					if (this.rackInfo[i] == null | obj.getRackInfo()[i] == null) {
						isEquals &= this.rackInfo[i] == obj.getRackInfo()[i];
					} else {
						// Both sides are typed IEntityInfo, so this calls the equals(IEntityInfo)
						// overload, and each implementation decides how fields are compared.
						isEquals &= this.rackInfo[i].equals(obj.getRackInfo()[i]);
					}

				}
			}
		}

		if (this.shelfInfo == null | obj.shelfInfo == null) {
			isEquals &= this.shelfInfo == obj.shelfInfo;
		} else {
			if (this.shelfInfo.length != obj.getShelfInfo().length) {
				isEquals &= false;
			} else {
				for (int i = 0; i < shelfInfo.length; i++) {

					if (this.shelfInfo[i] == null | obj.getShelfInfo()[i] == null) {
						isEquals &= this.shelfInfo[i] == obj.getShelfInfo()[i];
					} else {
						isEquals &= this.shelfInfo[i].equals(obj.getShelfInfo()[i]);
					}
				}
			}
		}

		if (this.cardInfo == null | obj.cardInfo == null) {
			isEquals &= this.cardInfo == obj.cardInfo;
		} else {
			if (this.cardInfo.length != obj.getCardInfo().length) {
				isEquals &= false;
			} else {
				for (int i = 0; i < cardInfo.length; i++) {

					if (this.cardInfo[i] == null | obj.getCardInfo()[i] == null) {
						isEquals &= this.cardInfo[i] == obj.getCardInfo()[i];
					} else {
						isEquals &= this.cardInfo[i].equals(obj.getCardInfo()[i]);
					}
				}
			}
		}

		if (this.portInfo == null | obj.portInfo == null) {
			isEquals &= this.portInfo == obj.portInfo;
		} else {
			if (this.portInfo.length != obj.getPortInfo().length) {
				isEquals &= false;
			} else {
				for (int i = 0; i < portInfo.length; i++) {

					if (this.portInfo[i] == null | obj.getPortInfo()[i] == null) {
						isEquals &= this.portInfo[i] == obj.getPortInfo()[i];
					} else {
						isEquals &= this.portInfo[i].equals(obj.getPortInfo()[i]);
					}
				}
			}
		}

		return isEquals;
	}

	public String toString() {
		String separator = " ; ";
		StringBuffer strBuf = new StringBuffer("isSucceeded: ").append(isSucceeded()).append(
				separator);

		if (!isSucceeded())
			strBuf.append("errorMsg: ").append(getErrorMsg()).append(separator);

		// The arrays are appended in their default Object string form, so the output shows array
		// identity and not the entity contents.
		strBuf.append("rackInfo: ").append(rackInfo).append(separator);
		strBuf.append("shelfInfo: ").append(shelfInfo).append(separator);
		strBuf.append("cardInfo: ").append(cardInfo).append(separator);
		strBuf.append("portInfo: ").append(portInfo).append(separator);

		return strBuf.toString();
	}


    public void setOnusInfo( IEntityInfo[] info ) {
        onusInfo = info;
    }   


    /**
     * @param info
     */
    public void setVportsInfo(IEntityInfo[] info) {
      this.vportsInfo = info;
        
    }

}
