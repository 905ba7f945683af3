/*
 * Holds a pair of horizontal and vertical zoom ratios; -1 in both marks them as cleared. Two
 * instances are equal only when both ratios match exactly.
 */
package com.talletia.ums.api.common.topo.ppu.entity;

public class ZoomPara {

  private float xRatio = -1f,yRatio = -1f;

  public ZoomPara(float xratio, float yratio) {
      this.xRatio = xratio;
      this.yRatio = yratio;
  }

  public void setXRatio(float xratio) {
      this.xRatio = xratio;
  }
  public void setYRatio(float yratio) {
      this.yRatio = yratio;
  }
  public float getXRatio() {
      return this.xRatio ;
  }
  public float getYRatio() {
      return this.yRatio ;
  }

  public void clearRatio() {
      this.xRatio = -1f ;
      this.yRatio = -1f ;
  }

  @Override
  public boolean equals(Object obj) {
      if (obj instanceof ZoomPara) {
          ZoomPara parameter = (ZoomPara)obj;
          // Both floats must match exactly, so (2.0, 1.5) equals (2.0, 1.5) but not (2.0, 1.25).
          if (parameter.getXRatio() == xRatio && parameter.getYRatio() == yRatio) {
              return true;
          }

          return false;
      }
      else {
          return false;
      }
  }
}
