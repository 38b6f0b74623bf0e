/*
 * Map from each SDK setting's name to its string value.
 */
package ir.tapsell.plus.model;

import java.util.Map;

/**
 * The server's SDK settings for an app: each setting by name.
 */
public class SdkConfigurationModel {
    public Map<String, String> settings;
}
