/*
 * Declares the read side of command parameter data, where each parameter is looked up either by
 * its number or by its name. Each lookup returns an array of values, either as IParaValue objects
 * or converted to byte, int, boolean, short or long. It also exposes complex values, iterators
 * over the values, string-keyed OMM parameters and a single build string with its own getter and
 * setter. Every method may throw CLISException.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;
import java.util.Iterator;

public interface ICmdDataReader extends Serializable {
    public static final String ATTRIBUTE_KEY_SESSION_ID = "SYS_SESSION";

    public IParaValue[] getIParaValueByNo(int no) throws CLISException;

    public IParaValue[] getIParaValueByName(String name) throws CLISException;

    public byte[] getByteByNo(int no) throws CLISException;

    public byte[] getByteByName(String parameterName) throws CLISException;

    public int[] getIntByNo(int no) throws CLISException;

    public int[] getIntByName(String name) throws CLISException;

    public boolean[] getBooleanByNo(int no) throws CLISException;

    public boolean[] getBooleanByName(String name) throws CLISException;

    public short[] getShortByNo(int no) throws CLISException;

    public short[] getShortByName(String name) throws CLISException;

    public long[] getLongByNo(int no) throws CLISException;

    public long[] getLongByName(String name) throws CLISException;

    public IComplexParaValue[] getIComplexParaValueByNo(int no) throws CLISException;

    public IComplexParaValue[] getIComplexParaValueByName(final String name) throws CLISException;

    /**
     * Unlike the int overload above, this overload takes the parameter number as a String.
     */
    public IComplexParaValue[] getIComplexParaValueByNo(final String no) throws CLISException;

    public Iterator getParaValueIteratorByNo(final int no) throws CLISException;

    public Iterator getParaValueIteratorByName(final String name) throws CLISException;

    public void setOmmPara(String paramName, String value) throws CLISException;

    public String getOmmPara(String paramName) throws CLISException;

    public String getBuildOmmPara() throws CLISException;

    public void setBuildOmmPara(String buildOmmPara) throws CLISException;
}
