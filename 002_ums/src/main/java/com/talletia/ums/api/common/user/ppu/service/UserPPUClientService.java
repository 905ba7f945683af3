package com.talletia.ums.api.common.user.ppu.service;

import com.talletia.ums.api.common.user.ppu.entity.ExtendUserInfo;
import com.talletia.ums.api.common.user.ppu.entity.USBKeyInfo;
import com.talletia.ums.uep.api.util.ErrorCodeException;

public interface UserPPUClientService
{
    /**
     * ROLE
     */
    String ROLE = "com.talletia.ums.api.common.user.ppu.service.UserPPUClientService";

    /**
     * Gets the USB key information
     *
     * @param userName
     *            user name
     * @param usbPWD
     *            USB key password
     * @return an USB key information class, including signature, pair of keys
     *         and certificate
     * @throws ErrorCodeException
     */
    USBKeyInfo getUSBKeyInfo(String userName, String usbPWD)
            throws ErrorCodeException;

    /**
     * get the user's PLMN
     *
     * @return an array of PLMN
     * @throws ErrorCodeException
     */
    int[] getUserPLMNByName() throws ErrorCodeException;

    /**
     * get the flag of the operator user or not
     *
     * @return flag of the operator user or not
     * @throws ErrorCodeException
     */
    boolean isOperatorUser() throws ErrorCodeException;

    /**
     * get the user information of the user matching the login name. In addition
     * to the normal user information, the extend user attributes can be got.
     *
     * @return an user information of the user matching the login name
     * @see ExtendUserInfo
     * @throws ErrorCodeException
     */
    ExtendUserInfo getExendUserByName() throws ErrorCodeException;

    /**
     * get the information of whether the user supports extend attributes.
     *
     * @return boolean the information of whether the user supports extend
     *         attributes. true means support, false means not
     * @throws ErrorCodeException
     */
    boolean isSupportExtendAttr() throws ErrorCodeException;
}
