/*
 * Turns a connectivity broadcast into one of two app-wide broadcasts, "network_available" or
 * "network_unavailable", sent through the context from GJApplicationUtils. On Lollipop and later
 * it walks every Network from ConnectivityManager, first to find a Wi-Fi network and then to find
 * a mobile network. Earlier releases ask for the Wi-Fi and mobile types directly. Either network
 * being connected counts as available.
 */
package com.taldabex.guanjia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.taldabex.guanjia.framework.application.GJApplicationUtils;

public class NetWorkStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			System.out.println("API level 大于23");
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			Network[] allNetworks = connectivityManager.getAllNetworks();
			boolean isWiFiConnected = false;
			boolean isMobileConnected = false;
			// Only the first Wi-Fi network found sets the flag, whether it is connected or not,
			// because the loop breaks right after it.
			for (int i = 0; i < allNetworks.length; i++) {
				NetworkInfo networkInfo = connectivityManager
						.getNetworkInfo(allNetworks[i]);

				if (networkInfo != null
						&& networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					isWiFiConnected = networkInfo.isConnected();
					break;
				}
			}
			// A second pass over the same array, so the Wi-Fi result is already known when the IMS
			// case reads it.
			for (int i = 0; i < allNetworks.length; i++) {
				NetworkInfo networkInfo = connectivityManager
						.getNetworkInfo(allNetworks[i]);
				if(networkInfo != null){
					// 移动网络中的 IMS 承载单独处理
					if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && "ims".equals(networkInfo.getExtraInfo())){
						// An IMS bearer keeps a connected Wi-Fi flag and ends the loop;
						// otherwise the Wi-Fi flag stays cleared. The loop stops at the first non-IMS
						// mobile network.
						if(isWiFiConnected){
							break ;
						}else{
							isWiFiConnected = false;
						}
					}else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
						isMobileConnected = networkInfo.isConnected();
						break;
					}
				}

			}
			// Example: Wi-Fi connected and no mobile network gives false and true here, so the
			// available broadcast is sent.
			if (!isMobileConnected && !isWiFiConnected) {
				notifyNetworkUnavailable();
			} else {
				notifyNetworkAvailable();
			}
		}else{
			ConnectivityManager connectivityManager= (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// The type-based lookup returns null when the device has no network of that type, and
			// the check below treats null as not connected.
			NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobile = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			
			if ((networkInfo != null && networkInfo.isConnected()) || (mobile != null && mobile.isConnected())) {
				notifyNetworkAvailable();
			} else {
				notifyNetworkUnavailable();
			}
		}
	}

	private void notifyNetworkUnavailable() {

		// Each notify method builds a fresh Intent that carries only an action string, with no
		// extras, so listeners must register for that exact action.
		Intent intent = new Intent();
		intent.setAction("network_unavailable");
		GJApplicationUtils.getContext().sendBroadcast(intent);
	}

	private void notifyNetworkAvailable() {
		Intent intent = new Intent();
		intent.setAction("network_available");
		GJApplicationUtils.getContext().sendBroadcast(intent);
	}

}
