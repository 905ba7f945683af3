package com.talletia.ums.common.mml.wsf.clis.uitl;

import java.util.UUID;

/**
 * Gives unique keys, e.g. for the elements of the EhCache backed collections.
 */
public class UUIDGenerator
{
    /**
     * @param noDash true drops the dashes of the UUID text
     */
    public static String getNextUUID(boolean noDash)
    {
        String uuid = UUID.randomUUID().toString();
        // 36 characters with dashes, 32 without.
        return noDash ? uuid.replace("-", "") : uuid;
    }
}
