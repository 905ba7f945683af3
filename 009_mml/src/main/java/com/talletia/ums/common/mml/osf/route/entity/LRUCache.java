/*
 * A map that evicts its eldest entry once an insertion takes its size past 1000, logging the cache
 * name and the evicted key. Because it is built with the capacity-only constructor, it keeps
 * insertion order, so the eldest entry is the earliest inserted key still present.
 */
package com.talletia.ums.common.mml.osf.route.entity;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.LinkedHashMap;
import java.util.Map;

public class LRUCache extends LinkedHashMap {
private static DebugPrn  dMsg = new DebugPrn(LRUCache.class.getName());
	private final static int MAX_ENTRIES = 1000;
	
	private String name = null;
			
	public LRUCache(String name){
		super(MAX_ENTRIES);
		this.name = name;		
	}
	
	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) { 
		
		boolean isRemove = size() > MAX_ENTRIES;
		if(isRemove){
			dMsg.info("Meet LRU remove strategy, remove " + name + " cache id : " + eldest.getKey());
		}
		
		return isRemove;
	 } 

}
