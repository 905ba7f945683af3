/*
 * Declares the reply to a command, which builds on the parameter operations inherited from
 * ICmdDataOperate. It holds a numeric result code with error detail text, a continue-run flag,
 * per-parameter visibility, attributes, an async-end flag and a sequence number. It exposes
 * network-element context: NE info, the current and session NE, runtime ManagedElementInfo, AMO
 * name and mode type id. It also gives access to nested responses by key or as a map, an extended
 * broadcast, and the acknowledgement rendered as MML. The appendIParaValue overloads return an int
 * and take an extra subpos in the longer form.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;
import java.util.Map;

public interface ICmdResponse extends ICmdDataOperate, Serializable {
    /**
     * Constants for the long value read by getResultCode and written by setResultCode: SUCCESS is
     * 0 and DANGERCIRFORM is -1.
     */
    public static final long SUCCESS = 0;
    public static final long DANGERCIRFORM = -1;

    public String getOmmMoi();

    public int getCmdno();

    public ICmdSession getCmdSession() throws CLISException;

    public int getRandomkey();

    public long getResultCode();

    public void setResultCode(long resultCode);

    public String getErrorDetailInfo();

    public void setErrorDetailInfo(String errorDetailInfo);

    public void setContinueRun(boolean isContinue);

    public boolean isContinueRun();

    /**
     * get ACKMML
     * 
     * @return String
     * @throws CLISException
     */
    public String getAckMML() throws CLISException;

    /**
     * get ACKMMLForEnum
     * 
     * @return String
     * @throws CLISException
     */
    public String getAckMMLForEnum() throws CLISException;

    public Serializable getAttribute(Serializable key);

    public void setAttribute(Serializable key, Serializable value);

    /**
     * append value to iparavalue group
     * 
     * @param nParam
     *            IParaDef
     * @param nIndex
     *            byte[]
     * @throws CLISException
     */
    public int appendIParaValue(final IParaDef nParam, final byte[] nIndex, boolean isMarked, int subIndex)
            throws CLISException;

    /**
     * append value to iparavalue group
     * 
     * @param nParam
     *            IParaDef
     * @param nIndex
     *            byte[]
     * @throws CLISException
     */
    public int appendIParaValue(final IParaDef nParam, final byte[] nIndex, boolean isMarked, int subIndex, int subpos)
            throws CLISException;

    /**
     * @param parameterNO
     *            String
     * @param value
     *            Map
     */
    public void appendMap(String parameterNO, final Map value) throws CLISException;

    public void processReport(String value);

    /**
     * Visibility is addressed by parameter name here and by number in the next overload, following
     * the same name/number pairing used throughout the data interfaces.
     */
    public void setParaVisible(final String paraName, boolean visible) throws CLISException;

    public void setParaVisible(final int no, boolean visible) throws CLISException;

    /**
     * Reads back the flag written by setParaVisible, by number here and by name in the next
     * method.
     */
    public boolean isParaVisible(final int no) throws CLISException;

    public boolean isParaVisible(final String paraName) throws CLISException;

    public ICmdResponse getICmdResponse(final String key);

    public IComplexParaValue[] getNeInfo() throws CLISException;

    public int getCurNe() throws CLISException;

    public int getSessionNe() throws CLISException;

    public String getAmoName() throws CLISException;

    public ManagedElementInfo getRuntimeNeInfo() throws CLISException;

    public Map getNewNeInfos() throws CLISException;

    public Map getSubResponses() throws CLISException;

    public ICmdBroadCast getExtBroadCast();

    public long getCurModeTYpeid() throws CLISException;

    public CmdInfo getCmdInfo() throws CLISException;

    /**
     * isAsyncEnd
     * 
     * @return boolean
     */
    public boolean getIsAsyncEnd();

    /**
     * setIsAsyncEnd
     * 
     * @param fs
     *            boolean
     */
    public void setIsAsyncEnd(boolean fs);

    public long getSequence();

    /**
     * Paired with getSequence; the value is a plain long with no range enforced by this
     * declaration.
     */
    public void setSequence(final long value);
}
