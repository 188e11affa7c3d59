package com.dorrivan.integrate.bean;

import java.util.Properties;

/**
 * The SDK settings read from the assets file; getValue gives null for a missing key.
 */
public class SDKConfigData {

    private final Properties mValues;

    public SDKConfigData(Properties values) {
        mValues = values;
    }

    public String getValue(String key) {
        return mValues.getProperty(key);
    }
}
