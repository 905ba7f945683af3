package com.talletia.ums.uep.api.pfl.embmml;

/**
 * <code>ProtocolAdapter</code> interface define the communication channel
 * between client and server abstractly.
 * Developer can implement the interface based on the real situation.
 */
public interface ProtocolAdapter {
    
    /**
     *  The attribute for role name
     */
    public static final String ROLE = "uep.cliframe.ProtocolAdapter";
    
    /**
     *  Close the client
     */
    public void close() throws CliframeException;
    
    /**
     *  Send the output from server to client
     *  
     *  <p>
     *  Sending methods is defined in each implementation of <code>
     *  ProtocolAdapter</code> interface. 
     *   
     * @param output information to be output
     * @throws <code>CliframeException</code> when it failed  
     *         to send the message.
     */
    public void sendOutput(String output) throws CliframeException;
    
    /**
     * Receive the input from client to server.
     *  
     * <p>
     * Receiving methods varies with the different protocol.
     * 
     * @return the string inputed by the clients.
     */
    public String getInput() throws CliframeException;
    
    /**
     *  Get the supported protocol by <code>
     *  ProtocolAdapter</code>.
     */
    public String getProtocol();
    
    /**
     * Send event report to the specified client 
     * 
     * @param type event type
     * @param content the details of the event
     */
    public void sendEventReport(String type, String content) throws CliframeException;
}
