/*
 * Node message that uses every NodeMsg accessor unchanged.
 */
package com.talletia.ums.api.common.resource.ppu.emb;

public class RelationMsg extends NodeMsg {
	private static final long serialVersionUID = 7380727603481655791L;

}
