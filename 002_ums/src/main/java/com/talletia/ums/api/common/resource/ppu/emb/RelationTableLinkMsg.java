package com.talletia.ums.api.common.resource.ppu.emb;

/**
 * <p>
 * 类名: RelationTableLinkMsg
 * 
 *  描述: 关系表连接EMB消息类
 * 
 */
public class RelationTableLinkMsg extends LinkMsg {
}
