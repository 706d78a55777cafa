/*
 * Hosts the Flutter engine and exposes native helpers to Dart over several channels.
 * configureFlutterEngine wires a background-queue diagnostics channel, an optional push channel
 * built by reflection, the main method channel, and two native ad method/event channel pairs with
 * their view factories. cleanUpFlutterEngine undoes the channel and lifecycle-listener state. Deep
 * links stay on the activity intent: onNewIntent replaces it and notifies Dart, and Dart then
 * reads and clears the link through getAppLink. A process-wide activity lifecycle listener reports
 * to Dart when the campaign activity comes back after being stopped.
 */
package com.example.flutter_juscall

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.system.ErrnoException
import android.system.Os
import android.util.Log
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.thesparks.android_pip.PipCallbackHelperActivityWrapper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MainActivity : PipCallbackHelperActivityWrapper() {

    companion object {
        private const val CHANNEL = "global.juscall.android/back/desktop"
        private const val TAG = "JCMainActivity"

        /**
         * Routes main-channel calls by method name. Every branch replies through result once and
         * then returns, and unknown names get notImplemented.
         */
        private fun handleJusCallMethod(activity: MainActivity, call: MethodCall, result: MethodChannel.Result) {
            when (call.method) {
                "openPipSettings" -> {
                    result.success(activity.openPipSettings())
                    return
                }
                "isPipAccessEnabled" -> {
                    result.success(activity.isPipAccessEnabled())
                    return
                }
                "isPipAvailable" -> {
                    result.success(activity.isPipAvailable())
                    return
                }
                "getTimeByTimeZone" -> {
                    val formatPattern = call.argument<String>("formatPattern")
                    val countryTimeZone = call.argument<String>("countryTimeZone")

                    val simpleDateFormat = SimpleDateFormat(formatPattern,  Locale.getDefault())
                    // TimeZone.getTimeZone falls back to GMT for an unrecognised ID rather than
                    // failing.
                    simpleDateFormat.timeZone = TimeZone.getTimeZone(countryTimeZone)
                    // Formats the current instant. For example, pattern HH:mm with zone Asia/Tokyo
                    // gives the present Tokyo wall-clock hour and minute.
                    result.success(simpleDateFormat.format(Date()))
                    return
                }
                "isGMSAvailable" -> {
                    val status =
                        GoogleApiAvailability.getInstance()
                            .isGooglePlayServicesAvailable(activity)

                    // Only SUCCESS counts as available; any other status, such as an update being
                    // required, is reported as false.
                    result.success(status == ConnectionResult.SUCCESS)
                    return
                }
                "isAppInstalled" -> {
                    val packageName = call.argument<String>("packageName")!!
                    result.success(isPackageInstalled(activity, packageName))
                    return
                }
                "getAppLink" -> {
                    val appLink = activity.intent?.dataString
                    // Clears the data after reading it, so a later call returns null instead of
                    // returning the same link again.
                    activity.intent?.data = null
                    result.success(appLink)
                    return
                }
                "backDesktop" -> {
                    // Replies before moving the task back. With false, the move only happens when
                    // this activity is the root of its task.
                    result.success(true)
                    activity.moveTaskToBack(false)
                    return
                }
                "dismissDeliveredNotification" -> {
                    val id = call.argument<Int>("id")
                    if (id == null) {
                        result.error("invalid_arguments", "Notification id is required", null)
                        return
                    }

                    val notificationManager =
                        activity.getSystemService(Context.NOTIFICATION_SERVICE)
                            as NotificationManager
                    notificationManager.cancel(id)
                    result.success(null)
                    return
                }
                else -> {
                    result.notImplemented()
                    return
                }
            }
        }

        /**
         * A successful getPackageInfo means installed, and NameNotFoundException means absent.
         * Android package visibility rules can also make an installed package throw here.
         */
        private fun isPackageInstalled(activity: MainActivity, packageName: String): Boolean {
            return try {
                activity.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Runs on the diagnostics channel's background queue and returns one string of stat
         * results for paths around a database file.
         */
        private fun handleRealmDiagnosticsMethod(dataDir: String, call: MethodCall, result: MethodChannel.Result) {
            when (call.method) {
                "directoryState" -> {
                    val realmPath = call.argument<String>("realmPath")
                    if (realmPath == null) {
                        result.error("missing_path", null, null)
                        return
                    }
                    val realmFile = File(realmPath)
                    val realmParent = realmFile.parentFile
                    val failedPath = call.argument<String>("failedPath")
                    val failedFile = failedPath?.let { File(it) }
                    // Candidates run from most specific outward: the failed file, its parent, the
                    // realm file's parent and grandparent, then dataDir and its files
                    // subdirectory. Nulls are dropped and duplicates collapse. For example, a
                    // failedPath equal to the realm file's directory appears only once.
                    val candidates = listOf(
                        failedFile?.path,
                        failedFile?.parent,
                        realmParent?.path,
                        realmParent?.parent,
                        dataDir,
                        File(dataDir, "files").path,
                    ).filterNotNull().distinct()
                    // Each entry records device, inode and mode, so the caller can tell whether
                    // paths exist and share a filesystem. A failing stat records its errno instead
                    // of aborting the whole reply.
                    val value = candidates.joinToString(" ") { path ->
                        try {
                            val stat = Os.stat(path)
                            "stat($path)=dev=${stat.st_dev},ino=${stat.st_ino},mode=${stat.st_mode}"
                        } catch (error: ErrnoException) {
                            "stat($path)=errno=${error.errno}"
                        }
                    }
                    result.success("dataDir=$dataDir $value")
                }
                else -> result.notImplemented()
            }
        }
    }

    /**
     * On API 31+, installSplashScreen must run before super.onCreate. Edge-to-edge drawing is then
     * enabled on those same versions only.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            installSplashScreen()
        }

        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
    }

    /**
     * Typed as Any because its class is only resolved at runtime; cleanUpFlutterEngine disposes it
     * through reflection.
     */
    private var amazonPushChannel: Any? = null
    private var jusCallChannel: MethodChannel? = null
    /**
     * Set when the campaign activity stops. Cleared on its resume or destroy, or when the listener
     * is re-registered. Only a resume that finds it set is reported to Dart.
     */
    private var velvaTroCampaignStopped = false
    /**
     * Kept so the listener can be removed from the Application, which outlives this activity.
     */
    private var velvaTroLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    /**
     * Reverses configureFlutterEngine. Removes the listener, drops the main channel so onNewIntent
     * stops notifying Dart, and calls a no-argument dispose on the push channel. A missing method
     * or a failing call is logged, not thrown.
     */
    override fun cleanUpFlutterEngine(flutterEngine: FlutterEngine) {
        unregisterVelvaTroLifecycleCallbacks()
        jusCallChannel = null
        try {
            amazonPushChannel?.javaClass?.getMethod("dispose")?.invoke(amazonPushChannel)
        } catch (error: ReflectiveOperationException) {
            Log.e(TAG, "Unable to dispose Amazon push channel", error)
        }
        amazonPushChannel = null
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val dartExecutor = flutterEngine.dartExecutor
        val binaryMessenger = dartExecutor.binaryMessenger
        registerRealmDiagnostics(binaryMessenger)
        configureAmazonPushChannel(binaryMessenger)

        jusCallChannel = MethodChannel(binaryMessenger, CHANNEL).apply {
            setMethodCallHandler { call, result ->
                handleJusCallMethod(this@MainActivity, call, result)
            }
        }
        // The new channel is needed so lifecycle events can call into Dart. Any earlier listener
        // is removed inside.
        registerVelvaTroLifecycleCallbacks(jusCallChannel!!)
        for (factoryId in listOf("global.juscall.admobNativeAd", "global.juscall.admobNativeAdLaunch")) {
            GoogleMobileAdsPlugin.registerNativeAdFactory(flutterEngine, factoryId, AdmobNativeAdFactory(layoutInflater, factoryId))
        }

        // One ad object serves as method handler, event stream handler and backing object for its
        // view factory, so calls, events and views share its state. The second provider below is
        // wired the same way.
        val admobAd = JCAdmobNativeAd(this)
        MethodChannel(binaryMessenger, "JCAdmobNativeAdMethodChannel")
            .setMethodCallHandler(admobAd)
        EventChannel(binaryMessenger, "JCAdmobNativeAdEventChannel")
            .setStreamHandler(admobAd)
        flutterEngine.platformViewsController.registry.registerViewFactory(
            "JCAdmobNativeView",
            JCAdmobNativeViewFactory(admobAd)
        )

        val maxAd = JCMaxNativeAd(this)
        MethodChannel(binaryMessenger, "JCMaxNativeAdMethodChannel")
            .setMethodCallHandler(maxAd)
        EventChannel(binaryMessenger, "JCMaxNativeAdEventChannel")
            .setStreamHandler(maxAd)
        flutterEngine.platformViewsController.registry.registerViewFactory(
            "JCMaxNativeView",
            JCMaxNativeViewFactory(maxAd)
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getAppLink read this newest intent. Dart is only notified when the
        // intent carries data and the main channel exists.
        setIntent(intent)
        if (intent.data != null) {
            jusCallChannel?.invokeMethod("appLinkReceived", null)
        }
    }

    private fun configureAmazonPushChannel(messenger: BinaryMessenger) {
        // Only builds whose package name contains the checked substring attempt to load the push
        // channel; all others leave it null.
        if (!applicationContext.packageName.contains("amazon")) return
        try {
            // Resolved by name at runtime, so a missing class surfaces as ClassNotFoundException
            // and is logged. LinkageError covers a class whose own dependencies fail to load.
            val channelClass = Class.forName("com.example.flutter_juscall.amazon.AmazonPushChannel")
            amazonPushChannel = channelClass
                .getConstructor(Context::class.java, BinaryMessenger::class.java)
                .newInstance(applicationContext, messenger)
        } catch (error: ReflectiveOperationException) {
            Log.e(TAG, "Unable to configure Amazon push channel", error)
        } catch (error: LinkageError) {
            Log.e(TAG, "ADM runtime is unavailable", error)
        }
    }

    /**
     * Asks AppOps whether picture-in-picture is allowed for this uid and package. API 29+ uses
     * unsafeCheckOpNoThrow, older versions use the deprecated checkOpNoThrow. Any mode other than
     * MODE_ALLOWED counts as disabled.
     */
    @Suppress("DEPRECATION")
    private fun isPipAccessEnabled(): Boolean {
        val appOps = getSystemService(AppOpsManager::class.java)

        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                applicationInfo.uid,
                packageName
            )
        } else {
            appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                applicationInfo.uid,
                packageName
            )
        }) == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Needs API 26+ and the device feature. It does not check user permission; isPipAccessEnabled
     * does that.
     */
    private fun isPipAvailable(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    private fun isVelvaTroCampaign(activity: Activity): Boolean {
        return activity.javaClass.name ==
            "ai.velvatro.sdk.campaign.CampaignWebviewActivity"
    }

    /**
     * Tries the picture-in-picture settings screen first and falls back to app details only if
     * that launch fails. Returns false when neither screen starts.
     */
    private fun openPipSettings(): Boolean {
        val packageUri = Uri.parse("package:$packageName")
        return startSettingsActivity(
            Intent(Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS, packageUri)
        ) || startSettingsActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
        )
    }

    /**
     * The background task queue keeps the stat calls off the platform thread. dataDir is read once
     * here and reused for every call.
     */
    private fun registerRealmDiagnostics(messenger: BinaryMessenger) {
        val dataDir = applicationInfo.dataDir
        MethodChannel(
            messenger,
            "juscall/realm_diagnostics",
            StandardMethodCodec.INSTANCE,
            messenger.makeBackgroundTaskQueue()
        ).setMethodCallHandler { call, result ->
            handleRealmDiagnosticsMethod(dataDir, call, result)
        }
    }

    /**
     * Removes any earlier listener first, so re-configuration never leaves two listeners reporting
     * the same resume. The listener sees every activity in the process but acts only on the
     * campaign activity. Stop sets the flag; a resume that finds it set clears it and sends
     * velvaTroCampaignResumed once. Destroy clears it, so a new instance's first resume is not
     * reported.
     */
    private fun registerVelvaTroLifecycleCallbacks(channel: MethodChannel) {
        unregisterVelvaTroLifecycleCallbacks()
        val callbacks =
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(
                    activity: Activity,
                    savedInstanceState: Bundle?,
                ) {}

                override fun onActivityDestroyed(activity: Activity) {
                    if (isVelvaTroCampaign(activity)) {
                        velvaTroCampaignStopped = false
                    }
                }

                override fun onActivityPaused(activity: Activity) {}

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle,
                ) {}

                override fun onActivityResumed(activity: Activity) {
                    if (isVelvaTroCampaign(activity) && velvaTroCampaignStopped) {
                        velvaTroCampaignStopped = false
                        channel.invokeMethod("velvaTroCampaignResumed", null)
                    }
                }

                override fun onActivityStarted(activity: Activity) {}

                override fun onActivityStopped(activity: Activity) {
                    if (isVelvaTroCampaign(activity)) {
                        velvaTroCampaignStopped = true
                    }
                }
            }
        velvaTroLifecycleCallbacks = callbacks
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Turns a missing handler or a refused launch into false, so openPipSettings can try its
     * fallback.
     */
    private fun startSettingsActivity(intent: Intent): Boolean = try {
        startActivity(intent)
        true
    } catch (_: ActivityNotFoundException) {
        false
    } catch (_: SecurityException) {
        false
    }

    private fun unregisterVelvaTroLifecycleCallbacks() {
        velvaTroLifecycleCallbacks?.let { callbacks ->
            application.unregisterActivityLifecycleCallbacks(callbacks)
        }
        velvaTroLifecycleCallbacks = null
        velvaTroCampaignStopped = false
    }

}
