/*
 * Exposes one interface constant, a short equal to -1, to implementing types.
 */
package com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo;

public interface NotSupport {
    final short value = -1;
}
