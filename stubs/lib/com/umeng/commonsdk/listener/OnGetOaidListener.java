// Plain stand-in for the Umeng analytics SDK: the OAID callback.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
