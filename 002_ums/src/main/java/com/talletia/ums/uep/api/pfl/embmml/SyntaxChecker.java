package com.talletia.ums.uep.api.pfl.embmml;

/**
 * Converts between command-line text and CmdDataInfo; convertInfoToCmd should reproduce text that
 * syntaxParser accepts.
 */
public interface SyntaxChecker {

    /**
     * Convert text command line to <code>CmdDataInfo</code> Object
     * 
     * @param command the text command line input by the user.
     * 
     * @return <code>CmdDataInfo</code> type object containing text command.
     * 
     * @throw <code>CliframeException</code>
     */
    public CmdDataInfo syntaxParser(String command) throws CliframeException;
    
    
    /**
     * Output the text command line.
     * 
     * @param cmdInfo the <code>CmdDataInfo</code> Object containing the command 
     *        information. 
     * 
     * @return text command line output by the method.
     * 
     * @throw <code>CliframeException</code>
     */
    public String convertInfoToCmd(CmdDataInfo cmdInfo) throws CliframeException; 
    
    /**
     * Segment batch commands.
     * 
     * @param  batCommand
     * @return the array of String which contains the result
     * @throws CliframeException
     */
    public String[] segmentBatCommand(String batCommand) throws CliframeException;

}
