/*
 * Connects a Flutter engine to the calling SDK. Method-channel calls are handed to JCMethodChannel
 * with the stored context, and JCManager events are pushed to Dart through the event channel's
 * sink. onAttachedToEngine must run first: it stores the context, registers this instance as a
 * listener and creates both channels, and onDetachedFromEngine undoes each of these steps. The
 * process-wide application registration and sensor provider setup run only on the first attach of
 * any instance, guarded by a static flag.
 */
package com.zenrimex.jcmanager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jason.webrtc.core.util.logging.Log;
import com.zenrimex.jcmanager.fluttermethod.JCEventChannel;
import com.zenrimex.jcmanager.fluttermethod.JCMethodChannel;
import com.zenrimex.jcmanager.jcinit.JCManager;
import com.zenrimex.jcmanager.jcinit.jcevent.JCEvent;
import com.zenrimex.jcmanager.utils.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.EventChannel.StreamHandler;

public class JcmanagerPlugin implements FlutterPlugin, MethodCallHandler, StreamHandler, JCManager.EventChangeListener {
    private static final String METHOD_CHANNEL = "zenrimex.com.io/jcmanager";
    private static final String EVENT_CHANNEL = "zenrimex.com.io/jcevent";
    private static final String EVENT_TAG = "JCEventChannel";
    /**
     * Shared by every plugin instance, so the global setup in onAttachedToEngine runs once per
     * process even when several engines attach.
     */
    private static final AtomicBoolean SDK_INITIALIZED = new AtomicBoolean(false);

    private Context mContext;
    /**
     * Volatile so that writes from attach, detach, listen and cancel are visible to
     * onEventTypeChange when it runs on another thread.
     */
    private volatile boolean attached;
    private volatile EventSink eventSink;
    private MethodChannel methodChannel;
    private EventChannel eventChannel;

    /**
     * Public entry that routes WebRTC log calls into logWebrtcLog.
     */
    public static void forwardWebrtcLog(Log.LogLevel severity, String format, Throwable tr) {
        logWebrtcLog(severity, format, tr);
    }

    private static void logWebrtcLog(Log.LogLevel severity, String format, Throwable tr) {
        // Warnings and errors are logged at error level, with the throwable's message appended
        // after a colon. For example, format "open failed" with message "busy" gives "open
        // failed:busy". A null or empty format gives just "busy".
        if (severity == Log.LogLevel.WARN || severity == Log.LogLevel.ERROR) {
            String message = format != null ? format : "";
            if (tr != null) {
                String suffix = tr.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    message = message + ":";
                }
                message = message + suffix;
            }
            LogUtil.e("JCAudio", message);
            return;
        }
        // Other levels log the format at info level and ignore the throwable.
        LogUtil.i("JCAudio", format);
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        attached = true;
        mContext = flutterPluginBinding.applicationContext;
        JCManager.getInstance().addEventChangeListener(this);
        methodChannel = new MethodChannel(flutterPluginBinding.binaryMessenger, METHOD_CHANNEL);
        eventChannel = new EventChannel(flutterPluginBinding.binaryMessenger, EVENT_CHANNEL);
        methodChannel.setMethodCallHandler(this);
        eventChannel.setStreamHandler(this);
        // Only the first attach flips the flag from false to true. Later attaches, by this or
        // another instance, stop here after setting up their channels.
        if (!SDK_INITIALIZED.compareAndSet(false, true)) {
            return;
        }
        // The cast requires the application context to be an Application, otherwise a
        // ClassCastException is thrown.
        Application application = (Application) mContext.getApplicationContext();
        ContextBridge bridge = new ContextBridge(application);
        // One-time global registration of the application and its bridge
        synchronized (SdkState.lock) {
            // Rejects registration if SdkState already holds either value. The static flag is
            // already true at that point, so later attaches will not retry.
            if (SdkState.application != null || SdkState.bridge != null) {
                throw new IllegalStateException("Already initialized!");
            }
            SdkState.application = application;
            SdkState.bridge = bridge;
        }
        SensorRegistry.provider = new SensorProvider(22);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
        // Relies on mContext, which is null after detach.
        JCMethodChannel.onMethodCall(call, result, mContext);
    }

    @Override
    public void onListen(Object arguments, EventSink events) {
        // Each listen replaces the sink, so only the latest Dart listener receives events.
        eventSink = events;
        LogUtil.i(EVENT_TAG, "[CALL][EventChannel] onListen eventSink attached instance=" + System.identityHashCode(this));
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
        LogUtil.i(EVENT_TAG, "[CALL][EventChannel] onCancel eventSink detached instance=" + System.identityHashCode(this));
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Cleared first, so an event arriving during detach is dropped by the attached check.
        attached = false;
        JCManager.getInstance().removeEventChangeListener(this);
        eventSink = null;
        methodChannel.setMethodCallHandler(null);
        eventChannel.setStreamHandler(null);
        mContext = null;
    }

    @Override
    public void onEventTypeChange(JCEvent jcEvent) {
        // A local copy ensures the null check and the send use the same sink, even if onCancel
        // clears the field in between.
        EventSink sink = eventSink;
        LogUtil.i(EVENT_TAG, "[CALL][EventChannel] onEventTypeChange instance=" + System.identityHashCode(this)
                + " eventType=" + jcEvent.getEventType()
                + " attached=" + attached
                + " hasSink=" + (sink != null));
        // Events arriving while detached or without a Dart listener are only logged, then dropped.
        if (attached && sink != null) {
            JCEventChannel.onSendEvent(sink, jcEvent);
        }
    }
}
