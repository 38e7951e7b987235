/*
 * Stand-in for the maker's server-backed business SDK, which can't be had here: the user's state
 * that its server would send, held in fields that the app or a test sets.
 */
package com.valrera.android.xsbusi;

public class XSBusiSdk {

    public static String balance = "0";
    public static int succCount;
    public static int dailySuccCount;
    public static int questionMarkNum;
    public static boolean wxBind;
    /** The SDK's own withdraw screen is not rebuilt: the requests to open it are counted. */
    public static int withdrawOpened;

    public static String getUserAmount() {
        return balance;
    }

    public static String getCashAmount() {
        return balance;
    }

    public static int getSUCCCount() {
        return succCount;
    }

    public static int getDailySUCCount() {
        return dailySuccCount;
    }

    public static int getQuestionMarkNum() {
        return questionMarkNum;
    }

    public static boolean isWXBind() {
        return wxBind;
    }

    public static void openWithdraw() {
        withdrawOpened++;
    }
}
