/*
 * Another SnmpLink subclass with no added members, only its own serialization version id.
 */
package com.talletia.ums.api.common.snmpnode.ppu.entity;

public class SnmpLayer3Link extends SnmpLink
{
    private static final long serialVersionUID = -5104784828979887495L;

}
