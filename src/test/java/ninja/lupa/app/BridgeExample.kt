/*
 * Drives React Native native modules from JVM tests under Robolectric, invoking @ReactMethod
 * functions by reflection as the JavaScript bridge would. callNative builds the package's modules,
 * picks one method by name and reports how a proxy Promise settled. BridgeExample runs a call
 * chosen through system properties and prints the shadow Wi-Fi state and any started screen;
 * MainPackageTest asserts the connect, isEnabled and settings calls against those shadows.
 */
package ninja.lupa.app

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.util.Pair
import com.facebook.react.bridge.*
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

/** Calls the module and @ReactMethod by name, as JavaScript does, and tells how its Promise settled. */
fun callNative(call: String, args: ReadableMap? = null): String {
    // A call without a dot throws here; parts after the second are ignored.
    val (moduleName, methodName) = call.split(".")
    // Each call creates new module instances on a new context.
    val module = MainPackage().createNativeModules(ReactApplicationContext(RuntimeEnvironment.getApplication()))
        .first { it.name == moduleName }
    // Throws NoSuchElementException when no public annotated method has that name; with overloads,
    // the first match wins.
    val method = module.javaClass.methods.first { it.name == methodName && it.isAnnotationPresent(ReactMethod::class.java) }
    var settled = ""
    // Whichever Promise method runs becomes the text, e.g. "resolve null" or "reject
    // java.lang.NullPointerException"; a later settle overwrites an earlier one.
    val promise = Proxy.newProxyInstance(Promise::class.java.classLoader, arrayOf(Promise::class.java)) { _, settle, values ->
        settled = "${settle.name} ${values.joinToString()}"; null }
    // The map is passed only when given, so promise-only methods receive one argument.
    method.invoke(module, *listOfNotNull(args, promise).toTypedArray())
    // Stays empty if nothing settled before the method returned.
    return settled
}

/** React Native's bridge on Robolectric: -Dcall=<module>.<method>, -Dargs=key=value,… its map. */
@RunWith(RobolectricTestRunner::class)
class BridgeExample {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val args = System.getProperty("args")?.let { JavaOnlyMap().apply {
            // "ssid=Home,password=key" becomes {ssid: Home, password: key}; a pair without "="
            // gets an empty value.
            it.split(",").forEach { pair -> putString(pair.substringBefore("="), pair.substringAfter("=", "")) } } }
        println(callNative(System.getProperty("call"), args))
        wifi.configuredNetworks.forEach { println("saved: ${it.SSID}, key ${it.preSharedKey}") }
        println("on: ${wifi.connectionInfo.ssid}")
        // Taking the intent removes it from the shadow's queue; nothing prints when no screen was
        // started.
        shadowOf(app).nextStartedActivity?.let { println("screen: ${it.action} ${it.data ?: ""}") }
    }
}

@RunWith(RobolectricTestRunner::class)
class MainPackageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * Arguments alternate key and value.
     */
    private fun connect(vararg config: String) = callNative("WifiManager.connect", JavaOnlyMap.of(*config))

    @Test
    fun connectSavesNetworksQuotedAndMovesToTheLast() {
        assertEquals("resolve null", connect("ssid", "Home", "password", "secret"))
        connect("ssid", "Work", "password", "key")
        // Both SSID and key are stored wrapped in quotes, in saving order.
        assertEquals("[\"Home\" \"secret\", \"Work\" \"key\"]", wifi.configuredNetworks.map { "${it.SSID} ${it.preSharedKey}" }.toString())
        // The true records that other networks were disabled.
        assertEquals(Pair(wifi.connectionInfo.networkId, true), shadowOf(wifi).lastEnabledNetwork)
    }

    @Test
    fun connectSavesAnEmptyPasswordOpenAndRejectsAMissingOne() {
        connect("ssid", "Cafe", "password", "")
        // An empty password saves an open network without a key.
        assertEquals(null, wifi.configuredNetworks.single().preSharedKey)
        // A missing password rejects and saves nothing.
        assertEquals("reject java.lang.NullPointerException", connect("ssid", "Home"))
        assertEquals(1, wifi.configuredNetworks.size)
        shadowOf(wifi).setAddNetworkFailure()
        assertEquals("reject java.lang.IllegalStateException: Could not add Home", connect("ssid", "Home", "password", "key"))
        // A failed add yields id -1, which is never enabled.
        assertEquals(false, shadowOf(wifi).isNetworkEnabled(-1))
    }

    @Test
    fun isEnabledFollowsTheWifiState() {
        assertEquals("resolve true", callNative("WifiManager.isEnabled"))
        wifi.isWifiEnabled = false
        assertEquals("resolve false", callNative("WifiManager.isEnabled"))
    }

    @Test
    fun eachSettingsCallStartsItsScreenInANewTask() {
        for ((method, screen) in mapOf("Wifi" to "WIFI_SETTINGS null", "Celular" to "DATA_ROAMING_SETTINGS null",
                "Gps" to "LOCATION_SOURCE_SETTINGS null", "App" to "APPLICATION_DETAILS_SETTINGS package:ninja.lupa.app")) {
            assertEquals("resolve null", callNative("AndroidSettingsUtil.open${method}Settings"))
            val intent = shadowOf(app).nextStartedActivity
            assertEquals("android.settings.$screen", "${intent.action} ${intent.data}")
            // Equality proves no flag besides NEW_TASK is set.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        }
    }
}
