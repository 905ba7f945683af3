package com.talletia.ums.n3common.api.maplink.msg.data.emb;

/**
 * IMapLink命令码
 */
public class EmbMessageCode
{
}
