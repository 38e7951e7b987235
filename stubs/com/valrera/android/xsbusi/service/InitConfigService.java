/*
 * Stand-in for the maker's server-backed business SDK, which can't be had here: the init config
 * that its server would send.
 */
package com.valrera.android.xsbusi.service;

public class InitConfigService {

    /** The forecast withdraw amount of the init config. */
    public int forecast;

    public int forecastAmount() {
        return forecast;
    }
}
