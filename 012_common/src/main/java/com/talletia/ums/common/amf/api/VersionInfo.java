package com.talletia.ums.common.amf.api;

/**
 * Version of an OMM: the HMF VersionInfo ("product$main$patch$serverId$jndiPort") under the AMF
 * name.
 */
public class VersionInfo extends com.talletia.ums.api.usf.hmf.common.VersionInfo {

    private static final long serialVersionUID = -6170719005423860384L;

    /**
     * Parses as the HMF VersionInfo does; null for a null, empty or "$"-less string.
     */
    public static VersionInfo getInstanceByString(String s) {
        com.talletia.ums.api.usf.hmf.common.VersionInfo v = com.talletia.ums.api.usf.hmf.common.VersionInfo
                .getInstanceByString(s);
        if (v == null) {
            return null;
        }
        // Copies field by field because the HMF parser returns the parent type, which cannot be
        // cast to this subclass.
        VersionInfo vi = new VersionInfo();
        vi.setProduct(v.getProduct());
        vi.setMain(v.getMain());
        vi.setPatch(v.getPatch());
        vi.setServerId(v.getServerId());
        vi.setJndiPort(v.getJndiPort());
        return vi;
    }
}
