/*
 * Serializable pair of a CBR index and its BitMap CBRBindTS, kept through plain setters and
 * getters, which toString joins as index/bitmap.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

public class CesBindInfo implements Serializable
{

	private int CBRIndex = 0;
	/**
	 * Null until setBindTS runs, so toString prints null in its place.
	 */
	private BitMap CBRBindTS;

	public void setCBRIndex(int CBRIndex)
	{
		this.CBRIndex = CBRIndex;
	}

	public void setBindTS(BitMap CBRBindTS)
	{
		this.CBRBindTS = CBRBindTS;
	}

	public int getCBRIndex()
	{
		return CBRIndex;
	}

	public BitMap getBindTS()
	{
		return CBRBindTS;
	}

	/**   
	 * @see java.lang.Object#toString()   
	 */

	public String toString()
	{
		return "" + CBRIndex + "/" + CBRBindTS;
	}
}
