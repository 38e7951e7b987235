/*
 * Stand-in for the maker's server-backed business SDK, which can't be had here: a withdraw
 * option as its server sends it.
 */
package com.valrera.android.xsbusi.module;

public class WithdrawItemV3 {
    public int id;
    public int type;
    public int residue;
    public String balance;
}
