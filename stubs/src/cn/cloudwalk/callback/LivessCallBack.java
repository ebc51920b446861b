// Stand-in for CloudWalk's LivessCallBack (cn.cloudwalk liveness SDK), because the SDK is not
// served and its engine is a native ARM library.
package cn.cloudwalk.callback;

public interface LivessCallBack {

    void detectReady();

    void detectInfo(int code);

    void detectLivess(int resultCode, byte[] bestFrame);

    void onActionNotStandard(int errCode);
}
