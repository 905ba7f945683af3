/*
 * Subclass of SnmpLink adding no members beyond its own serialization version id.
 */
package com.talletia.ums.api.common.snmpnode.ppu.entity;

public class SnmpLayer2Link extends SnmpLink
{
    private static final long serialVersionUID = 5896795789036111228L;

}
