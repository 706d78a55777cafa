/*
 * Immutable received-SMS event built by ServerMessageHandler. Its six fields reach Flutter under
 * their own names through Gson, with time as a long.
 */
package com.zenrimex.jcmanager.jcinit.jcevent;

/** SMS receive event. */
public class JCSmsReceivedEvent extends JCEvent {

  private final String fromPhone;
  private final String toPhone;
  private final String body;
  private final String media;
  private final String imdnId;
  private final long time;

  /**
   * Arguments are stored as given. A null string stays null, and Gson leaves that key out of the
   * Flutter map.
   */
  public JCSmsReceivedEvent(
      String fromPhone, String toPhone, String body, String media, String imdnId, long time) {
    super(EventType.JC_SMS_RECEIVED);
    this.fromPhone = fromPhone;
    this.toPhone = toPhone;
    this.body = body;
    this.media = media;
    this.imdnId = imdnId;
    this.time = time;
  }

  public String getFromPhone() {
    return fromPhone;
  }

  public String getToPhone() {
    return toPhone;
  }

  public String getBody() {
    return body;
  }

  public String getMedia() {
    return media;
  }

  public String getImdnId() {
    return imdnId;
  }

  public long getTime() {
    return time;
  }
}
