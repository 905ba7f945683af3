/*
 * Tests the IMS subscription handler end to end, and one conversion helper on its own. The call
 * helper serializes a request carrying the fixed subscriber and a service class name with Java
 * object streams. It wraps the bytes in a binary bus message with code 11420021, passes that to a
 * new handler and deserializes the handler's answer. RecordingImsUserService writes every create,
 * update and delete it receives into one static list shared by all tests, so a test that reads the
 * list clears it first. The platform is started once, before any test builds a handler.
 */
package com.talletia.ums.n3common.api.northbound.webservice.imssub.emb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.n3common.api.N3Platform;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ArrayOfImpiEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ArrayOfImpuEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ArrayOfViuiEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ImpiArrtiEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ImpiArrtiListEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ImpuArrtiEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ImpuArrtiListEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.UserIdentityEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.entities.ViuiEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.message.ImsSubInfoEntity;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.message.SubscriptionInfo;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.operation.ImsSubEmbReposeInfo;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.operation.ImsSubEmbRequestInfo;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.operation.ImsUserService;
import com.talletia.ums.n3common.api.northbound.webservice.imssub.util.ConvertUtil;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.DirectBinaryUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The IMS subscription EMB handler turns a request into calls of the NE's IMS user service, named
 * in the request, and answers with the result.
 */
public class ImsSubEmbHandlerTest {

    /** The IMS user service of an NE type, as a plug-in supplies it: records what it is asked. */
    public static class RecordingImsUserService implements ImsUserService {
        /**
         * Static because the request names the service only by class name, so the test never holds
         * the instance the handler calls and reads this list instead.
         */
        static final List<String> calls = new ArrayList<String>();

        /**
         * Returns false for every address and port, so the test sets up no port state on any NE.
         */
        public boolean whetherThePortIsInUsed(String neIp, int port) {
            return false;
        }

        public void createImsUser(String neIp, SubscriptionInfo s) {
            // Packs the NE address, IMPI, both IMPUs and the port into one string, so a test can
            // check a whole create call with a single string comparison.
            calls.add("create " + neIp + " " + s.getImpi() + " " + s.getTelImpu() + " " + s.getSipImpu() + " port "
                    + s.getPort());
        }

        public void updateImsUser(String neIp, SubscriptionInfo s) {
            calls.add("update " + neIp + " " + s.getImpi());
        }

        /**
         * Hands back the given subscription unchanged instead of reading anything from an NE.
         */
        public SubscriptionInfo getImsUserInfoFromNe(String neIp, SubscriptionInfo s) {
            return s;
        }

        /**
         * Records only the NE address and IMPI, as the update record does.
         */
        public void deleteImsUser(String neIp, SubscriptionInfo s) {
            calls.add("delete " + neIp + " " + s.getImpi());
        }
    }

    /**
     * Runs once for the class, before the first test constructs a handler.
     */
    @BeforeClass
    public static void platform() throws Exception {
        N3Platform.start();
    }

    /**
     * Pairs one IMPI with exactly one IMPU in a single VIUI entry.
     */
    static ViuiEntity viui(String impi, String impu) {
        ViuiEntity v = new ViuiEntity();
        v.setIMPI(impi);
        v.setIMPU(new String[] { impu });
        return v;
    }

    /** One subscriber: an IMPI with a tel and a sip IMPU on port 3 of the NE. */
    static ImsSubInfoEntity subscriber() {
        // Only tel:+100 gets an IMPU attribute entry; the sip IMPU is listed in the identity but
        // has no attributes.
        UserIdentityEntity identity = new UserIdentityEntity();
        ArrayOfImpiEntity impis = new ArrayOfImpiEntity();
        impis.setIMPI(new String[] { "user1@ims.test" });
        identity.setIMPIList(impis);
        ArrayOfImpuEntity impus = new ArrayOfImpuEntity();
        impus.setIMPU(new String[] { "tel:+100", "sip:user1@ims.test" });
        identity.setIMPUList(impus);
        ArrayOfViuiEntity viuis = new ArrayOfViuiEntity();
        viuis.setVIUI(new ViuiEntity[] { viui("user1@ims.test", "tel:+100"), viui("user1@ims.test", "sip:user1@ims.test") });
        identity.setVIUIList(viuis);
        ImsSubInfoEntity info = new ImsSubInfoEntity();
        info.setUserIdentity(identity);
        ImpuArrtiEntity impuArrti = new ImpuArrtiEntity();
        impuArrti.setIMPU("tel:+100");
        // The port array {3} shows up as "port 3" in the record the create test expects.
        impuArrti.setPort(new int[] { 3 });
        ImpuArrtiListEntity impuArrtis = new ImpuArrtiListEntity();
        impuArrtis.setIMPUArrti(new ImpuArrtiEntity[] { impuArrti });
        info.setIMPUArrtiList(impuArrtis);
        ImpiArrtiEntity impiArrti = new ImpiArrtiEntity();
        impiArrti.setIMPI("user1@ims.test");
        ImpiArrtiListEntity impiArrtis = new ImpiArrtiListEntity();
        impiArrtis.setIMPIArrti(new ImpiArrtiEntity[] { impiArrti });
        info.setIMPIArrtiList(impiArrtis);
        return info;
    }

    /** The subscriber with a second IMPI, user2, whose IMPU tel:+200 has no attributes. */
    static ImsSubInfoEntity twoImpis() {
        // Builds on subscriber(); user2 gets a VIUI entry and an IMPI attribute entry but no IMPU
        // attribute entry. Removing user1 should therefore leave no IMPU attributes at all.
        ImsSubInfoEntity info = subscriber();
        info.getUserIdentity().getIMPIList().addIMPI("user2@ims.test");
        info.getUserIdentity().getIMPUList().addIMPU("tel:+200");
        info.getUserIdentity().getVIUIList().addVIUI(viui("user2@ims.test", "tel:+200"));
        ImpiArrtiEntity impiArrti = new ImpiArrtiEntity();
        impiArrti.setIMPI("user2@ims.test");
        info.getIMPIArrtiList().addIMPIArrti(impiArrti);
        return info;
    }

    /**
     * Every call carries the same subscriber; only the service class name and the operation flag
     * change between tests.
     */
    static ImsSubEmbReposeInfo call(String serviceClass, int operation) throws Exception {
        ImsSubEmbRequestInfo request = new ImsSubEmbRequestInfo(operation);
        request.setNeIp("127.0.0.1");
        request.setServiceImplClass(serviceClass);
        // A fresh subscriber for each call, so a call never sees changes made by an earlier one.
        request.setImsSubInfoEntity(subscriber());
        Path caller = new Path("1", "1", "n3common", "n3common-naf", "emf");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream before toByteArray makes sure all serialized bytes are in the buffer.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(request);
        }
        EMessage in = DirectBinaryUtil.createDirectBinayMessage(11420021, caller, bytes.toByteArray());
        // The caller path is passed to the message factory and also set as the source path on the
        // message.
        in.setSourcePath(caller);
        // A new handler for each call, so nothing is kept between calls on the test side.
        EMessage out = new ImsSubEmbHandler().request(in);
        try (ObjectInputStream answer = new ObjectInputStream(
                new ByteArrayInputStream(DirectBinaryUtil.getByteArrayFromEMessage(out)))) {
            // The handler must answer with a serialized ImsSubEmbReposeInfo; any other object
            // fails this cast.
            return (ImsSubEmbReposeInfo) answer.readObject();
        }
    }

    @Test
    public void aSubscriberIsCreatedOnTheNe() throws Exception {
        // The log is static and outlives each test, so it is emptied before this test reads it.
        RecordingImsUserService.calls.clear();
        ImsSubEmbReposeInfo answer = call(RecordingImsUserService.class.getName(), ImsSubEmbRequestInfo.OPERATION_FLAG_ADD);
        // Error code 0 means success; the single record shows that exactly one create call was
        // made, with the port taken from the IMPU attribute.
        assertEquals(0, answer.getErrorCode());
        assertEquals("[create 127.0.0.1 user1@ims.test tel:+100 sip:user1@ims.test port 3]",
                RecordingImsUserService.calls.toString());
    }

    @Test
    public void removingOneOfTwoImpisKeepsTheEntriesOfTheOther() {
        // Removing user2 leaves one IMPI attribute entry, and user1's tel:+100 IMPU attribute is
        // kept.
        ImsSubInfoEntity left = ConvertUtil.removeImsSubInfoEntityNode(twoImpis(), "user2@ims.test");
        assertEquals(1, left.getIMPIArrtiList().getIMPIArrti().length);
        assertEquals("tel:+100", left.getIMPUArrtiList().getIMPUArrti()[0].getIMPU());
        // Built again so this removal starts from both IMPIs, whatever the first removal did to
        // its argument.
        left = ConvertUtil.removeImsSubInfoEntityNode(twoImpis(), "user1@ims.test");
        assertEquals("user2@ims.test", left.getIMPIArrtiList().getIMPIArrti()[0].getIMPI());
        assertEquals("user2@ims.test", left.getUserIdentity().getVIUIList().getVIUI()[0].getIMPI());
        // user1's only IMPU attribute goes with it and user2 never had one, so the array is
        // expected to be null, not empty.
        assertNull(left.getIMPUArrtiList().getIMPUArrti());
    }

    @Test
    public void anUnknownServiceIsAnsweredWithAnError() throws Exception {
        // No class by this name can be loaded, so the handler cannot obtain a service to call.
        ImsSubEmbReposeInfo answer = call("com.example.NoSuchImsService", ImsSubEmbRequestInfo.OPERATION_FLAG_DELETE);
        // Error code 28 is expected, with the detail naming the class; the detail is also the
        // assertion message, so a failure shows it.
        assertEquals(28, answer.getErrorCode());
        assertTrue(answer.getErrorDetail(), answer.getErrorDetail().contains("com.example.NoSuchImsService"));
    }
}
