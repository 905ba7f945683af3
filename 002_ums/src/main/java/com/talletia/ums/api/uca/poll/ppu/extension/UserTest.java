/*
 * Polls a PollableObject and reports outcomes through the given UserTestListener.
 */
package com.talletia.ums.api.uca.poll.ppu.extension;

import com.talletia.ums.api.uca.poll.ppu.entity.PollableObject;

public interface UserTest
{
    public void poll(PollableObject obj,UserTestListener test);
}
