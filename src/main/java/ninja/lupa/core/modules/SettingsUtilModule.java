/*
 * Exposes four device-settings screens to React Native JavaScript by delegating each to
 * SettingsUtil with the application context. Each call settles its promise: it resolves with null
 * on success or rejects with the thrown error.
 */
package ninja.lupa.core.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import ninja.lupa.core.util.SettingsUtil;

public class SettingsUtilModule extends ReactContextBaseJavaModule {
  /**
   * JavaScript reaches this module under this name, which getName returns.
   */
  public static final String NAME = "AndroidSettingsUtil";
  public SettingsUtilModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void openWifiSettings(Promise promise) {
    // Catching Throwable means any failure, Errors included, rejects the promise so the JavaScript
    // caller is not left waiting.
    try {
      SettingsUtil.openWifiSettings(getReactApplicationContext());
      // Null only signals that the call returned without throwing; no value is passed back.
      promise.resolve(null);
    } catch (Throwable e) {
      promise.reject(e);
    }
  }

  @ReactMethod
  public void openCelularSettings(Promise promise) {
    try {
      SettingsUtil.openCelularSettings(getReactApplicationContext());
      promise.resolve(null);
    } catch (Throwable e) {
      promise.reject(e);
    }
  }

  @ReactMethod
  public void openGpsSettings(Promise promise) {
    try {
      SettingsUtil.openGpsSettings(getReactApplicationContext());
      promise.resolve(null);
    } catch (Throwable e) {
      promise.reject(e);
    }
  }

  @ReactMethod
  public void openAppSettings(Promise promise) {
    try {
      SettingsUtil.openAppSettings(getReactApplicationContext());
      promise.resolve(null);
    } catch (Throwable e) {
      promise.reject(e);
    }
  }

  @Override
  public String getName() {
    return NAME;
  }
}
