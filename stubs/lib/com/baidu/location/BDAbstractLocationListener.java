// Stand-in for the Baidu location SDK (com.baidu.location): receives location results on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
