package com.talletia.ums.uep.pfl.embmml.common;

/**
 * The bus's case-insensitive map (keys stored lower-cased) under this part's CliHashMap.
 */
public class CaseIgnoreMap extends com.talletia.ums.uep.pfl.emb.util.CaseIgnoreMap implements CliHashMap
{
}
