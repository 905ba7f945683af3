/*
 * Server-side RMI skeleton for HeartbeatReciever that decodes calls to its only operation,
 * setSessionStateOK(short), and runs them on the target object. dispatch validates the hash, reads
 * the short argument, releases the input stream, invokes the method and opens a normal result
 * stream with nothing written to it.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * HeartbeatReciever_Skel
 */
public final class HeartbeatReciever_Skel implements Skeleton
{
    private static final Operation[] operations = {new Operation(
        "void setSessionStateOK(short)")};

    private static final long interfaceHash = 4878226681323247381L;

    @Override
    public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
        throws Exception
    {
        // A negative opnum means the call names its method by hash, and the single accepted hash
        // maps to operation 0. Otherwise the interface hash must match.
        if (opnum < 0)
        {
            if (hash != 7181951060648088419L)
            {
                throw new UnmarshalException("invalid method hash");
            }
            opnum = 0;
        }
        else
        {
            if (hash != interfaceHash)
            {
                throw new SkeletonMismatchException("interface hash mismatch");
            }
        }
        HeartbeatReciever reciever = (HeartbeatReciever) remote;
        switch (opnum)
        {
            case 0:
            {
                short readShort;
                try
                {
                    readShort = call.getInputStream().readShort();
                }
                catch (IOException e)
                {
                    throw new UnmarshalException(
                        "error unmarshalling arguments", e);
                }
                finally
                {
                    // Released in finally, so the stream is freed even when reading fails, and
                    // always before the method runs.
                    call.releaseInputStream();
                }

                reciever.setSessionStateOK(readShort);
                try
                {
                    // true marks a normal return; nothing follows because the method is void.
                    call.getResultStream(true);
                }
                catch (IOException e)
                {
                    throw new MarshalException("error marshalling return", e);
                }
                return;
            }
            default:
                throw new UnmarshalException("invalid method number");
        }
    }

    @Override
    public Operation[] getOperations()
    {
        try
        {
            // Returning a clone keeps callers from changing the shared array.
            return operations.clone();
        }
        catch (Throwable undeclared)
        {
            throw rethrow(undeclared);
        }
    }

    /**
     * The unchecked cast to the type parameter lets any Throwable, checked ones included, be
     * thrown without a throws clause. The return type lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(
        Throwable thrown)
        throws T
    {
        throw (T) thrown;
    }

    // class HeartbeatReciever_Skel
}
