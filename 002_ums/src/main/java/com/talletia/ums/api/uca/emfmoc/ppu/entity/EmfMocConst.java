/*
 * Defines the managed-object class names IpNode, Network, Layer3Link and Layer3Group as shared
 * string constants.
 */
package com.talletia.ums.api.uca.emfmoc.ppu.entity;

public class EmfMocConst {
    public static final String MOC_IPNODE = "IpNode";
    public static final String MOC_NETWORK = "Network";
    public static final String MOC_LAYER3LINK = "Layer3Link";
    public static final String MOC_LARER3GROUP = "Layer3Group";
}
