/*
 * Holds the settings of one polling task: the managed-object classes polled, an optional task
 * name, and the ppu/pmu names and function, which default to "uca", "uca-poll", "emf". It also
 * holds the poll type, optional user hooks, and whether an SNMP poll retries with ICMP. equals and
 * hashCode compare mocs by content, the three names, the poll type and the raw taskName field. The
 * user hooks and the ICMP retry flag play no part in either.
 */
package com.talletia.ums.api.uca.poll.ppu.entity;

import com.talletia.ums.api.uca.poll.ppu.extension.PollObjectGetter;
import com.talletia.ums.api.uca.poll.ppu.extension.PollObjectSetter;
import com.talletia.ums.api.uca.poll.ppu.extension.UserAlarmer;
import com.talletia.ums.api.uca.poll.ppu.extension.UserTest;

import java.util.Arrays;

public class PollConfig
{
    public static final String DEFAULT_PPUNAME = "uca";
    public static final String DEFAULT_PMUNAME = "uca-poll";
    public static final String DEFAULT_PMUFUNC = "emf";
    
    /**
     * Poll type codes stored in pollType; the field starts as SNMP_POLL.
     */
    public static final int ICMP_POLL = 0;
    public static final int SNMP_POLL = 1;
    public static final int USER_POLL = 2;
    
    private String[] mocs;
    private String taskName;
    private String ppuName = DEFAULT_PPUNAME;
    private String pmuName = DEFAULT_PMUNAME;
    private String pmuFunc = DEFAULT_PMUFUNC;
    private int pollType = SNMP_POLL;
    /**
     * The four user hooks start as null and are only stored and returned here.
     */
    private PollObjectGetter userMoGetter = null;
    private PollObjectSetter userMoSetter = null;
    private UserTest userTest = null;
    private UserAlarmer userAlarmer = null;
    
    /**
     * Snmp轮询中当snmp nms节点不可用时，使用ICMP再次测试。
     */
    private boolean icmpRetryForSNMP = false;

    public String[] getMocs()
    {
        return mocs;
    }

    /**
     * Keeps the caller's array itself, so later changes to it also change getTaskName, equals and
     * hashCode.
     */
    public void setMocs(String[] mocs)
    {
        this.mocs = mocs;
    }

    public String getTaskName()
    {
        // Falls back to the first moc when no name is set: with mocs {"IpNode", "Network"} and
        // taskName null this returns "IpNode". In that case mocs must be non-null and non-empty,
        // or the call throws.
        if (taskName != null)
        {
            return taskName;
        }
        
        return mocs[0];
    }

    public void setTaskName(String taskName)
    {
        this.taskName = taskName;
    }

    public int getPollType()
    {
        return pollType;
    }

    public void setPollType(int pollType)
    {
        this.pollType = pollType;
    }

    public String getPpuName()
    {
        return ppuName;
    }

    public void setPpuName(String ppuName)
    {
        this.ppuName = ppuName;
    }

    public String getPmuName()
    {
        return pmuName;
    }

    public void setPmuName(String pmuName)
    {
        this.pmuName = pmuName;
    }

    public String getPmuFunc()
    {
        return pmuFunc;
    }

    public void setPmuFunc(String pmuFunc)
    {
        this.pmuFunc = pmuFunc;
    }

    public PollObjectGetter getUserMoGetter()
    {
        return userMoGetter;
    }

    public void setUserMoGetter(PollObjectGetter userMoGetter)
    {
        this.userMoGetter = userMoGetter;
    }

    public PollObjectSetter getUserMoSetter()
    {
        return userMoSetter;
    }

    public void setUserMoSetter(PollObjectSetter userMoSetter)
    {
        this.userMoSetter = userMoSetter;
    }

    public UserTest getUserTest()
    {
        return userTest;
    }

    public void setUserTest(UserTest userTest)
    {
        this.userTest = userTest;
    }

    public UserAlarmer getUserAlarmer()
    {
        return userAlarmer;
    }

    public void setUserAlarmer(UserAlarmer userAlarmer)
    {
        this.userAlarmer = userAlarmer;
    }

    public boolean isIcmpRetryForSNMP()
    {
        return icmpRetryForSNMP;
    }

    public void setIcmpRetryForSNMP(boolean icmpRetryForSNMP)
    {
        this.icmpRetryForSNMP = icmpRetryForSNMP;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Arrays.hashCode depends on element order, matching Arrays.equals in equals.
        result = prime * result + Arrays.hashCode(mocs);
        result = prime * result + ((pmuFunc == null) ? 0 : pmuFunc.hashCode());
        result = prime * result + ((pmuName == null) ? 0 : pmuName.hashCode());
        result = prime * result + pollType;
        result = prime * result + ((ppuName == null) ? 0 : ppuName.hashCode());
        // Uses the raw field, not getTaskName. A config with taskName null and one with taskName
        // equal to mocs[0] report the same name, yet they are not equal and usually hash
        // differently.
        result = prime * result + ((taskName == null) ? 0 : taskName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass means an instance of a subclass never equals a plain PollConfig.
        if (getClass() != obj.getClass())
            return false;
        PollConfig other = (PollConfig)obj;
        // Compares element by element and in order; two null arrays count as equal.
        if (!Arrays.equals(mocs, other.mocs))
            return false;
        if (pmuFunc == null)
        {
            if (other.pmuFunc != null)
                return false;
        }
        else if (!pmuFunc.equals(other.pmuFunc))
            return false;
        if (pmuName == null)
        {
            if (other.pmuName != null)
                return false;
        }
        else if (!pmuName.equals(other.pmuName))
            return false;
        if (pollType != other.pollType)
            return false;
        if (ppuName == null)
        {
            if (other.ppuName != null)
                return false;
        }
        else if (!ppuName.equals(other.ppuName))
            return false;
        if (taskName == null)
        {
            if (other.taskName != null)
                return false;
        }
        else if (!taskName.equals(other.taskName))
            return false;
        return true;
    }
}
