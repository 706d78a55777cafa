/*
 * Builds push-notification templates for three message types and passes each template, plus an id
 * derived from it, to a property setter, by default MtcCli's property call. Each template is a
 * flat JSON object holding the type's expiration, pass-through flag, payload, resend settings and
 * app id. Keys are written in sorted order, so the same inputs always produce the same text and
 * therefore the same MD5-based id. applyTemplates with no argument applies all three types through
 * setProperty, and the overload accepts any PropertySetter instead.
 */
package com.zenrimex.jcmanager.utils;

import com.cyvabex.cloud.lemon.MtcCli;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;


public class PushTemplateUtil {
    /**
     * Four weeks counted in seconds: 4 × 7 × 24 × 60 × 60 = 2419200, kept as text because every
     * template value is a string.
     */
    private static final String FOUR_WEEKS = String.valueOf(4 * 7 * 24 * 60 * 60);

    public static void applyTemplates() {
        applyTemplates(PushTemplateUtil::setProperty);
    }

    public static void applyTemplates(PropertySetter setter) {
        applyTemplate("Invite", invitePayload(), "10", "1", setter);
        applyTemplate("JtSms", jtSmsPayload(), "0", "20", setter);
        applyTemplate("JtSystemMessage", systemMessagePayload(), "0", "20", setter);
    }

    public static void applyTemplate(String typeName, String payload, String resendCount,
                                      String resendTimeout, PropertySetter setter) {
        final String prefix = "Notify.GCM." + typeName + ".";
        // TreeMap orders the keys, so "Notify.GCM.AppId" comes before the prefixed keys of every
        // type and the JSON text, and with it the MD5 id, is the same on every run.
        TreeMap<String, String> sortedMap = new TreeMap<>();
        sortedMap.put(prefix + "Expiration", FOUR_WEEKS);
        sortedMap.put(prefix + "PassThrough", "1");
        sortedMap.put(prefix + "Payload", payload);
        sortedMap.put(prefix + "ResendCount", resendCount);
        sortedMap.put(prefix + "ResendTimeout", resendTimeout);
        sortedMap.put("Notify.GCM.AppId", "${AppId}");
        String template = toSortedJson(sortedMap);
        // For Invite the id is "Invite_" followed by 32 lowercase hex digits, so any change to the
        // payload or settings gives a new id.
        String templateId = typeName + "_" + md5(template);
        setter.set("Notify." + typeName + ".TemplateId", templateId);
        setter.set("Notify." + typeName + ".Template", template);
    }

    private static String invitePayload() {
        // The ${...} tokens stay as literal text; the whole payload becomes one quoted string
        // value in the template, escaped by toSortedJson.
        return "{" +
                "\"callerNumber\":\"${Caller}\"," +
                "\"serverCallId\":\"${CallId}\"," +
                "\"callerUri\":\"${CallerUid}\"," +
                "\"calleeNumber\":\"${CalleeNumber}\"," +
                "\"createTime\":\"${CreateTime}\"," +
                "\"toUid\":\"${AppUser}\"," +
                "\"resend\":\"${ResendIndex}\"," +
                "\"Type\":\"Call\"" +
                "}";
    }

    private static String jtSmsPayload() {
        return "{" +
                "\"Body\":\"${Body}\"," +
                "\"Media\":\"${Media}\"," +
                "\"ImdnId\":\"${ImdnId}\"," +
                "\"Time\":\"${Time}\"," +
                "\"FromPhone\":\"${FromPhone}\"," +
                "\"FromCountry\":\"${FromCountry}\"," +
                "\"ToPhone\":\"${ToPhone}\"," +
                "\"ToCountry\":\"${ToCountry}\"," +
                "\"Type\":\"JtSms\"," +
                "\"toUid\":\"${AppUser}\"," +
                "\"resend\":\"${ResendIndex}\"" +
                "}";
    }


    private static String systemMessagePayload() {
        return "{" +
                "\"Type\":\"JtSystemMessage\"," +
                "\"toUid\":\"${AppUser}\"," +
                "\"MtcImSenderUidKey\":\"${MtcImSenderUidKey}\"," +
                "\"MtcImDisplayNameKey\":\"${MtcImDisplayNameKey}\"," +
                "\"MtcImImdnIdKey\":\"${MtcImImdnIdKey}\"," +
                "\"Time\":\"${Time}\"," +
                "\"Title\":\"${Title}\"," +
                "\"Body\":\"${Body}\"," +
                "\"TitleClick\":\"${TitleClick}\"," +
                "\"LinkType\":\"${LinkType}\"," +
                "\"LinkUrl\":\"${LinkUrl}\"" +
                "}";
    }

    private static void applyProperty(String key, String value) {
        MtcCli.Mtc_CliSetProperty(key, value);
    }

    public static void setProperty(String key, String value) {
        applyProperty(key, value);
    }

    private static String md5(String string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            byte[] hash = md.digest(string.getBytes("UTF-8"));

            StringBuilder sb = new StringBuilder(hash.length * 2);
            // Each byte becomes two hex digits, high nibble first; masking before the shift keeps
            // negative bytes correct, so byte 0xA3 gives "a3".
            for (byte b : hash) {
                sb.append(Character.forDigit((b & 0xf0) >> 4, 16));
                sb.append(Character.forDigit((b & 0x0f), 16));
            }

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String toSortedJson(TreeMap<String, String> sortedMap) {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
            if (!first) sb.append(',');
            // JSONObject.quote escapes quotes and backslashes, so the embedded payload JSON stays
            // a valid string value.
            sb.append(JSONObject.quote(entry.getKey())).append(':').append(JSONObject.quote(entry.getValue()));
            first = false;
        }
        sb.append('}');
        return sb.toString();
    }

    public interface PropertySetter {
        void set(String key, String property);
    }
}
