package com.talletia.ums.common.amf.api.adaptor;

import com.talletia.ums.api.usf.hmf.common.adaptor.IHmfSubAdaptor;

/**
 * A sub-adaptor that AMF creates for one OMM resource and scope (e.g. "mml"): the same life cycle
 * (create, start, stop, destroy) and request handling as an HMF sub-adaptor.
 */
public interface ISubAdaptor extends IHmfSubAdaptor {
}
