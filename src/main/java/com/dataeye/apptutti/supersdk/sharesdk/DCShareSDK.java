/*
 * Sets up ShareSDK from a Properties object and shows a one-key share dialog. initShareSDK
 * initializes with the app id, then registers developer info for each comma-separated platform by
 * collecting the keys under that platform's prefix. share rereads properties from the activity
 * through DCHelper and fills in the title, text, image and URL before showing the dialog. If no
 * properties can be read, no dialog is shown.
 */
package com.dataeye.apptutti.supersdk.sharesdk;

import android.app.Activity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dataeye.apptutti.supersdk.DCHelper;
import com.dataeye.apptutti.supersdk.SuperLog;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

public class DCShareSDK {
	
	public static void initShareSDK(Activity activity, Properties prop) {
		
		String appId = prop.getProperty(DCHelper.KEY_SHARESDK_APPID);
		ShareSDK.initSDK(activity, appId);
		
		// Without a platform list no developer info is registered; names are used exactly as
		// split, so a space after a comma stays part of the name.
		String platformString = prop.getProperty(DCHelper.KEY_SHARESDK_PLATFORM);
		if (platformString != null) {
			String[] plat = platformString.split(",");
			for (String platform : plat) {
				// add platform dev info
				addPlatform(platform, prop);
			}
		}
		
		SuperLog.d("Invoke DCShareSDK initShareSDK");
	}
	
	public static void share(Activity activity) {
		OnekeyShare oks = updateShareInfo(activity);
		if (oks != null) {
			oks.show(activity);
		}
		
		SuperLog.d("Invoke DCShareSDK share");
	}
	
	private static void addPlatform(String platform, Properties prop) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Keys are reduced to the part after this prefix, for example "<pref>Wechat.AppId" is
		// stored under AppId in the map for platform Wechat.
		String platformPref = DCHelper.KEY_SHARESDK_PREF + platform + ".";
		Enumeration<Object> keys = prop.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if (key.startsWith(platformPref)) {
				String keySuff = key.substring(platformPref.length());
				String value = prop.getProperty(key);
				map.put(keySuff, value);
			}
		}
		ShareSDK.setPlatformDevInfo(platform, map);
	}
	
	private static OnekeyShare updateShareInfo(Activity activity) {
		
		OnekeyShare oks = null;
		Properties prop = DCHelper.readProperties(activity);
		if (prop != null) {
			
			// onekeyShare
			oks = new OnekeyShare();
			
			// 在自动授权时可以禁用SSO方式
			oks.disableSSOWhenAuthorize();
			
			String title = prop.getProperty(DCHelper.KEY_SHARESDK_TITLE);
			oks.setTitle(title);
			String content = prop.getProperty(DCHelper.KEY_SHARESDK_CONTENT);
			oks.setText(content);
			String image = prop.getProperty(DCHelper.KEY_SHARESDK_IMAGE);
			oks.setImageUrl(image);
			// The same URL fills the title link, the page link and the site link.
			String url = prop.getProperty(DCHelper.KEY_SHARESDK_URL);
			oks.setTitleUrl(url);
			oks.setUrl(url);
			oks.setSiteUrl(url);
			
			oks.setSilent(true);
			
			// 授权跳过SSO
			oks.disableSSOWhenAuthorize();
		}
		
		return oks;
	}
}
