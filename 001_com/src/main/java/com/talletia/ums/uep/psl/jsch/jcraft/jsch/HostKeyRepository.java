package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

/**
 * Where the host keys of known SSH servers are kept and checked.
 */
public interface HostKeyRepository {
}
