/*
 * Opens system settings screens (Wi-Fi, data roaming, location source and this app's details page)
 * from any Context, each through one helper that adds FLAG_ACTIVITY_NEW_TASK and starts the
 * activity.
 */
package ninja.lupa.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingsUtil {
  public static void openWifiSettings(Context context) {
    open(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
  }

  public static void openCelularSettings(Context context) {
    open(context, new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
  }

  public static void openGpsSettings(Context context) {
    open(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }

  public static void openAppSettings(Context context) {
    // Only the app details screen takes data: a package URI naming this app.
    open(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:" + context.getPackageName())));
  }

  private static void open(Context context, Intent intent) {
    // Android requires this flag when the Context is not an Activity, such as an application
    // context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
