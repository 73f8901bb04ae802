// Part of the stand-in backend: the loan product shown on the home tab, the app's update info,
// and the pictures and help page that those point at.
package server;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppApi {
    public static final String HOST = "https://app.lender.example/v2/apis/";

    /** The loan product (amounts in cents). */
    public int pid = 1;
    public int minMoney = 50000;
    public int maxMoney = 300000;
    public int minDay = 7;
    public int maxDay = 30;
    public String timestamp = "20261201000000";

    /** The newest version of the app, and whether an older one must update (level 9). */
    public String latestVersion = "1.0.0";
    public boolean forceUpdate;
    public String updateMessage = "修复已知问题，提升稳定性";

    AppApi(Backend backend) {
        backend.addArea(this);
        backend.route("index/getData", call -> Backend.ok(index()));
        backend.route("app/version/android", call -> Backend.ok(version(call.param("version"))));
        backend.route("static/banner1.png", call -> Backend.picture(new Color(0xE1, 0x3D, 0x29), 640, 240));
        backend.route("static/banner2.png", call -> Backend.picture(new Color(0x23, 0x95, 0xFF), 640, 240));
        backend.route("h5/help", call -> new Backend.Page("<html><body><h3>帮助中心</h3><p>借款额度 "
                + minMoney / 100 + "~" + maxMoney / 100 + " 元, 期限 " + minDay + "~" + maxDay + " 天。</p></body></html>"));
    }

    private Map<String, Object> index() {
        Map<String, Object> data = new HashMap<>();
        data.put("pid", pid);
        data.put("minMoney", minMoney);
        data.put("maxMoney", maxMoney);
        data.put("minDay", minDay);
        data.put("maxDay", maxDay);
        data.put("helpUrl", HOST + "h5/help");
        data.put("bgBannerUrl", HOST + "h5/help");
        data.put("showBanner", true);
        data.put("timestamp", timestamp);
        List<Map<String, Object>> banners = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            Map<String, Object> banner = new HashMap<>();
            banner.put("bannerPic", HOST + "static/banner" + i + ".png");
            banner.put("bannerTitle", i == 1 ? "新用户借款" : "邀请好友");
            banner.put("bannerUri", HOST + "h5/help");
            banner.put("shareType", 1);
            banner.put("shareTitle", banner.get("bannerTitle"));
            banner.put("shareDescribe", "最快 5 分钟到账");
            banner.put("sharePic", HOST + "static/banner" + i + ".png");
            banners.add(banner);
        }
        data.put("banners", banners);
        return data;
    }

    private Map<String, Object> version(String installed) {
        Map<String, Object> data = new HashMap<>();
        boolean newer = compare(latestVersion, installed) > 0;
        data.put("level", newer ? (forceUpdate ? 9 : 1) : 0);
        data.put("version", latestVersion);
        data.put("message", newer ? updateMessage : "");
        data.put("forceMessage", forceUpdate ? "当前版本已停止服务，请更新后使用" : "");
        data.put("updateUrl", HOST + "static/app-" + latestVersion + ".apk");
        data.put("updateSize", 8 * 1024 * 1024);
        return data;
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
