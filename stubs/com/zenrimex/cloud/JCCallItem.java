// Stand-in for the calling SDK's call item (the SDK can't be had): the call's fields as the SDK
// reports them.
package com.zenrimex.cloud;

public class JCCallItem {
  private final String userId;
  private final String displayName;
  private final int direction;
  private final int state;
  private final boolean active;
  private final int reason;
  private final int netStatus;
  private final String serverCallId;
  private final String extraParam;
  private final int callId;
  private final double audioAverageTmos;
  private final String description;
  private final String mtcCallNotificationInfo;

  public JCCallItem(String userId, String displayName, int direction, int state, boolean active, int reason,
      int netStatus, String serverCallId, String extraParam, int callId, double audioAverageTmos,
      String description, String mtcCallNotificationInfo) {
    this.userId = userId;
    this.displayName = displayName;
    this.direction = direction;
    this.state = state;
    this.active = active;
    this.reason = reason;
    this.netStatus = netStatus;
    this.serverCallId = serverCallId;
    this.extraParam = extraParam;
    this.callId = callId;
    this.audioAverageTmos = audioAverageTmos;
    this.description = description;
    this.mtcCallNotificationInfo = mtcCallNotificationInfo;
  }

  public String getUserId() { return userId; }
  public String getDisplayName() { return displayName; }
  public int getDirection() { return direction; }
  public int getState() { return state; }
  public boolean getActive() { return active; }
  public int getReason() { return reason; }
  public int getNetStatus() { return netStatus; }
  public String getServerCallId() { return serverCallId; }
  public String getExtraParam() { return extraParam; }
  public int getCallId() { return callId; }
  public double getAudioAverageTmos() { return audioAverageTmos; }
  public String getDescription() { return description; }
  public String getMtcCallNotificationInfo() { return mtcCallNotificationInfo; }
}
