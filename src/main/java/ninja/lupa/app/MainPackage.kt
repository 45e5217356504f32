/*
 * Registers this app's native modules with React Native. Each call to createNativeModules builds a
 * new WifiManagerModule and SettingsUtilModule for the given React context, and the package
 * supplies no view managers.
 */
package ninja.lupa.app

import android.view.View

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

import ninja.lupa.app.modules.WifiManagerModule
import ninja.lupa.core.modules.SettingsUtilModule

class MainPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) =
        mutableListOf<NativeModule>(
            WifiManagerModule(reactContext),
            SettingsUtilModule(reactContext)
        )

    /**
     * An empty list means the package adds no native UI components.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> =
        mutableListOf()
}
