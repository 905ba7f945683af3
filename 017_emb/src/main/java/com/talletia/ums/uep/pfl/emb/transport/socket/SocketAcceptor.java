/*
 * Accepts inbound TCP connections for any number of bound addresses, using one shared selector and
 * one background thread. bind opens a non-blocking server channel and registers it for accept,
 * attaching the handler, the filter chain and the session class name. start launches the worker,
 * which waits up to 10 seconds per select and then runs processAccept. Each accepted channel
 * becomes a session built reflectively from the attached class name, is announced to the handler
 * and is handed to SocketIoProcessor, and it is closed if any of those steps throws.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SocketSession;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.SocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;

public class SocketAcceptor {

    private final DebugPrn dMsg = new DebugPrn(SocketAcceptor.class.getSimpleName());

    private Worker worker = null;

    private boolean started = false;

    private Selector selector = null;

    SocketAcceptor() throws IOException {
        this.selector = Selector.open();
    }

    synchronized void start() {

        // Repeated calls return early, so at most one worker thread runs per acceptor.
        if (this.started) {
            return;
        }

        this.worker = new Worker();
        this.worker.setName("USF_EMB SOCKETACCEPTTHREAD");
        this.worker.start();
        this.started = true;

    }

    public void bind(SocketAddress address, IoHandler handler, IoFilterChain filterChain, String sessionClassName) throws IOException {

        ServerSocketChannel ssc = ServerSocketChannel.open();

        ssc.configureBlocking(false);
        ssc.socket().setReuseAddress(true);
        ssc.socket().bind(address);

        BindInfo info = new BindInfo(address, handler, filterChain, sessionClassName);

        // The BindInfo attachment is how processAccept later knows which handler, chain and
        // session class belong to this listening address.
        ssc.register(selector, SelectionKey.OP_ACCEPT, info);

    }

    private void processAccept() {

        Set keySet = selector.selectedKeys();

        if (keySet == null) {
            return;
        }

        Iterator it = keySet.iterator();

        while (it.hasNext()) {

            SelectionKey key = (SelectionKey) it.next();

            // Selected keys must be removed by hand, otherwise the same key would be processed
            // again after the next select.
            it.remove();

            if (!key.isAcceptable()) {
                continue;
            }

            ServerSocketChannel ssc = (ServerSocketChannel) key.channel();

            SocketChannel ch = null;

            try {
                ch = ssc.accept();
            } catch (IOException e) {

                dMsg.warn("Something is wrong while accepting!", e);
                continue;
            }

            // A non-blocking accept returns null when no connection is pending, so such keys are
            // skipped.
            if (ch == null) {
                continue;
            }

            boolean success = false;

            try {

                BindInfo info = (BindInfo) key.attachment();

                @SuppressWarnings("unchecked")
                Class sessionClass = Class.forName(info.sessionClassName);

                // The session class must have a public constructor taking exactly (IoFilterChain,
                // SocketChannel, IoHandler) in that order, or getConstructor throws and the
                // channel is closed.
                @SuppressWarnings("unchecked")
                Constructor constructor = sessionClass.getConstructor(new Class[] { IoFilterChain.class, SocketChannel.class, IoHandler.class });

                SocketSession session = (SocketSession) constructor.newInstance(new Object[] { info.filterChain, ch, info.handler });

                // The handler hears of the session before SocketIoProcessor starts doing I/O on
                // it.
                info.handler.sessionCreated(session);

                SocketIoProcessor.getInstance().addSession(session);
                success = true;

            } catch (Throwable t) {
                dMsg.warn("Error:", t);
            } finally {
                // Any Throwable from class lookup, construction, the handler callback or
                // registration leaves success false, so the accepted channel is closed.
                if (!success) {
                    try {
                        ch.close();
                    } catch (IOException e) {
                        dMsg.warn("Error", e);
                    }
                }
            }

        }

    }

    private class Worker extends Thread {

        @Override
        public void run() {

            // The loop has no exit; exceptions are logged and selecting continues.
            while (true) {
                try {
                    selector.select(10 * 1000L);

                    processAccept();
                } catch (Exception ignore) {
                    dMsg.warn("socketAcceptor error", ignore);
                }
            }

        }

    }

    private static class BindInfo {

        final IoHandler handler;

        final IoFilterChain filterChain;

        final String sessionClassName;

        private BindInfo(SocketAddress address, IoHandler h, IoFilterChain chain, String className) {

            this.handler = h;

            this.filterChain = chain;

            this.sessionClassName = className;

        }

    }

}
