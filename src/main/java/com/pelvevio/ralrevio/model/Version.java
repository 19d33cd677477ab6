package com.pelvevio.ralrevio.model;

/**
 * The newest app version, as the server's update check answers it.
 */
public class Version {
    /**
     * For example, "1.1" when the check is asked about "1.0".
     */
    public String version;
}
