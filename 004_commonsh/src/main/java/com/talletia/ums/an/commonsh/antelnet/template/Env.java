/*
 * Pairs TelnetParse's current line index with the commands collected since the last block
 * boundary.
 */
package com.talletia.ums.an.commonsh.antelnet.template;

import java.util.List;

/**
 *封装数据
 *
 */
class Env{
	public int idx;
	public List list;
	
	public Env(int idx ,List list){
		this.idx = idx;
		this.list = list;
	}
}
