/*
 * Holds home-page configuration: a background image, the banner items and whether to show them,
 * the allowed money and day ranges, a help link, and a timestamp kept as a string.
 */
package com.mivano.bajieloan.model;

import com.google.gson.annotations.Expose;
import com.mivano.bajieloan.business.startup.BannerItemInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 首页配置信息
 */
public class IndexDataInfo extends ProguardImmune implements Serializable {
    @Expose
    public int pid;
    @Expose
    public String bgBannerUrl;      //主页背景url
    @Expose
    public List<BannerItemInfo> banners;      //轮播架list
    @Expose
    public int minMoney;      //最小金额
    @Expose
    public int maxMoney;      //最大金额
    @Expose
    public int minDay;      //最小天数
    @Expose
    public int maxDay;      //最大天数
    @Expose
    public String helpUrl;      //帮助url
    @Expose
    public boolean showBanner;      //是否开启banner栏目
    @Expose
    public String timestamp;      //时间戳
}
