package com.talletia.ums.n3common.api.maplink.common;

public class LinkEmbCode {
    /**
     * TO_N3_CODE is the message code that MapLinkEmbHandler puts on every reply.
     */
    public static int FROM_N3_CODE=2123132;
    public static int TO_N3_CODE=2123131;
}
