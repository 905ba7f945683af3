/*
 * Carries four link-up values, the interleave maximum rates and target SNR margins, as public int
 * fields that all start at 0.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import java.io.Serializable;

public class PortMngInfo4LinkUp implements Serializable
{
     
     public int downInterleaveMaxRate = 0;
     public int upInterleaveMaxRate = 0;
     public int downTargetSnrMgn = 0; // down SNR 保护增益
     public int upTargetSnrMgn = 0;   //UP  SNR 保护增益
     
     
      public PortMngInfo4LinkUp ()
      {
      }   

}
