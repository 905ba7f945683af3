package com.talletia.ums.common.resource.base.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPOutputStream;

import org.jboss.system.ui.SystemAccess;
import org.jboss.system.ui.SystemException;

/**
 * Helpers of the resource module. ResourceUtil loads this class by name and calls
 * convertObjectToByte, intToByte and zipByteArray on an instance.
 */
public class ResourceBaseUtils {

    /**
     * Public no-argument constructor, because ResourceUtil creates the instance by class name.
     */
    public ResourceBaseUtils() {
    }

    /**
     * @return true when the registry item "ums.type" of this process is "client"
     */
    public static boolean isUMSClientEnv() {
        // No registry service means this process is not a client.
        if (SystemAccess.getRegistryService() == null) {
            return false;
        }
        try {
            String type = SystemAccess.getRegistryService().getItem("ums.type");
            // Case-insensitive, so "CLIENT" counts too; a missing item or a registry error counts
            // as not a client.
            return type != null && type.equalsIgnoreCase("client");
        } catch (SystemException e) {
            return false;
        }
    }

    /**
     * Serializes the object with java serialization.
     */
    public static byte[] convertObjectToByte(Object obj) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        try {
            oos.writeObject(obj);
        } finally {
            // close flushes the block data still buffered in the object stream; bytes taken before
            // it could be a truncated stream.
            oos.close();
        }
        return bos.toByteArray();
    }

    /**
     * @return the int as 4 bytes, high byte first
     */
    public static byte[] intToByte(int value) {
        // For example 258 gives {0, 0, 1, 2}, and -1 gives four 0xFF bytes.
        return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * Compresses the bytes (gzip).
     */
    public static byte[] zipByteArray(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream zos = new GZIPOutputStream(bos);
        try {
            zos.write(data);
        } finally {
            // close writes the gzip trailer, so bytes taken before it would not be a complete gzip
            // stream; empty input still yields header and trailer.
            zos.close();
        }
        return bos.toByteArray();
    }
}
