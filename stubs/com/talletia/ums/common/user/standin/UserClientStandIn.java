/*
 * Stand-in for the client side of the product's user management (the UserPPUClientService of the
 * client, not in the tree), used by 008_mml's batch (WsfUtil.checkRightBatch asks whether users carry
 * extended attributes, such as the number of commands a batch may hold). The users of the sign-in
 * stand-in (StandInUsers) carry none, so no batch limit applies; USB-key and PLMN queries are not
 * available.
 */
package com.talletia.ums.common.user.standin;

import com.talletia.ums.api.common.user.ppu.entity.ExtendUserInfo;
import com.talletia.ums.api.common.user.ppu.entity.USBKeyInfo;
import com.talletia.ums.api.common.user.ppu.service.UserPPUClientService;

public class UserClientStandIn implements UserPPUClientService {

	public boolean isSupportExtendAttr() {
		return false;
	}

	public ExtendUserInfo getExendUserByName() {
		throw new UnsupportedOperationException("the stand-in users have no extended attributes");
	}

	public USBKeyInfo getUSBKeyInfo(String userName, String usbPWD) {
		throw new UnsupportedOperationException("getUSBKeyInfo is not available");
	}

	public int[] getUserPLMNByName() {
		throw new UnsupportedOperationException("getUserPLMNByName is not available");
	}

	public boolean isOperatorUser() {
		throw new UnsupportedOperationException("isOperatorUser is not available");
	}
}
