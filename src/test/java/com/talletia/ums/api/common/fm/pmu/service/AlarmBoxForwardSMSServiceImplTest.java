/*
 * Checks that send builds one bus message carrying a SendAlarmBoxSMSMsg, posts it with syncRequest
 * to the uca-fm collector, and leaves the alarm box name null in the two-argument form. The EMB
 * and environment services are swapped for reflection proxies in bindBusAndEnvironment, which
 * record each request and can be told to throw. unbind puts the earlier bindings back, so other
 * tests see the registry as it was.
 */
package com.talletia.ums.api.common.fm.pmu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.fm.pmu.entity.emb.SendAlarmBoxSMSMsg;
import com.talletia.ums.api.common.fm.ppu.FmUtil;
import com.talletia.ums.api.common.fm.ppu.entity.FMException;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The alarm box SMS service sends its request as a synchronous EMB message to the collector
 * (uca/uca-fm/osf), and turns a bus failure into an FMException with the bus's error code.
 */
public class AlarmBoxForwardSMSServiceImplTest {

    /**
     * Service bindings that were in place before the test, keyed by role, so unbind can restore
     * them.
     */
    private final Map<String, ServiceAccess.ServiceItem> saved = new HashMap<String, ServiceAccess.ServiceItem>();

    /**
     * Every message passed to syncRequest, in order, including ones whose request then failed.
     */
    private final List<EMessage> sent = new ArrayList<EMessage>();

    /**
     * When non-null, each syncRequest records its message and then throws this exception.
     */
    private EMBException failure = null;

    @Before
    public void bindBusAndEnvironment() {
        // get returns null when nothing was bound for the role; unbind then removes the test
        // binding instead of restoring one.
        saved.put(EMBService.ROLE, ServiceAccess.serviceMap.get(EMBService.ROLE));
        saved.put(SystemEnvService.ROLE, ServiceAccess.serviceMap.get(SystemEnvService.ROLE));
        // The bus proxy answers only newEMessage and syncRequest; any other bus call throws, which
        // fails the test.
        FrameServiceAccess.injectServiceBinding(EMBService.ROLE, EMBService.class, Proxy.newProxyInstance(
                EMBService.class.getClassLoader(), new Class[] { EMBService.class }, (p, m, a) -> {
                    if (m.getName().equals("newEMessage")) {
                        return message(((Integer) a[0]).intValue(), (Path) a[1]);
                    }
                    if (m.getName().equals("syncRequest")) {
                        // Recording happens before the throw, so the failed second request is
                        // still available as sent.get(1).
                        sent.add((EMessage) a[0]);
                        if (failure != null) {
                            throw failure;
                        }
                        // The request itself is returned as the reply.
                        return a[0];
                    }
                    throw new UnsupportedOperationException(m.getName());
                }));
        // Every getter builds a path from "ums", "main" and its three string arguments; for uca,
        // uca-fm, osf the test expects it to print as ums/main/uca/uca-fm/osf.
        FrameServiceAccess.injectServiceBinding(SystemEnvService.ROLE, SystemEnvService.class, Proxy.newProxyInstance(
                SystemEnvService.class.getClassLoader(), new Class[] { SystemEnvService.class },
                (p, m, a) -> new Path("ums", "main", (String) a[0], (String) a[1], (String) a[2])));
    }

    @After
    public void unbind() {
        for (Map.Entry<String, ServiceAccess.ServiceItem> e : saved.entrySet()) {
            // A role that had no binding before the test is removed rather than set to null.
            if (e.getValue() == null) {
                ServiceAccess.serviceMap.remove(e.getKey());
            } else {
                ServiceAccess.serviceMap.put(e.getKey(), e.getValue());
            }
        }
    }

    /** A message as the bus makes it: code, paths and objects (the bus's own class needs a running bus). */
    static EMessage message(int code, Path destination) {
        List<Object> objects = new ArrayList<Object>();
        // A one-element array lets the lambda replace the destination when setDestinationPath is
        // called.
        Path[] dest = { destination };
        return (EMessage) Proxy.newProxyInstance(EMessage.class.getClassLoader(), new Class[] { EMessage.class },
                (p, m, a) -> {
                    switch (m.getName()) {
                    case "getMessageCode":
                        return code;
                    case "addMessageObject":
                        objects.add(a[0]);
                        return null;
                    case "getAllMessageObject":
                        return objects;
                    case "getDestinationPath":
                        return dest[0];
                    case "setDestinationPath":
                        dest[0] = (Path) a[0];
                        return null;
                    case "setSourcePath":
                        // The source path is accepted and ignored; no assertion reads it.
                        return null;
                    default:
                        throw new UnsupportedOperationException(m.getName());
                    }
                });
    }

    @Test
    public void smsRequestGoesToTheCollectorAsASyncEmbMessage() throws Exception {
        new AlarmBoxForwardSMSServiceImpl().send("link down", "13800000000", "box1");

        assertEquals(1, sent.size());
        EMessage request = sent.get(0);
        assertEquals(FmUtil.RPT_API_ALARMBOX_SMS, request.getMessageCode());
        assertEquals("ums/main/uca/uca-fm/osf", request.getDestinationPath().toString());
        SendAlarmBoxSMSMsg body = (SendAlarmBoxSMSMsg) request.getAllMessageObject().get(0);
        assertEquals("link down", body.getContent());
        assertEquals("13800000000", body.getAddress());
        assertEquals("box1", body.getAlarmBoxName());

        // From here on every syncRequest throws, and the FMException must carry the same error
        // code.
        failure = new EMBException(1014027, "no route");
        try {
            new AlarmBoxForwardSMSServiceImpl().send("link up", "13800000000");
            fail("a failed request must be reported");
        } catch (FMException e) {
            assertEquals(1014027, e.getErrorCode());
        }
        // The failed two-argument send was still recorded, and its message has no alarm box name.
        assertNull(((SendAlarmBoxSMSMsg) sent.get(1).getAllMessageObject().get(0)).getAlarmBoxName());
    }
}
