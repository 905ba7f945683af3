/*
 * Serializable wrapper around a Vector of response lines, set at construction or replaced through
 * the setter; the reference passed in is kept as it is.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent;

import java.io.Serializable;
import java.util.Vector;

public class ZteTL1AgentResponseInfo
  implements Serializable
{
  private Vector responseLinesVec = null;

  public ZteTL1AgentResponseInfo(Vector responseLinesVec)
  {
    this.responseLinesVec = responseLinesVec;
  }

  public Vector getResponseLinesVec() {
    return this.responseLinesVec;
  }

  public void setResponseLinesVec(Vector responseLinesVec) {
    this.responseLinesVec = responseLinesVec;
  }
}
