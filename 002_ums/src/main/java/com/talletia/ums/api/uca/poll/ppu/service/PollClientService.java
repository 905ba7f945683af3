/*
 * Client poll service, looked up by its ROLE, polling a task optionally by type id.
 */
package com.talletia.ums.api.uca.poll.ppu.service;

public interface PollClientService 
{
    public static final String ROLE=PollClientService.class.getName();
    
    public void poll(String taskId);
    public void poll(String taskId, String typeId);
}
