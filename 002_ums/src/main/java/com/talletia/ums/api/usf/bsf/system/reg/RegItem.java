/*
 * Empty marker type; implementers like PortInfo thereby become EMessageObject instances.
 */
package com.talletia.ums.api.usf.bsf.system.reg;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public interface RegItem extends EMessageObject {
}
