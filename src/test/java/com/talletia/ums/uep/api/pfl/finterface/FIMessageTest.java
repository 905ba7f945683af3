/*
 * Covers FIMessage and its sections. It tests Java serialization of a message wrapped inside
 * another as an FIMessageStream, and XML conversion of a record section. It also checks invoke ids
 * of new and response messages, the log strings of a parameter section and conversion to FMessage.
 * The last test replaces an exception cause that a client may not be able to deserialize.
 * serialize and deserialize are plain ObjectOutputStream and ObjectInputStream helpers used by the
 * transfer test.
 */
package com.talletia.ums.uep.api.pfl.finterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.uep.pfl.finterface.common.FIMessageStream;
import com.talletia.ums.uep.util.mml.parser.FMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.jdom.Element;
import org.junit.Test;

public class FIMessageTest {

    /**
     * A request is wrapped for transfer as the FI framework does: serialized into an
     * FIMessageStream inside the object section of a message carrying a copy of its head.
     */
    @Test
    public void headAndSectionsSurviveTheWrappedTransfer() throws Exception {
        // 1421 is only a command code to be read back after the round trip.
        FIMessage msg = new FIMessage(1421);
        msg.setSessionID(7);
        msg.setValue("checked", "true");
        // The DN array is one resource, which is why the resource count checked below is 1.
        msg.setResource(new String[] {"NE=1", "NE=2"});
        FIParaSection para = new FIParaSection();
        para.setSimpleParaValue("NAME", "x");
        para.setParaValue("LIST", new String[] {"a", "b"}, false);
        msg.addFISection(para);
        FIRecSection rec = new FIRecSection();
        rec.setFields(new String[] {"ID"});
        rec.addRecord(new String[] {"1"});
        msg.addFISection(rec);

        FIMessage wrapped = new FIMessage();
        // copyHead puts the head fields on the wrapper, so the invoke id can be checked without
        // unwrapping the body.
        wrapped.copyHead(msg);
        FIObjectSection section = new FIObjectSection();
        // The inner message is serialized first and travels as a byte stream inside the object
        // section.
        section.setObject(new FIMessageStream(serialize(msg)));
        wrapped.addFISection(section);

        FIMessage received = (FIMessage) deserialize(serialize(wrapped));
        assertEquals(msg.getInvokeID(), received.getInvokeID());
        FIMessageStream stream = (FIMessageStream) ((FIObjectSection) received.getFISectionAt(0)).getObject();
        // A second deserialize is needed, because the stream holds the inner message's bytes
        // rather than the object.
        FIMessage unwrapped = (FIMessage) deserialize(stream.getBytes());

        assertEquals(1421, unwrapped.getCommandCode());
        assertEquals(msg.getInvokeID(), unwrapped.getInvokeID());
        assertEquals(7, unwrapped.getSessionID());
        assertEquals("true", unwrapped.getValue("checked"));
        // Callers compare unset values with "" and treat a null server node as "no target".
        assertEquals("", unwrapped.getValue("uniqueNodeID"));
        assertNull(unwrapped.getServerNodeId());
        assertEquals(1, unwrapped.getResourceCount());
        assertArrayEquals(new String[] {"NE=1", "NE=2"}, unwrapped.getResourceDN(0));
        assertEquals(2, unwrapped.getSectionCount());
        FIParaSection para2 = (FIParaSection) unwrapped.getFISectionAt(0);
        assertEquals("x", para2.getSimpleParaValue("NAME"));
        assertArrayEquals(new String[] {"a", "b"}, para2.getParaValue("LIST"));
        // The record section keeps its place after the parameter section, with field 0 of record 0
        // equal to "1".
        assertEquals("1", ((FIRecSection) unwrapped.getFISectionAt(1)).getRecordAt(0)[0]);
    }

    @Test
    public void recordSectionWithoutDescriptionConvertsToXml() {
        FIRecSection rec = new FIRecSection();
        rec.setFields(new String[] {"ID"});
        rec.addRecord(new String[] {"1"});
        Element element = rec.toElement();
        // No description was set, so the element has no RecordDesc attribute at all.
        assertNull(element.getAttributeValue("RecordDesc"));
        assertEquals(1, element.getChildren("Record").size());
    }

    @Test
    public void eachMessageGetsItsOwnInvokeIdAndAResponseKeepsTheRequests() {
        FIMessage first = new FIMessage(1400);
        FIMessage second = new FIMessage(1400);
        assertNotEquals(first.getInvokeID(), second.getInvokeID());
        // Building from another message, as a response does, keeps that message's invoke id.
        assertEquals(first.getInvokeID(), new FIMessage(first).getInvokeID());
    }

    @Test
    public void paraSectionSplitsVisibleAndHiddenParametersForTheLog() {
        FIParaSection para = new FIParaSection();
        para.setSimpleParaValue("TASKNAME", "t1");
        // false marks TASKID hidden, so it is left out of the display string and appears only in
        // the hide string.
        para.setSimpleParaValue("TASKID", "9", false);
        para.setParaValue("MML", new String[] {"A", "B"});
        // Visible parameters join as NAME=value with commas in the order they were set, and a
        // multi-value parameter joins its values with &.
        assertEquals("TASKNAME=t1,MML=A&B", para.getDisplayString());
        assertEquals("TASKID=9", para.getHideString());
    }

    @Test
    public void conversionToFMessageKeepsSingleAndMultiValueParameters() {
        FIMessage msg = new FIMessage(1507);
        FIParaSection para = new FIParaSection();
        para.setSimpleParaValue("NAME", "x");
        para.setParaValue("LIST", new String[] {"a", "b"});
        msg.addFISection(para);

        FMessage converted = FMessage.convertFIMessage(msg);
        FIParaSection para2 = (FIParaSection) converted.getFISectionAt(0);
        assertEquals(1507, converted.getCommandCode());
        assertEquals("x", para2.getSimpleParaValue("NAME"));
        // LIST has two values, so it has no simple value and getSimpleParaValue gives null.
        assertNull(para2.getSimpleParaValue("LIST"));
        assertArrayEquals(new String[] {"a", "b"}, para2.getParaValue("LIST"));
    }

    @Test
    public void replacedCauseIsAPlainExceptionCarryingTheOriginal() throws Exception {
        FIException ex = new FIException(new LocalOnlyException("disk full"), 3017, "request error",
                new String[] {"x"});
        // The returned exception has a plain Exception as its cause, whose message holds the
        // original class name and text. Code, default text and arguments are kept.
        FIException replaced = FIException.replaceFIExceptionCause(ex);

        // The cause is exactly Exception, not a subclass, so reading it needs no class beyond the
        // platform's.
        assertSame(Exception.class, replaced.getCause().getClass());
        assertTrue(replaced.getCause().getMessage().contains(LocalOnlyException.class.getName()));
        assertTrue(replaced.getCause().getMessage().contains("disk full"));
        assertEquals(3017, replaced.getErrorCode());
        assertEquals("request error", replaced.getDefaultText());
        assertArrayEquals(new String[] {"x"}, replaced.getArguments());

        FIException withoutCause = new FIException(3057, "discard");
        // With no cause there is nothing to replace, and the same object comes back.
        assertSame(withoutCause, FIException.replaceFIExceptionCause(withoutCause));
    }

    /** Stands for a server-side exception class that a client does not have. */
    private static class LocalOnlyException extends Exception {
        private static final long serialVersionUID = 1L;

        LocalOnlyException(String message) {
            super(message);
        }
    }

    private static byte[] serialize(Object o) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bos);
        out.writeObject(o);
        // Closing before toByteArray flushes the object stream's buffered data into bos.
        out.close();
        return bos.toByteArray();
    }

    private static Object deserialize(byte[] bytes) throws IOException, ClassNotFoundException {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
        try {
            return in.readObject();
        } finally {
            // Closed in finally, so the stream is released even when readObject throws.
            in.close();
        }
    }
}
