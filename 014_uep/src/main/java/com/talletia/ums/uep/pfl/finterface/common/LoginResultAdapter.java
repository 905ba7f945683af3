/*
 * Builds a new LoginResult from an SmLoginResult by copying the user, session, role and error
 * values across one by one. Only the login date changes form, from epoch milliseconds to a
 * Calendar.
 */
package com.talletia.ums.uep.pfl.finterface.common;

import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;
import com.talletia.ums.uep.api.pfl.finterface.LoginResult;

import java.util.Calendar;

/**
 * <i>对SmLoginResult的适配器，用于将对象转换为LoginResult</i>
 */
public class LoginResultAdapter {

	/**
	 * 功能：将输入的ums的LoginResult适配为fi的调用接口
	 * @param smLoginResult 实际UEP-PFL-SessionFramework中的对象
	 * @return FI接口对象
	 */
	public static LoginResult convert2LoginResult(SmLoginResult smLoginResult) {
		// A null argument fails with NullPointerException at the first getter; nothing is checked
		// beforehand.
		LoginResult loginResult = new LoginResult();
		loginResult.setUserName(smLoginResult.getUserName());
		loginResult.setUserID(smLoginResult.getUserID());

		loginResult.setSessionID(smLoginResult.getSessionID());
		loginResult.setSessionCode(smLoginResult.getSessionCode());
		// Calendar.getInstance uses the default time zone and locale, so only the instant is
		// carried over, not any zone.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(smLoginResult.getLoginDate());
		loginResult.setLoginTime(calendar);
		loginResult.setRole(smLoginResult.getRole());
		loginResult.setRoleSet(smLoginResult.getRoleSet());
		loginResult.setErrID(smLoginResult.getErrID());
		loginResult.setErrDesc(smLoginResult.getErrDesc());
		loginResult.setAllErrID(smLoginResult.getAllErrID());
		loginResult.setAllErrDesc(smLoginResult.getAllErrDesc());
		loginResult.setAllErrResult(smLoginResult.getAllErrResult());
		loginResult.setSecLogId(smLoginResult.getSecLogId());

		return loginResult;
	}

}
