/*
 * Builds a list of countries from the country_code string array resource and sorts it by name.
 * Each entry is a JSON string holding the country's name in the system locale, its ISO code and
 * its dialing code. The raw array and the finished list are cached in static fields, so later
 * calls return the same list instance, and a change one caller makes to it is seen by every later
 * caller.
 */
package com.zenrimex.jcmanager.utils;

import android.content.Context;
import android.content.res.Resources;

import com.zenrimex.jcmanager.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryManager {
    private static List<String> sCountryList;
    private static String[] sCountryCodeArray;

    public static List<String> getCountryList(Context context) {
        if (sCountryList != null) return sCountryList;
        if (sCountryCodeArray == null) {
            sCountryCodeArray = context.getResources().getStringArray(R.array.country_code);
        }

        Locale locale = getSystemLocale();
        String language = locale.getLanguage();
        int size = sCountryCodeArray.length;
        sCountryList = new ArrayList<>(size / 2 + 1);
        // The array alternates ISO code and dialing code, so pairs are read two at a time; for
        // example ["CN","86","US","1"] gives two entries.
        for (int i = 0; i < size; i += 2) {
            try {
                String iso = sCountryCodeArray[i];
                String code = sCountryCodeArray[i + 1];
                Locale itemLocale = new Locale(language, iso);
                String countryName = itemLocale.getDisplayCountry(locale);
                JSONObject json = new JSONObject();
                json.put("countryName", countryName);
                json.put("countryIso", iso);
                json.put("countryCode", code);
                sCountryList.add(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSON failure the loop stops, so the list keeps only the entries added so
                // far, and that list is still sorted and cached.
                break;
            }
        }
        Collections.sort(sCountryList, new CountryComparator());
        return sCountryList;
    }

    private static Locale getSystemLocale() {
        return Resources
                .getSystem().getConfiguration().getLocales().get(0);
    }

    public static class CountryComparator implements Comparator<String> {
        Collator mCollator = Collator.getInstance();
        @Override
        public int compare(String c1, String c2) {
            try {
                JSONObject json1 = new JSONObject(c1);
                JSONObject json2 = new JSONObject(c2);
                String name1 = json1.optString("countryName");
                String name2 = json2.optString("countryName");
                return mCollator.compare(name1, name2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return 0;
        }
    }
}
