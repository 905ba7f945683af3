/*
 * Product definition: a Definition that adds no members of its own.
 */
package com.talletia.ums.api.common.resource.ppu.entity;

public interface ProductDefinition extends Definition
{
}
