// Stand-in for the umeng community listener interfaces.
package com.umeng.comm.core.listeners;

public class Listeners {

    public interface SimpleFetchListener<T> {
        void onComplete(T response);
    }

    public interface OnResultListener {
        void onResult(int status);
    }
}
