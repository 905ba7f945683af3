/*
 * Parses MML command text into command metadata and parameter values and stores both on the
 * operation object it is given. The public entry points set the shared moi field and take a
 * session id, network-element type id and mode type id either from the operation or as arguments.
 * Report entry points also strip a fixed-length prefix from the text. All routes end in the
 * nine-argument parse, which preprocesses the text, resolves CmdInfo, logs the command, then
 * parses, checks and writes back the parameters.
 */
package com.talletia.ums.common.mml.osf.clis.rmon;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdDataOperate;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;

import java.util.List;

/**
 * Singleton parser whose moi field carries the MOI from the public entry points into the shared
 * parse; the methods that set or read moi are serialized on the instance.
 */
public class RmonMMLAnalyser {

  private String moi = null;
  private static RmonMMLAnalyser rmonAnalyser = null;

  private RmonMMLAnalyser() {
  }

  /**
   * Creates the single instance on the first call; the constructor is private, so this is the only
   * way to obtain one.
   */
  public static RmonMMLAnalyser getInstance() {
    if (rmonAnalyser == null) {
      rmonAnalyser = new RmonMMLAnalyser();
    }
    return rmonAnalyser;
  }

  /**
   * Same as parse(ICmdWriteRequest, String) except that isCheck is true; both treat the data as
   * input and take their ids from the request's current command session.
   */
  public synchronized void parseCheckVersion(ICmdWriteRequest operData, String mml) throws
      CLISException {
    moi = operData.getOmmMoi();
    long netypeid = operData.getCmdSession().getCurNetypeId();
    long modetypeid = operData.getCmdSession().getCurModeTypeID();
    long sessionId = operData.getSessionId();
    parse(operData, sessionId, netypeid, modetypeid, mml, true, true, false);
  }

  public synchronized void parse(ICmdWriteRequest operData, String mml) throws
      CLISException {
    moi = operData.getOmmMoi();
    long netypeid = operData.getCmdSession().getCurNetypeId();
    long modetypeid = operData.getCmdSession().getCurModeTypeID();
    long sessionId = operData.getSessionId();
    parse(operData, sessionId, netypeid, modetypeid, mml, false, true, false);
  }
  
  public void parse(ICmdDataOperate operData, long sessionId, long netypeid, String mml, boolean isCheck
          , boolean isinput, boolean isHistory) throws CLISException{   
    parse(operData, sessionId, netypeid, mml, isCheck, isinput, isHistory, false);
  }
  
  public void parse(ICmdDataOperate operData, long sessionId, long netypeid, long modetypeid, String mml, boolean isCheck
          , boolean isinput, boolean isHistory) throws CLISException{
    parse(operData, sessionId, netypeid, modetypeid, mml, isCheck, isinput, isHistory, false);
  }
  
  /**
   * For a response, the session id comes from the command session rather than the operation, and
   * isinput is false.
   */
  public synchronized void parse(ICmdResponse operData, String mml) throws
      CLISException {
    moi = operData.getOmmMoi();
    long sessionId = operData.getCmdSession().getSessionId();
    long netypeid = operData.getCmdSession().getCurNetypeId();
    long modetypeid = operData.getCmdSession().getCurModeTypeID();
    parse(operData, sessionId, netypeid, modetypeid, mml, false, false, false);
  }

  /**
   * Response report text loses its first 8 characters before parsing, and text shorter than 8
   * throws StringIndexOutOfBoundsException. With no mode type id given, this call chain ends up
   * passing Long.MIN_VALUE.
   */
  public synchronized void parseRpt(String moiValue, long sessionId, long netypeid, ICmdResponse operData, String mml) throws
      CLISException {
    moi = moiValue;
    parse(operData, sessionId, netypeid, mml.substring(8), false, false, false);
  }

  /**
   * Write-request reports drop a 4-character prefix instead of 8 and are parsed as input.
   */
  public synchronized void parseRpt(String moiValue, long sessionId, long netypeid, ICmdWriteRequest operData, String mml) throws
      CLISException {
    this.moi = moiValue;
    parse(operData, sessionId, netypeid, mml.substring(4), false, true, false);
  }

  /**
   * mml[0] fills the before-operation data and mml[1] the after-operation data. Each is parsed
   * only when non-null, with isExtBC true, and the array needs at least two elements.
   */
  public synchronized void parseRpt(String moiValue, long sessionId, long netypeid, ICmdBroadCast operData, String[] mml) throws
      CLISException {
    this.moi = moiValue;
    if (mml[0] != null) {
      parse(operData.getBeforeOperData(), sessionId, netypeid, mml[0].substring(8), false, false, false, true);
    }
    if (mml[1] != null) {
      parse(operData.getAfterOperData(), sessionId, netypeid, mml[1].substring(8), false, false, false, true);
    }
  }

  public synchronized void parseRpt(String moiValue, long sessionId, long netypeid, long modetypeid, ICmdResponse operData,
                       String mml) throws CLISException {
    this.moi = moiValue;
    parse(operData, sessionId, netypeid, modetypeid, mml.substring(8), false, false, false);
  }

  public synchronized void parseRpt(String moiValue, long sessionId, long netypeid, long modetypeid, ICmdWriteRequest operData,
                       String mml) throws CLISException {
    this.moi = moiValue;
    parse(operData, sessionId, netypeid, modetypeid, mml.substring(4), false, true, false);
  }

  /**
   * Passes -1 as the session id and parses the text whole, with no prefix removed.
   */
  public synchronized void parseNoSession(String moiValue, long netypeid, ICmdWriteRequest operData, String mml) throws CLISException {
    this.moi = moiValue;
    parse(operData, -1, netypeid, mml, false, true, false);
  }

  public synchronized void parseRpt(String moiValue, long sessionId, long netypeid, long modetypeid, ICmdBroadCast operData,
                        String[] mml) throws CLISException {
    this.moi = moiValue;
    if (mml[0] != null) {
      parse(operData.getBeforeOperData(), sessionId, netypeid, modetypeid, mml[0].substring(8), false, false, false, true);
    }
    if (mml[1] != null) {
      parse(operData.getAfterOperData(), sessionId, netypeid, modetypeid, mml[1].substring(8), false, false, false, true);
    }
  }

  /**
   * Passes Long.MIN_VALUE as the mode type id. This and the other unsynchronized overloads do not
   * set moi, and moi is never cleared, so they parse with whatever value the last synchronized
   * entry point left.
   */
  public void parse(ICmdDataOperate operData, long sessionId, long netypeid, String mml, boolean isCheck
          , boolean isinput, boolean isHistory, boolean isExtBC) throws CLISException {
    parse(operData, sessionId, netypeid, Long.MIN_VALUE, mml, isCheck, isinput, isHistory, isExtBC);
  }

  /**
   * When the moi field is set, it takes precedence over the MOI already on operData; afterwards,
   * operData's MOI is replaced by the one CmdInfo reports.
   */
  public synchronized void parse(ICmdDataOperate operData, long sessionId, long netypeid, long modetypeid, String mml, boolean isCheck
          , boolean isinput, boolean isHistory, boolean isExtBC) throws CLISException {

    RmonTempParser tpu = new RmonTempParser();
    // 进行一些预处理
    mml = tpu.preDealMml(mml);
    CmdInfo cmdInfo = tpu.getCmdInfo(mml, operData, netypeid, modetypeid);
    if (moi != null && cmdInfo != null) {
      cmdInfo.setMoi(moi);
    }
    else if (operData.getOmmMoi() != null) {
      cmdInfo.setMoi(operData.getOmmMoi());
    }
    if (cmdInfo != null) {
      operData.setOmmMoi(cmdInfo.getAmoMoi());
    }
    operData.setCmdInfo(cmdInfo);
    // The parameter string comes from the preprocessed text. It is logged to the session together
    // with the command number and MOI, then split into parameter items.
    String mmlStr = tpu.getCmdParaStr(mml);
    String ss = "CMDNO: [" + cmdInfo.getCmdGeneralInfo().getCmdno() + "] MOI: [" + moi + "] \nPARAMETER STRING: " +
        mmlStr;
    RmonUtils.informMML(ss, sessionId);
    List piList = tpu.parse(sessionId, mmlStr);
    // checkParseResult runs on the parsed list before setValue writes it into operData. If it
    // throws, operData keeps the CmdInfo set above but receives no values.
    tpu.checkParseResult(piList, cmdInfo, sessionId, netypeid, isinput, isExtBC);
    tpu.setValue(operData, piList, isHistory, sessionId);
  }
}
