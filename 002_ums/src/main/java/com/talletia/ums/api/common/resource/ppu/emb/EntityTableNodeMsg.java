/*
 * Declares a NodeMsg subtype with no members beyond a serialization version.
 */
package com.talletia.ums.api.common.resource.ppu.emb;

public class EntityTableNodeMsg extends NodeMsg {

    private static final long serialVersionUID = -4680881765164377351L;

}
