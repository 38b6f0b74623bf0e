/*
 * The result field is false until something sets it.
 */
package ir.tapsell.plus.model;

/**
 * The server's answer to whether the device is inside the EU.
 */
public class LocationEuropean {
    public boolean result;
}
