// Stand-in for the vivo union SDK (a sign-in service, not rebuilt here): the real-name answer.
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean verified, int age);

    void onGetRealNameInfoFailed();
}
