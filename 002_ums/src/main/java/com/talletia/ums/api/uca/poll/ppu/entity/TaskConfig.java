package com.talletia.ums.api.uca.poll.ppu.entity;

/**
 * One poll task made from a PollConfig: the mocs it polls (those of the PollConfig), its interval,
 * timeout, threshold and retries, and its priority.
 */
public class TaskConfig
{
    private final PollConfig pollConfig;

    private final int interval;

    private final int timeout;

    private final int threshold;

    private final int retries;

    private final String poriority;

    /**
     * Values are stored as given, with no range checks.
     */
    public TaskConfig(PollConfig pollConfig, int interval, int timeout, int threshold, int retries, String poriority)
    {
        this.pollConfig = pollConfig;
        this.interval = interval;
        this.timeout = timeout;
        this.threshold = threshold;
        this.retries = retries;
        this.poriority = poriority;
    }

    public PollConfig getPollConfig()
    {
        return pollConfig;
    }

    /**
     * Read from the PollConfig on every call, so it follows that object's current mocs; a null
     * pollConfig throws NullPointerException here.
     */
    public String[] getMocs()
    {
        return pollConfig.getMocs();
    }

    public int getInterval()
    {
        return interval;
    }

    public int getTimeout()
    {
        return timeout;
    }

    public int getThreshold()
    {
        return threshold;
    }

    public int getRetries()
    {
        return retries;
    }

    public String getPoriority()
    {
        return poriority;
    }
}
