/*
 * Exposes Wi-Fi control to JavaScript as the native module "WifiManager". connect adds a network
 * from a map holding ssid and password, then drops the current link, enables the new network and
 * reconnects. isEnabled reports whether Wi-Fi is switched on. Both methods answer through the
 * promise and, on any exception, print the stack trace and reject the promise.
 */
package ninja.lupa.app.modules

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class WifiManagerModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    val wifiManager = reactContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @ReactMethod
    fun connect(config: ReadableMap, promise: Promise) {
        try {
            val ssid = config.getString("ssid")
            val password = config.getString("password")

            // WifiConfiguration expects SSID and key wrapped in double quotes
            val conf = WifiConfiguration()
            conf.SSID = "\"" + ssid + "\""
            // An empty password leaves preSharedKey unset, so the network is added without a key.
            if (!password.isEmpty()) {
                conf.preSharedKey = "\"" + password + "\""
            }

            val networkId = wifiManager.addNetwork(conf)
            // addNetwork returns -1 on failure, and check then throws an IllegalStateException
            // that the catch below turns into a rejection.
            check(networkId != -1) { "Could not add $ssid" }
            wifiManager.disconnect()
            wifiManager.enableNetwork(networkId, true)
            wifiManager.reconnect()

            promise.resolve(null)
        } catch (error: Exception) {
            error.printStackTrace()
            promise.reject(error)
        }
    }

    @ReactMethod
    fun isEnabled(promise: Promise) {
        try {
            // Only WIFI_STATE_ENABLED gives true, so a radio that is still turning on resolves
            // false.
            promise.resolve(wifiManager.wifiState == WifiManager.WIFI_STATE_ENABLED)
        } catch (error: Exception) {
            error.printStackTrace()
            promise.reject(error)
        }
    }

    override fun getName() = "WifiManager"    
}
