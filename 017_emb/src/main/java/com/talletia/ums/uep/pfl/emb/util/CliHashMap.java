package com.talletia.ums.uep.pfl.emb.util;

import java.util.Set;

public abstract interface CliHashMap
{

    public abstract Object get(String paramString);


    public abstract Object put(String paramString, Object paramObject);


    public abstract boolean containsKey(String paramString);


    public abstract Object remove(String paramString);


    public abstract void clear();


    public abstract Set keySet();
}
