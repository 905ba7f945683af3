package com.talletia.ums.api.common.resource.ppu.emb;

/**
 * <p>
 * 类名: RelationTableNodeMsg
 * 
 *  描述: 关系表节点EMB消息类
 * 
 */
public class RelationTableNodeMsg extends NodeMsg {
}
