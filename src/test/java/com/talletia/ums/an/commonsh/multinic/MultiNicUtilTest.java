/*
 * Tests MultiNicUtil.getFTPServerIPOfNetWork against a local Snmpd that answers to community
 * public. The test writes an n3common-api SNMP parameter file into a deployed home and injects a
 * proxy SnmpNodeServerService that returns one SnmpNode for the IP key. The chosen address has to
 * be one of those getAllNICIpv4s lists, and the test is skipped when that list is empty. Snmpd and
 * the home are both closed by try-with-resources.
 */
package com.talletia.ums.an.commonsh.multinic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.an.commonsh.DeployedHome;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.api.common.snmpnode.ppu.service.SnmpNodeServerService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.protocol.snmp.Snmpd;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Assume;
import org.junit.Test;

/**
 * Multi-NIC address choice: the element (Debian's snmpd on a loopback port) is probed by SNMP from
 * each local IPv4 address, and one that gets an answer is returned.
 */
public class MultiNicUtilTest
{
    @Test
    public void returnsLocalAddressThatReachesElement() throws Exception
    {
        // The agent grants read-only access to community public, the community the node below
        // uses.
        try (Snmpd snmpd = new Snmpd("rocommunity public\n"); DeployedHome home = new DeployedHome())
        {
            try (FileWriter w = new FileWriter(new File(home.newPar("n3common-api"), "n3common-api-snmp-param.xml")))
            {
                // One NE_IP entry for the loopback address with 1 retry and timeout 2, written
                // into the n3common-api PAR of the deployed home.
                w.write("<n3common-api-snmp-param>\n"
                        + "  <ems-localip-nat required=\"false\"/>\n"
                        + "  <mutil-ip-conf required=\"true\"/>\n"
                        + "  <snmp_parameter>\n"
                        + "    <NE_IP ip=\"127.0.0.1\" retries=\"1\" timeout=\"2\"/>\n"
                        + "  </snmp_parameter>\n"
                        + "</n3common-api-snmp-param>\n");
            }
            final SnmpNode node = new SnmpNode();
            node.setIpAddress("127.0.0.1");
            // The node carries the agent's actual port, so probes reach this Snmpd rather than the
            // standard SNMP port.
            node.setSnmpPort(snmpd.port);
            node.setSnmpVersion("v2c");
            node.setSnmpCommunity("public");
            // the platform's node service, as the server hands it in: the node of this address
            ServiceAccess.injectServiceBinding(SnmpNodeServerService.ROLE, SnmpNodeServerService.class,
                    Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {SnmpNodeServerService.class},
                            new InvocationHandler()
                            {
                                public Object invoke(Object proxy, Method m, Object[] args)
                                {
                                    // Only getObjByKey("IP", loopback) with two arguments returns
                                    // the node; every other call and key gets null.
                                    return m.getName().equals("getObjByKey") && args.length == 2
                                            && "IP".equals(args[0]) && "127.0.0.1".equals(args[1]) ? node : null;
                                }
                            }));

            String[] localIps = MultiNicUtil.getAllNICIpv4s();
            // With an empty list the test is skipped rather than failed, since no local address
            // could be chosen.
            Assume.assumeTrue("this machine has no IPv4 address but loopback", localIps.length > 0);
            String ip = MultiNicUtil.getFTPServerIPOfNetWork("127.0.0.1");

            assertNotNull(ip);
            // The returned address must be one of the machine's own IPv4 addresses.
            assertTrue(ip, Arrays.asList(localIps).contains(ip));
        }
    }
}
