// Stand-in for the Umeng push SDK (not served by any registry): a push message, with the field names the app reads.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    /** Message id. */
    public String a;
    /** Title. */
    public String g;
    /** Text. */
    public String h;
    /** Url to open. */
    public String n;
    /** Extras. */
    public Map<String, String> u = new HashMap<String, String>();
}
