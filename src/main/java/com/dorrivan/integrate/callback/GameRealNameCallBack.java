/*
 * Real-name listener shared by both real-name requests; registerRealNameSuccess takes a String
 * userType, while getRealNameInfoSuccess takes an int.
 */
package com.dorrivan.integrate.callback;

public interface GameRealNameCallBack {

    void registerRealNameSuccess(String userType);
    void registerRealNameFail(int code, String msg);
    void getRealNameInfoSuccess(int userType, String msg);
    void getRealNameInfoFail();
}
