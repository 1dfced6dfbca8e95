/*
 * Holds one log line with its time rendered as HH:mm:ss; the constructor never sets mWho.
 */
package com.veldefen.smart.oksocket.data;

import java.text.SimpleDateFormat;

public class LogBean {
    public String mTime;
    public String mLog;
    public String mWho;
    public LogBean(long mTime, String mLog) {
        this.mTime = new SimpleDateFormat("HH:mm:ss").format(mTime);
        this.mLog = mLog;
    }
}
