// Local ad source shared by the AdMob and AppLovin MAX stand-ins (an ad service is not rebuilt):
// the ads it can serve, keyed by ad unit id. An unknown id has no ad.
package localads;

import java.util.HashMap;
import java.util.Map;

public final class LocalAds {
  public static final class Ad {
    public final String headline, body, callToAction, advertiser, networkName;
    public final Double starRating;
    /** An aspect ratio of 0: the ad has no media. */
    public final double aspectRatio, revenue;
    /** The icon's colour, or null when the ad has no icon. */
    public final Integer iconColor;
    public final boolean hasVideo;

    Ad(String headline, String body, String callToAction, String advertiser, String networkName,
        Double starRating, double aspectRatio, double revenue, boolean hasVideo, Integer iconColor) {
      this.headline = headline;
      this.body = body;
      this.callToAction = callToAction;
      this.advertiser = advertiser;
      this.networkName = networkName;
      this.starRating = starRating;
      this.aspectRatio = aspectRatio;
      this.revenue = revenue;
      this.hasVideo = hasVideo;
      this.iconColor = iconColor;
    }
  }

  private static final Map<String, Ad> ADS = new HashMap<>();

  static {
    ADS.put("local-native", new Ad("Local headline", "Local body", "Install", "Local advertiser", "AdMob", 4.5, 16 / 9.0, 0.002, false, null));
    ADS.put("local-native-wide", new Ad("Wide headline", null, null, null, "AppLovin", null, 2.0, 0.001, true, null));
    ADS.put("local-native-text", new Ad("Text headline", "Text body", "Open", null, "AdMob", null, 0, 0.001, false, 0xFF43A047));
  }

  /** The ad for this unit id, or null when the source has none. */
  public static Ad forUnit(String adUnitId) {
    return adUnitId == null ? null : ADS.get(adUnitId);
  }

  private LocalAds() {}
}
