/*
 * Callback interface with one method, pollFinished, taking the polled PollableObject.
 */
package com.talletia.ums.api.uca.poll.ppu.extension;

import com.talletia.ums.api.uca.poll.ppu.entity.PollableObject;

public interface ResultListener
{
    void pollFinished(PollableObject pollObj);
}
