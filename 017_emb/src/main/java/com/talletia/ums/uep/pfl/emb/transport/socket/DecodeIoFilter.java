/*
 * Splits the raw bytes read from a socket into whole messages and passes each one to the next
 * filter as its own buffer. Partial data is kept per session in a DecodeInfo, held in a static map
 * by session ID, so a message may span many reads and one read may hold several messages. Parsing
 * is a staged state machine: a three-byte prefix whose last byte gives the version, then a fixed
 * head, then (version 2 only) the rest of the head, then the body. A parse error removes the
 * session, and sessionClosed drops the session's state.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket;

import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SocketSession;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.Queue;
import com.talletia.ums.uep.pfl.emb.util.SimpleQueue;

import java.util.Arrays;
import java.util.HashMap;


public class DecodeIoFilter extends AbstractIoFilter {
    static DebugPrn dMsg = new DebugPrn("DecodeIoFilter");

    /**
     * Maps session ID to that session's DecodeInfo; it is static, so every instance shares it, and
     * every access locks the map itself.
     */
    final static HashMap sessionBufMap = new HashMap();

    public DecodeIoFilter() {
        super("DecodeIoFilter");
    }

    /**
     * Creates the state on first use, with a buffer sized by the session's average read length;
     * the check and the insert run under one lock, so a session gets only one DecodeInfo.
     */
    private static DecodeInfo getDecodeInfoBySessin(SocketSession session) {
        String id = session.getSessionID();
        synchronized (sessionBufMap) {
            if(sessionBufMap.containsKey(id)) {
                return (DecodeInfo) sessionBufMap.get(id);
            } else {
                DecodeInfo info = new DecodeInfo(session.getReadQuestAverageLength(), session.getRemoteUrl());
                sessionBufMap.put(id, info);
                return info;
            }
        }
    }

    /**
     * Nothing is decoded once the session is closed. Each complete message goes down the chain
     * alone and is released in finally, even when the downstream call throws.
     */
    @Override
    public void dataRead(SocketSession session, ByteBuffer buf) throws Exception {
        if(session.isClosed()) {
            return;
        }
        ByteBuffer[] msgArray = null;
        try {
            msgArray = decode(session, buf);
        } catch (Exception e) {
            // On failure the input is rewound and at most 500 bytes are logged, then the session
            // is removed; the parse checks reset the session's state before they throw.
            buf.position(0);
            int minLength = Math.min(buf.remaining(), 500);
            byte[] bytes = new byte[minLength];
            buf.get(bytes);
            dMsg.error("decode error,buflen:" + minLength + " session:" + session);
            System.err.println(minLength + ":" + Arrays.toString(bytes));
            dMsg.error(minLength + ":" + new String(bytes, 0, minLength), e);
            SocketIoProcessor.getInstance().removeSession(session);
            return;
        }

        // An empty result means this read only added to a message that is not yet complete.
        if(msgArray.length == 0) {
            return;
        }
        for (int i = 0, count = msgArray.length; i < count; i++) {
            ByteBuffer msgByteBuf = msgArray[i];
            try {
                super.dataRead(session, msgByteBuf);
            } finally {
                msgByteBuf.release();
            }
        }
    }

    /**
     * Consumes all of buf, moving into the session buffer only as many bytes as the current stage
     * needs, so each loop step either finishes a stage or uses up the input. Example: a read
     * holding one full message plus 5 bytes of the next yields one buffer, and those 5 bytes stay
     * buffered for the next call.
     */
    private ByteBuffer[] decode(SocketSession session, ByteBuffer buf) {
        DecodeInfo decodeInfo = getDecodeInfoBySessin(session);
        Queue msgBuffer = new SimpleQueue();
        while (buf.hasRemaining()) {
            ByteBuffer sessionBuf = decodeInfo.buf;
            // The head is known, so only body bytes remain.
            if(decodeInfo.headParsered) {

                // Needed bytes are the total length minus what is buffered. Example: length 120,
                // 50 buffered, 100 available: 70 are copied and 30 stay in buf for the next step.
                int missedLength = decodeInfo.currentMessageLength - sessionBuf.position();
                if(missedLength >= buf.remaining()) {
                    missedLength -= buf.remaining();
                    sessionBuf.put(buf);
                } else {
                    // Copies from buf's backing array at its position, then moves buf's position
                    // by hand, since this put only advances sessionBuf.
                    sessionBuf.put(buf.buf().array(), buf.position(), missedLength);
                    buf.position(buf.position() + missedLength);
                    missedLength = 0;
                }
                if(missedLength <= 0) {
                    // acquire comes before reset, which calls release on this same buffer; the
                    // release in dataRead balances the acquire.
                    sessionBuf.acquire();
                    sessionBuf.flip();
                    msgBuffer.push(sessionBuf);
                    decodeInfo.reset(session.getReadQuestAverageLength());
                }
            } else {
                // Stage one collects the first three bytes; if fewer arrive, all are buffered and
                // the stage is retried on the next read.
                if(!decodeInfo.versionParsered) {

                    int length = decodeInfo.getWantedHeadLength();
                    if(length <= buf.remaining()) {
                        byte[] headArray = new byte[length];
                        buf.get(headArray);
                        sessionBuf.put(headArray);
                        // The last byte of headArray is always the third byte of the message, even
                        // when earlier bytes came in a prior read.
                        decodeInfo.parserVersion(headArray[length - 1]);
                    } else {
                        sessionBuf.put(buf);
                    }
                } else {
                    // Stage two fills the fixed head: 64 bytes in version 1 or 10 in version 2,
                    // counting the three already buffered.
                    if(!decodeInfo.fixedHeadParsered) {

                        int length = decodeInfo.getWantedHeadLength();
                        if(length <= buf.remaining()) {
                            byte[] headArray = new byte[length];
                            buf.get(headArray);
                            sessionBuf.put(headArray);
                            decodeInfo.parserFixedHead();
                            // Only version 1 sets headParsered here; with a zero body length the
                            // 64-byte head is the whole message, so it is queued at once.
                            if(decodeInfo.headParsered && decodeInfo.currentMessageLength == sessionBuf.position()) {
                                sessionBuf.acquire();
                                sessionBuf.flip();
                                msgBuffer.push(sessionBuf);
                                decodeInfo.reset(session.getReadQuestAverageLength());
                            }
                        } else {
                            sessionBuf.put(buf);
                        }
                    } else {

                        // Stage three (version 2) fills the head up to the length read from the
                        // fixed head, then reads the payload length.
                        int length = decodeInfo.getWantedHeadLength();
                        if(length <= buf.remaining()) {
                            byte[] headArray = new byte[length];
                            buf.get(headArray);
                            sessionBuf.put(headArray);
                            // True means an empty payload, so the head alone is the message;
                            // otherwise the body is filled by the headParsered branch.
                            boolean allFilled = decodeInfo.parserExtendHead();
                            if(allFilled) {
                                sessionBuf.acquire();
                                sessionBuf.flip();
                                msgBuffer.push(sessionBuf);
                                decodeInfo.reset(session.getReadQuestAverageLength());
                            }
                        } else {
                            sessionBuf.put(buf);
                        }

                    }
                }
            }
        }

        ByteBuffer[] bufArray = new ByteBuffer[msgBuffer.size()];
        for (int i = 0, count = msgBuffer.size(); i < count; i++) {
            bufArray[i] = (ByteBuffer) msgBuffer.pop();
        }

        return bufArray;
    }

    @Override
    public void sessionClosed(SocketSession session) throws Exception {
        String id = session.getSessionID();
        synchronized (sessionBufMap) {
            if(sessionBufMap.containsKey(id)) {
                DecodeInfo info = (DecodeInfo) sessionBufMap.remove(id);
                info.release();
            }
        }
        super.sessionClosed(session);
    }

    /**
     * Per-session parse state. The flags advance in order: versionParsered, then fixedHeadParsered
     * (version 2 only), then headParsered; reset clears them all and starts a new buffer.
     */
    private static class DecodeInfo {
        private ByteBuffer buf;

        private boolean headParsered = false;

        /**
         * Full message length, head plus body; -1 until the head is parsed.
         */
        private int currentMessageLength = -1;

        private boolean fixedHeadParsered = false;

        /**
         * Version 2 head length taken from the fixed head; 0 before that.
         */
        private int headLength = 0;
        EMBUrl remoteUrl;
        int avgbufLength;

        /**
         * Read only after versionParsered is set, so this initial value never sizes a head.
         */
        private int msgVersion = 2;

        private boolean versionParsered = false;

        DecodeInfo(int bufLength, EMBUrl remoteUrl) {
            this.avgbufLength = bufLength;
            this.buf = ByteBuffer.allocate(avgbufLength, false);
            this.buf.setAutoExpand(true);
            this.remoteUrl = remoteUrl;
        }

        /**
         * Bytes still missing for the current head stage, worked out as a fixed target minus the
         * bytes already buffered. Example: version 2, headLength 20, 10 buffered: 10 more are
         * wanted.
         */
        int getWantedHeadLength() {
            if(!versionParsered) {
                return 3 - this.buf.position();
            }
            if(msgVersion == 1) {
                return 64 - this.buf.position();
            } else {
                if(!fixedHeadParsered) {
                    return 10 - this.buf.position();
                } else {
                    return headLength - this.buf.position();
                }
            }
        }

        void parserVersion(byte v) {
            this.msgVersion = v;
            this.versionParsered = true;
        }

        /**
         * Reads from the start of the buffer and restores the write position afterward. Version 1
         * takes the body length from the int after the magic and two skipped bytes; version 2
         * checks the magic against EMBConst.MAGIC_NUM and takes the head length from the int after
         * four skipped bytes.
         */
        void parserFixedHead() {
            if(this.msgVersion == 1) {
                int oldPos = this.buf.position();
                this.buf.position(0);
                byte[] first = new byte[EMBConst.MAGIC_NUM.length];

                this.buf.get(first);
                this.buf.get();
                this.buf.get();
                int bodyLength = this.buf.getInt();
                // Rejects negative lengths and any length that would overflow 64 + bodyLength.
                // Example: a body of 200 gives a 264-byte message.
                if(bodyLength < 0 || bodyLength > Integer.MAX_VALUE - 64) {
                    reset(avgbufLength);
                    throw new IllegalArgumentException("Session-closed:Message length is error!" + remoteUrl);
                }
                this.currentMessageLength = 64 + bodyLength;
                headParsered = true;
                this.buf.position(oldPos);
            } else if(this.msgVersion == 2) {
                int oldPos = this.buf.position();
                this.buf.position(0);
                byte[] first = new byte[EMBConst.MAGIC_NUM.length];
                this.buf.get(first);
                boolean magicWrong = false;
                for (int i = 0; i < EMBConst.MAGIC_NUM.length; i++) {
                    if(EMBConst.MAGIC_NUM[i] != first[i]) {
                        magicWrong = true;
                        break;
                    }
                }
                if(magicWrong) {
                    reset(avgbufLength);
                    throw new IllegalArgumentException("Session-closed:Message magic is error!" + remoteUrl);
                }

                this.buf.get();
                this.buf.get();
                this.buf.get();
                this.buf.get();

                this.headLength = this.buf.getInt();
                // The head must hold the 10-byte fixed part plus the 4-byte payload length, so the
                // int that parserExtendHead reads never overlaps the fixed head.
                if(this.headLength < 10 + 4) {
                    reset(avgbufLength);
                    throw new IllegalArgumentException("Session-closed:Message head length is error!" + remoteUrl);
                }

                this.fixedHeadParsered = true;
                this.buf.position(oldPos);

            } else {
                // Any version byte other than 1 or 2 ends the session.
                reset(avgbufLength);
                throw new IllegalArgumentException("Session-closed:version error from " + remoteUrl);
            }

        }

        /**
         * Reads the payload length from the last four bytes of the head. Example: headLength 20
         * and payload 100 read offset 16 and give a 120-byte message.
         */
        boolean parserExtendHead() {
            int oldPos = this.buf.position();
            this.buf.position(this.headLength - 4);
            int payloadLength = this.buf.getInt();
            if(payloadLength < 0 || payloadLength > Integer.MAX_VALUE - this.headLength) {
                reset(avgbufLength);
                throw new IllegalArgumentException("Session-closed:Message length is error!" + remoteUrl);
            }
            this.currentMessageLength = payloadLength + this.headLength;
            headParsered = true;

            this.buf.position(oldPos);
            return payloadLength == 0;
        }

        /**
         * Returns to the version stage with a new buffer; msgVersion is kept but is read again
         * before it is used.
         */
        void reset(int bufferLength) {
            headParsered = false;
            currentMessageLength = -1;
            fixedHeadParsered = false;
            versionParsered = false;
            headLength = 0;
            this.buf.release();
            this.buf = ByteBuffer.allocate(bufferLength, false);
            this.buf.setAutoExpand(true);

        }

        void release() {
            this.buf.release();
        }
    }

}
