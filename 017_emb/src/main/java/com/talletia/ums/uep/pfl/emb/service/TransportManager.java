package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.pfl.emb.transport.TransportSPI;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketTransport;

import java.util.HashMap;
import java.util.Iterator;

final class TransportManager {

    private final HashMap trasportMap;
    private TransportSPI defaultTransport;
    private TransportSPI[] allTransport;

    /**
     * Default Constructor
     */
    TransportManager() {
        // Map values are TransportSPI instances keyed by a string; only init fills it.
        trasportMap = new HashMap();
    }

    /**
     * 
     * @param serviceCallBack serviceCallBack
     * @throws Exception Exception
     */
    void init(IServiceCallBack serviceCallBack) throws Exception {
        // init must run before any other method, since every getter and createMailBox use
        // defaultTransport.
        defaultTransport = SocketTransport.getInstance();
        defaultTransport.init(serviceCallBack);
        // Both puts use the same key, so the map holds exactly one entry, the socket transport.
        trasportMap.put("emb", defaultTransport);
        trasportMap.put("emb", defaultTransport);
        // Kept in step with the map: one slot, the default transport.
        allTransport = new TransportSPI[1];
        allTransport[0] = defaultTransport;
    }

    /**
     * @return return the default transport service.
     */
    TransportSPI getDefaultTransport() {
        return defaultTransport;
    }

    /**
     * @param remoteUrl remote url
     * @return return a reference to the transport
     *         used to send to the remote url.
     */
    TransportSPI getTransportByUrl(EMBUrl remoteUrl) {
        // The url is ignored; every destination goes through the default transport.
        return defaultTransport;
    }

    /**
     * 
     * @return all transports.
     */
    TransportSPI[] getAllTransport() {
        return allTransport;
    }

    /**
     * create the mail box.
     * @param mailBoxArray mail box name array.
     * @throws Exception Exception
     */
    void createMailBox(String[] mailBoxArray) throws Exception {

        // The default transport gets the mail boxes first, and the loop skips it so no transport
        // is asked twice.
        Iterator iterator = trasportMap.values().iterator();
        defaultTransport.createMailBox(mailBoxArray);

        while (iterator.hasNext()) {
            TransportSPI transport = (TransportSPI) iterator.next();

            if (transport == defaultTransport) {
                continue;
            }

            transport.createMailBox(mailBoxArray);
        }
    }
}
