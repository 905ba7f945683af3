package com.talletia.ums.uep.pfl.embmml.common;

/**
 * The bus's case-sensitive map under this part's CliHashMap.
 */
public class CaseSensitiveMap extends com.talletia.ums.uep.pfl.emb.util.CaseSensitiveMap implements CliHashMap
{
}
