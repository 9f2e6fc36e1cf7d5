/*
 * A single shared instance joins report fields with "|" and writes the line to the info log. For
 * example, build("show", "1001") gives "show|1001", which submit then logs.
 */
package cn.norrovia.base.adv;

import android.text.TextUtils;

import cn.norrovia.base.ULLog;

/**
 * Report lines of the ad flow, written to the log.
 */
public class AdvReport {
    private static final String TAG = AdvReport.class.getSimpleName();
    private static final AdvReport INSTANCE = new AdvReport();

    public static AdvReport getInstance() {
        return INSTANCE;
    }

    public String build(String... parts) {
        return TextUtils.join("|", parts);
    }

    public void submit(String line) {
        ULLog.info(TAG, line);
    }
}
