/*
 * Callbacks a view implements so BaseController can report each command's outcome: a result
 * message on success, or an application or platform FIException, always with the command code.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.n3common.api.msg.Msg;
import com.talletia.ums.uep.api.pfl.finterface.FIException;

public interface ControlViewI {

	void cmdSuccess4UI(Msg param, int cmdCode);

	void cmdFail4UI(FIException param, int cmdCode);

	void platformError(FIException exception, int cmdCode);

}
