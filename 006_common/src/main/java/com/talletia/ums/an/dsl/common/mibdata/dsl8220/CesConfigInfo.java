/*
 * Serializable carrier for one set of CES settings on a CBR index: a BitMap, a CBR VPI/VCI, an
 * ATM-side index with its VPI/VCI, line direction, local address, cell-loss period, partial fill,
 * max buffer size, CdvRxT, Cas, connection and AAL type, admin status, PVC binding, and a TSMap
 * string with its CBR line. Each field is written and read only through its own setter and getter,
 * which store or return the value unchanged with no checks. No method reads one field to derive
 * another, so calls may come in any order.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

public class CesConfigInfo implements Serializable
{

	private int CBRIndex = 0;
	/**
	 * Stays null until setBindTS is called; the setter keeps the caller's BitMap reference and
	 * getBindTS hands back that same object, so changes made through either side are shared.
	 */
	private BitMap CBRBindTS;
	/**
	 * Read and written through getCBRServer and setCBRServer, whose names differ from this
	 * field's.
	 */
	private int CBRServerce = 0;
	private int zxDSLCESCbrVpi = 0;
	private int zxDSLCESCbrVci = 0;
	private int AtmfCESAtmIndex = 0;
	private int AtmfCESAtmVpi = 0;
	private int AtmfCESAtmVci = 0;
	private int zxDSLCesLineDirection = 0;
	private String AtmfCESLocalAddr = "0.0.0.0";
	private int AtmfCESCellLossIntegrationPeriod = 0;
	private int AtmfCESPartialFill = 0;
	private int AtmfCESBufMaxSize = 0;
	private int AtmfCESCdvRxT = 0;
	private int AtmfCESCas = 0;
	private int AtmfCESConnType = 0;
	private int zxDSLCesAALType = 0;
	private int AtmCESAdminStatus = 0;
	private int zxDSLCESPvcBinding = 0;
	/**
	 * Null until set; no code here relates this string to the CBRBindTS BitMap.
	 */
	private String zxDslCesConfTSMapBitmap;
	/**
	 * No initializer, so it starts at 0 like the explicitly zeroed fields.
	 */
	private int zxDslCesConfCbrLine;

	public void setCBRIndex(int CBRIndex)
	{
		this.CBRIndex = CBRIndex;
	}

	public void setBindTS(BitMap CBRBindTS)
	{
		this.CBRBindTS = CBRBindTS;
	}

	/**
	 * The CES VPI/VCI, line-direction, AAL-type and PVC-binding accessors drop the zxDSL prefix of
	 * their field names.
	 */
	public void setCESCbrVpi(int zxDSLCESCbrVpi)
	{
		this.zxDSLCESCbrVpi = zxDSLCESCbrVpi;
	}

	public void setCESCbrVci(int zxDSLCESCbrVci)
	{
		this.zxDSLCESCbrVci = zxDSLCESCbrVci;
	}

	public void setAtmfCESAtmIndex(int AtmfCESAtmIndex)
	{
		this.AtmfCESAtmIndex = AtmfCESAtmIndex;
	}

	public void setAtmfCESAtmVpi(int AtmfCESAtmVpi)
	{
		this.AtmfCESAtmVpi = AtmfCESAtmVpi;
	}

	public void setAtmfCESAtmVci(int AtmfCESAtmVci)
	{
		this.AtmfCESAtmVci = AtmfCESAtmVci;
	}

	public void setCesLineDirection(int zxDSLCesLineDirection)
	{
		this.zxDSLCesLineDirection = zxDSLCesLineDirection;
	}

	public void setAtmfCESLocalAddr(String AtmfCESLocalAddr)
	{
		this.AtmfCESLocalAddr = AtmfCESLocalAddr;
	}

	public void setAtmfCESCellLossIntegrationPeriod(int AtmfCESCellLossIntegrationPeriod)
	{
		this.AtmfCESCellLossIntegrationPeriod = AtmfCESCellLossIntegrationPeriod;
	}

	public void setAtmfCESPartialFill(int AtmfCESPartialFill)
	{
		this.AtmfCESPartialFill = AtmfCESPartialFill;
	}

	public void setAtmfCESBufMaxSize(int AtmfCESBufMaxSize)
	{
		this.AtmfCESBufMaxSize = AtmfCESBufMaxSize;
	}

	public void setAtmfCESCdvRxT(int AtmfCESCdvRxT)
	{
		this.AtmfCESCdvRxT = AtmfCESCdvRxT;
	}

	public void setAtmfCESCas(int AtmfCESCas)
	{
		this.AtmfCESCas = AtmfCESCas;
	}

	public void setAtmfCESConnType(int AtmfCESConnType)
	{
		this.AtmfCESConnType = AtmfCESConnType;
	}

	public void setCesAALType(int zxDSLCesAALType)
	{
		this.zxDSLCesAALType = zxDSLCesAALType;
	}

	public void setAtmCESAdminStatus(int AtmCESAdminStatus)
	{
		this.AtmCESAdminStatus = AtmCESAdminStatus;
	}

	public void setCESPvcBinding(int zxDSLCESPvcBinding)
	{
		this.zxDSLCESPvcBinding = zxDSLCESPvcBinding;
	}

	public int getCBRIndex()
	{
		return CBRIndex;
	}

	public BitMap getBindTS()
	{
		return CBRBindTS;
	}

	public int getCBRServer()
	{
		return CBRServerce;
	}

	public int getCESCbrVpi()
	{
		return zxDSLCESCbrVpi;
	}

	public int getCESCbrVci()
	{
		return zxDSLCESCbrVci;
	}

	public int getAtmfCESAtmIndex()
	{
		return AtmfCESAtmIndex;
	}

	public int getAtmfCESAtmVpi()
	{
		return AtmfCESAtmVpi;
	}

	public int getAtmfCESAtmVci()
	{
		return AtmfCESAtmVci;
	}

	public int getCesLineDirection()
	{
		return zxDSLCesLineDirection;
	}

	public String getAtmfCESLocalAddr()
	{
		return AtmfCESLocalAddr;
	}

	public int getAtmfCESCellLossIntegrationPeriod()
	{
		return AtmfCESCellLossIntegrationPeriod;
	}

	public int getAtmfCESPartialFill()
	{
		return AtmfCESPartialFill;
	}

	public int getAtmfCESBufMaxSize()
	{
		return AtmfCESBufMaxSize;
	}

	public int getAtmfCESCdvRxT()
	{
		return AtmfCESCdvRxT;
	}

	public int getAtmfCESCas()
	{
		return AtmfCESCas;
	}

	public int getAtmfCESConnType()
	{
		return AtmfCESConnType;
	}

	public int getCesAALType()
	{
		return zxDSLCesAALType;
	}

	public int getAtmCESAdminStatus()
	{
		return AtmCESAdminStatus;
	}

	public int getCESPvcBinding()
	{
		return zxDSLCESPvcBinding;
	}

	public void setCBRServer(int CBRServer)
	{
		this.CBRServerce = CBRServer;

	}

	/**   
	 * @see java.lang.Object#toString()   
	 */

	public String toString()
	{
		// Only three fields are printed; for example index 3, no bitmap set and server 1 give
		// 3/null/1.
		return "" + CBRIndex + "/" + CBRBindTS + "/" + CBRServerce;
	}

	public String getZxDslCesConfTSMapBitmap()
	{
		return zxDslCesConfTSMapBitmap;
	}

	public void setZxDslCesConfTSMapBitmap(String zxDslCesConfTSMapBitmap)
	{
		this.zxDslCesConfTSMapBitmap = zxDslCesConfTSMapBitmap;
	}

	public int getZxDslCesConfCbrLine()
	{
		return zxDslCesConfCbrLine;
	}

	public void setZxDslCesConfCbrLine(int zxDslCesConfCbrLine)
	{
		this.zxDslCesConfCbrLine = zxDslCesConfCbrLine;
	}
}
