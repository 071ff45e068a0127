/*
 * getParams returns the stored static string once, then resets it to empty.
 */
package test.jimei.activity.im;

public class VIVOPushMessageReceiverImpl {
    private static final String TAG = "VIVOPushMessageReceiverImpl";
    private static String sExt = "";

    public static String getParams() {
        String temp = sExt;
        sExt = "";
        return temp;
    }
}
