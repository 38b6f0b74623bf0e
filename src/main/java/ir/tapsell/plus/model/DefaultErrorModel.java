/*
 * Error body whose name has no setter in this class.
 */
package ir.tapsell.plus.model;

/**
 * The server's answer to a failed call.
 */
public class DefaultErrorModel {
    private String name;

    public String getName() {
        return name;
    }
}
