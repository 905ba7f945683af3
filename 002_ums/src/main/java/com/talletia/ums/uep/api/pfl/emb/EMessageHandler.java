package com.talletia.ums.uep.api.pfl.emb;

/**
 * EMessage handler, processes EMessage requests.
 *
 */
public interface EMessageHandler {

    /**
     * process the EMessage request.
     * 
     * @param message
     *           A EMB Request message.
     * 
     * @return  the result of request.
     * @throws EMBException
     */
    EMessage request(EMessage message) throws EMBException;
}
