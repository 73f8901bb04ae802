// Stand-in for the Tencent WeChat SDK (not served by any registry): a webpage to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
