/*
 * Keeps a snapshot of a named session's counters, timestamps and ids in final fields. Each change
 * builds a new instance through the checking constructor instead of changing this one.
 */
package app.analytics;

public final class SessionState
{
  public final String name;
  public final String origin;
  public final long creationTimestamp;
  public final long lastEventTimestamp;
  public final long eventCount;
  public final long sessionDuration;
  public final Long sessionId;
  public final Long previousSessionId;
  public final Long timestamp;
  public final Boolean optedIn;
  
  public SessionState(String name, String origin, long creationTimestamp, long lastEventTimestamp, long eventCount, long sessionDuration, Long sessionId, Long previousSessionId, Long timestamp, Boolean optedIn)
  {
    e4.x_2.d(name);
    e4.x_2.d(origin);
    // creationTimestamp, lastEventTimestamp and sessionDuration are passed to e4.x_2.a as
    // non-negative tests. eventCount is not tested.
    e4.x_2.a(creationTimestamp >= 0L);
    e4.x_2.a(lastEventTimestamp >= 0L);
    e4.x_2.a(sessionDuration >= 0L);
    this.name = name;
    this.origin = origin;
    this.creationTimestamp = creationTimestamp;
    this.lastEventTimestamp = lastEventTimestamp;
    this.eventCount = eventCount;
    this.sessionDuration = sessionDuration;
    this.sessionId = sessionId;
    this.previousSessionId = previousSessionId;
    this.timestamp = timestamp;
    this.optedIn = optedIn;
  }
  
  public final SessionState withUpdatedSession(Long sessionId, Long timestamp, Boolean timerPolicy)
  {
    Boolean b = timerPolicy;
    // Only TRUE is kept for optedIn. FALSE becomes null, so a false value and a missing one end up
    // the same.
    if (timerPolicy != null)
    {
      b = timerPolicy;
      if (!timerPolicy.booleanValue()) {
        b = null;
      }
    }
    return new SessionState(this.name, this.origin, this.creationTimestamp, this.lastEventTimestamp, this.eventCount, this.sessionDuration, this.sessionId, sessionId, timestamp, b);
  }
  
  public final SessionState withEventCount(long count)
  {
    // Copies every field except the event count, which is set to count as given.
    return new SessionState(this.name, this.origin, this.creationTimestamp, this.lastEventTimestamp, count, this.sessionDuration, this.sessionId, this.previousSessionId, this.timestamp, this.optedIn);
  }
}
