/*
 * Shows a video ad through QGameAds, but only when the configured platform tag equals the 360 ad
 * SDK name.
 */
package com.dataeye.apptutti.supersdk.ad;

import com.dataeye.apptutti.supersdk.DCHelper;
import com.qads.adlibs.QGameAds;

public class VideoAd extends BaseAd {
	
	@Override
	protected void showAd() {
		String platform_name = DCAdSDK.platform_tag;
		// 360广告位展示
		if (platform_name.equals(DCHelper.QIHOO_GAMESDKAD_NAME)) {
			QGameAds.showVideoAd(null);
		}
	}
}
