/*
 * Serializable holder for one request, carrying the command code, target id, access-id Vector,
 * correlation tag, an array of payload Vectors, user, session, acknowledge flag and handler class
 * name. The constructors fill the identifying fields. Verb, modifier, ackFlag and
 * cmdHandlerClassName are set only through setters, so otherwise they keep their null or false
 * defaults.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent;

import java.io.Serializable;
import java.util.Vector;

public class ZteTL1AgentRequestInfo
  implements Serializable
{
  private String verb = null;

  private String modifier = null;

  private String commandCode = null;

  private String targetId = null;

  /**
   * Held as a Vector, so an access id may carry several entries; the setter stores the reference
   * passed in as it is.
   */
  private Vector accessId = null;

  private String correlationTag = null;
  /**
   * Each array element is one payload block held as a Vector. Both getMessagePayload and
   * getMessagePayloadBlock, and their setters, read and write this same field.
   */
  private Vector[] messagePayloadBlock = null;
  private String userName = null;
  private boolean ackFlag = false;
  private String sessionId = null;
  private String cmdHandlerClassName = null;

  public ZteTL1AgentRequestInfo()
  {
  }

  /**
   * Short form: userName and sessionId stay null, and the correlation tag is passed under the
   * parameter name tag.
   */
  public ZteTL1AgentRequestInfo(String commandCode, String targetId, Vector accessId, String tag, Vector[] messagePayloadBlock)
  {
    this.commandCode = commandCode;
    this.targetId = targetId;
    this.accessId = accessId;
    this.correlationTag = tag;
    this.messagePayloadBlock = messagePayloadBlock;
  }

  /**
   * Full form: the same fields as the short constructor, plus userName and sessionId.
   */
  public ZteTL1AgentRequestInfo(String commandCode, String targetId, Vector accessId, String correlationTag, Vector[] messagePayloadBlock, String userName, String sessionId)
  {
    this.commandCode = commandCode;
    this.targetId = targetId;
    this.accessId = accessId;
    this.correlationTag = correlationTag;
    this.messagePayloadBlock = messagePayloadBlock;
    this.userName = userName;
    this.sessionId = sessionId;
  }

  public String getVerb() {
    return this.verb;
  }

  public void setVerb(String verb) {
    this.verb = verb;
  }

  public String getModifier() {
    return this.modifier;
  }

  public void setModifier(String modifier) {
    this.modifier = modifier;
  }

  public String getCommandCode() {
    return this.commandCode;
  }

  public void setCommandCode(String commandCode) {
    this.commandCode = commandCode;
  }

  public String getTargetId() {
    return this.targetId;
  }

  public void setTargetId(String targetId) {
    this.targetId = targetId;
  }

  public Vector getAccessId() {
    return this.accessId;
  }

  public void setAccessId(Vector accessId) {
    this.accessId = accessId;
  }

  public String getCorrelationTag() {
    return this.correlationTag;
  }

  public void setCorrelationTag(String correlationTag) {
    this.correlationTag = correlationTag;
  }

  /**
   * Returns the array reference itself, so changes made to its Vectors are seen by every holder of
   * this object.
   */
  public Vector[] getMessagePayload() {
    return this.messagePayloadBlock;
  }

  public void setMessagePayload(Vector[] messagePayloadBlock) {
    this.messagePayloadBlock = messagePayloadBlock;
  }

  public String getUserName() {
    return this.userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public boolean isAckFlag() {
    return this.ackFlag;
  }

  public void setAckFlag(boolean ackFlag) {
    this.ackFlag = ackFlag;
  }

  public Vector[] getMessagePayloadBlock() {
    return this.messagePayloadBlock;
  }

  public void setMessagePayloadBlock(Vector[] messagePayloadBlock) {
    this.messagePayloadBlock = messagePayloadBlock;
  }

  public String getSessionId() {
    return this.sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getCmdHandlerClassName() {
    return this.cmdHandlerClassName;
  }

  public void setCmdHandlerClassName(String cmdHandlerClassName) {
    this.cmdHandlerClassName = cmdHandlerClassName;
  }
}
