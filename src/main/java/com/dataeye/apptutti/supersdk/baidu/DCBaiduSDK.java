/*
 * Wraps the DKPlatform single-player SDK as a lazily created singleton for init, payment and exit.
 * initBaduSDK must run first, because it stores the Properties that getGamePropsInfoByIndex reads
 * when pay builds the item for a billing index. pay opens the SDK's pay center. Its callback turns
 * the JSON status code into a SuperPayListener result and records revenue on success. exit starts
 * the SDK's exit flow; when that flow calls back, it finishes the activity and kills the process.
 */
package com.dataeye.apptutti.supersdk.baidu;

import android.app.Activity;
import android.util.Log;

import com.dataeye.DCVirtualCurrency;
import com.dataeye.apptutti.supersdk.SuperPayListener;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import java.util.Properties;

import org.json.JSONObject;

public class DCBaiduSDK {
	
	private static DCBaiduSDK instance = null;
	/**
	 * Billing configuration set by initBaduSDK and null until then, so pay relies on init having
	 * been called before it.
	 */
	private Properties properties = null;
	
	private DCBaiduSDK() {
	}
	
	/**
	 * Creates the instance on the first call and returns the same object afterwards, so the
	 * properties stored by initBaduSDK are the ones pay later reads.
	 */
	public static DCBaiduSDK getInstance() {
		if (instance == null) {
			instance = new DCBaiduSDK();
		}
		return instance;
	}
	
	public void initBaduSDK(final Activity activity, Properties prop) {
		properties = prop;
		// The SDK reports init progress as JSON; only function_code 5001 triggers bdgameInit,
		// other codes are just logged, and JSON errors are printed and swallowed.
		IDKSDKCallBack initcompletelistener = new IDKSDKCallBack() {
			
			@Override
			public void onResponse(String paramString) {
				Log.d("SuperSDK", "onResponse initBaidu : " + paramString);
				try {
					JSONObject jsonobj = new JSONObject(paramString);
					// 5001: init finished
					if (jsonobj.getInt("function_code") == 5001) {
						DKPlatform.getInstance().bdgameInit(activity, new IDKSDKCallBack() {
							
							@Override
							public void onResponse(String arg0) {
								Log.d("SuperSDK", "bggameInit success");
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		// The success log below runs as soon as init returns, whatever the listener later
		// receives, so it does not confirm that code 5001 arrived.
		DKPlatform.getInstance().init(activity, false, DKPlatformSettings.SdkMode.SDK_PAY, null, null, initcompletelistener);
		Log.d("SuperSDK", "Init initBaidu success!");
		
	}
	
	public void pay(final Activity activity, final int billingIndex, final SuperPayListener listener) {
		Log.d("SuperSDK", "Baidu Pay start, billingIndex  is : " + billingIndex);
		
		// Looks up the item for this index in the stored properties, then tags it with the
		// third-pay value before the pay center is opened.
		GamePropsInfo gamePropsInfo = getGamePropsInfoByIndex(billingIndex);
		gamePropsInfo.setThirdPay("qpfangshua");

		IDKSDKCallBack paylistener = new IDKSDKCallBack() {

			@Override
			public void onResponse(String paramString) {
				
				Log.d("SuperSDK", "onResponse paramString : " + paramString);
				
				try {
					JSONObject jsonobj = new JSONObject(paramString);
					
					// Chooses the outcome: 3010 is success, 3011 to 3015 map to specific failure
					// messages, and any other code reports "Unknown condition"; a missing key
					// makes getInt throw into the catch, and then the listener is not called.
					int mStatusCode = jsonobj.getInt("function_status_code");
					
					Log.d("SuperSDK", "mStatusCode : " + mStatusCode);
					
					if (mStatusCode == 3010) {
						
						String mOrderId = null;
						String mOrderStatus = null;
						String mOrderProductId = null;
						String mOrderPrice = null;
						String mOrderPayChannel = null;
						String mOrderPriceOriginal = null;
						
						// Every order field is optional; a missing one stays null and only shows
						// in the log.
						if (jsonobj.has("bd_order_id")) {
							mOrderId = jsonobj.getString("bd_order_id");
						}
						if (jsonobj.has("bd_order_status")) {
							mOrderStatus = jsonobj.getString("bd_order_status");
						}
						if (jsonobj.has("bd_order_product_id")) {
							mOrderProductId = jsonobj.getString("bd_order_product_id");
						}
						
						if (jsonobj.has("bd_order_pay_channel")) {
							mOrderPayChannel = jsonobj.getString("bd_order_pay_channel");
						}
						
						if (jsonobj.has("bd_order_price")) {
							mOrderPrice = jsonobj.getString("bd_order_price");
						}
						if (jsonobj.has("bd_order_price_original")) {
							mOrderPriceOriginal = jsonobj.getString("bd_order_price_original");
						}
						Log.d("SuperSDK", "道具购买成功! 购买金额为 : " + mOrderPrice);
						Log.d("SuperSDK", "mOrderId : " + mOrderId + " , mOrderStatus : " + mOrderStatus + " , mOrderProductId : " + mOrderProductId + " , mOrderPayChannel : " + mOrderPayChannel
						        + " ,   mOrderPrice : " + mOrderPrice + " , mOrderPriceOriginal : " + mOrderPriceOriginal);
						
						// The listener hears of success before revenue is recorded, so a failure
						// parsing the price below does not change the result already reported.
						if (listener != null) {
							listener.payResult(true, billingIndex, null);
						}
						
						// The price string becomes the CNY amount, for example "6.00" gives 6.0;
						// if bd_order_price was absent, parseDouble(null) throws, the catch logs
						// it and paymentSuccess is skipped.
						double ammount = Double.parseDouble(mOrderPrice);
						DCVirtualCurrency.paymentSuccess(null, null, ammount, "CNY", "baidu");
					}
					else if (mStatusCode == 3015) {
						Log.d("SuperSDK", "用户透传数据不合法 ");
						if (listener != null) {
							listener.payResult(false, billingIndex, "User pass data is not legitimate");
						}
					}
					else if (mStatusCode == 3014) {
						Log.d("SuperSDK", "玩家关闭支付中心 ");
						if (listener != null) {
							listener.payResult(false, billingIndex, "Players close payment center");
						}
					}
					else if (mStatusCode == 3011) {
						Log.d("SuperSDK", "购买失败 ");
						if (listener != null) {
							listener.payResult(false, billingIndex, "Purchase failure");
						}
					}
					else if (mStatusCode == 3013) {
						Log.d("SuperSDK", "购买出现异常");
						if (listener != null) {
							listener.payResult(false, billingIndex, "Abnormal purchase");
						}
					}
					else if (mStatusCode == 3012) {
						Log.d("SuperSDK", "玩家取消支付");
						if (listener != null) {
							listener.payResult(false, billingIndex, "Players cancel payment");
						}
					}
					else {
						Log.d("SuperSDK", "未知情况");
						if (listener != null) {
							listener.payResult(false, billingIndex, "Unknown condition");
						}
					}
				} catch (Exception e) {
					Log.d("SuperSDK", "百度支付方法抛异常!");
					e.printStackTrace();
				}
			}
		};
		
		// Opens the pay center for the prepared item; the result comes back only through
		// paylistener.
		DKPlatform.getInstance().invokePayCenterActivity(activity, gamePropsInfo, null, null, null, null, paylistener);
	}
	
	/**
	 * Reads keys suffixed with the index, for example index 2 reads Baidu.PropsId.2,
	 * Baidu.PayAmount.2 and Baidu.Title.2; a missing key gives a null field.
	 */
	private GamePropsInfo getGamePropsInfoByIndex(int index) {
		String propsId = properties.getProperty("Baidu.PropsId." + index);
		String price = properties.getProperty("Baidu.PayAmount." + index);
		String title = properties.getProperty("Baidu.Title." + index);
		return new GamePropsInfo(propsId, price, title, "");
	}
	
	public void exit(final Activity activity) {
		
		// The process is killed only inside the exit callback, so the log below runs first, and
		// nothing is closed unless the SDK responds.
		DKPlatform.getInstance().bdgameExit(activity, new IDKSDKCallBack() {
			
			@Override
			public void onResponse(String paramString) {
				activity.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		
		Log.d("SuperSDK", "Invoke BaiduSDK exit");
	}
}
