package com.talletia.ums.uep.api.pfl.log;

import com.talletia.ums.uep.api.pfl.log.reserve.ReserveCond;

import java.io.Serializable;

/**
 * Log query condition shared by the command, system and security log queries: an extra condition
 * on the reserve columns and the id kept in the reserve column. Null leaves a field out of the
 * filter.
 */
public class LogCond implements Serializable {
	private static final long serialVersionUID = 4370211583349851017L;

	/**
	 * Both fields start null, so a new condition filters neither on the reserve columns nor on the
	 * reserve id.
	 */
	private ReserveCond reserve = null;
	private String reserveId = null;

	public ReserveCond getReserve() {
		return reserve;
	}

	public void setReserve(ReserveCond reserve) {
		this.reserve = reserve;
	}

	public String getReserveId() {
		return reserveId;
	}

	public void setReserveId(String reserveId) {
		this.reserveId = reserveId;
	}
}
