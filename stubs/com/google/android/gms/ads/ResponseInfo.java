// Stand-in for Google Mobile Ads' ResponseInfo: which mediation adapter served the ad.
package com.google.android.gms.ads;

public final class ResponseInfo {
  private final String mediationAdapterClassName;

  public ResponseInfo(String mediationAdapterClassName) {
    this.mediationAdapterClassName = mediationAdapterClassName;
  }

  public String getMediationAdapterClassName() { return mediationAdapterClassName; }
}
