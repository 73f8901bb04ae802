package com.mivano.bajieloan.business.startup;

import com.mivano.bajieloan.model.ProguardImmune;

import java.io.Serializable;

/**
 * Serializable banner and share payload; field names follow the keys listed below.
 */
public class BannerItemInfo extends ProguardImmune implements Serializable {

//	bannerPic	Banner图片Url	String
//	bannerTitle	Banner标题	String
//	bannerUri	Banner链接	String
//	shareDescribe	分享描述	String
//	sharePic	分享图Url	String
//	shareTitle	分享标题	String
//	shareType	分享类型	Int

	
	public String bannerPic;
	public String bannerTitle;
	public String bannerUri;
	public String shareDescribe;
	public String sharePic;
	public String shareTitle;
	/**
	 * A primitive, so an absent value reads as 0.
	 */
	public int shareType;
	
}
