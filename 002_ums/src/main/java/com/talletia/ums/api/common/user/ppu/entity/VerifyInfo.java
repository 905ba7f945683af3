package com.talletia.ums.api.common.user.ppu.entity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * Carries a verification code together with the id of the request it answers.
 */
public interface VerifyInfo extends EMessageObject
{
    /**
     * Get the verification code
     *
     * @return the verification code
     */
    String getVerifyCode();

    /**
     * Get the request identity
     *
     * @return the request id
     */
    int getRequestid();
}
