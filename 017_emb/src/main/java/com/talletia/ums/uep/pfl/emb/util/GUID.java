package com.talletia.ums.uep.pfl.emb.util;

import java.util.UUID;

/**
 * Message sequence and session ids. An id is always 36 characters, the width of the sequence
 * field in the fixed 64-byte 3X message head.
 */
public final class GUID
{
    private GUID()
    {
    }

    public static String getGUID()
    {
        // UUID.toString gives 32 hex digits and four hyphens, 36 characters in all.
        return UUID.randomUUID().toString();
    }
}
