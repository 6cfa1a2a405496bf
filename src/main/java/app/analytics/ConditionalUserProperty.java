/*
 * Holds one conditional user property: its name, origin and value, its creation time and active
 * state, a trigger event name, the events tied to triggering, timing out and being triggered, and
 * the trigger timeout and time to live. writeToParcel flattens it into a Parcel as numbered fields
 * 2 through 12 in a fixed order. The copy constructor builds a new instance from another one.
 * Three fields are final and the rest can be changed after construction.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.a_2;

public final class ConditionalUserProperty
  extends f4.a_2
{
  /**
   * Creator through which the Parcelable contract rebuilds instances from a Parcel.
   */
  public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new ParcelCreator(4);
  public boolean active;
  public long creationTime;
  public EventParcel timedOutEvent;
  public final long timeToLive;
  public final EventParcel triggeredEvent;
  public long triggerTimeout;
  public final EventParcel triggerEvent;
  public String name;
  public UserAttributeParcel value;
  public String triggerEventName;
  public String origin;
  
  public ConditionalUserProperty(String name, String origin, UserAttributeParcel value, long creationTime, boolean active, String triggerEventName, EventParcel triggerEvent, long triggerTimeout, EventParcel timedOutEvent, long timeToLive, EventParcel triggeredEvent)
  {
    this.name = name;
    this.origin = origin;
    this.value = value;
    this.creationTime = creationTime;
    this.active = active;
    this.triggerEventName = triggerEventName;
    this.triggerEvent = triggerEvent;
    this.triggerTimeout = triggerTimeout;
    this.timedOutEvent = timedOutEvent;
    this.timeToLive = timeToLive;
    this.triggeredEvent = triggeredEvent;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    // Every field write sits between this call and the a_2.B call at the end, which receives p
    // back.
    int p = a_2.y(parcel, 20293);
    a_2.u(parcel, 2, this.name);
    a_2.u(parcel, 3, this.origin);
    a_2.t(parcel, 4, this.value, flags);
    long creationTime = this.creationTime;
    // Each primitive field is written with its own id and a size, 8 for each long and 4 for the
    // boolean, followed by the raw value. The boolean is stored as int 1 or 0.
    a_2.C(parcel, 5, 8);
    parcel.writeLong(creationTime);
    boolean active = this.active;
    a_2.C(parcel, 6, 4);
    parcel.writeInt(active ? 1 : 0);
    a_2.u(parcel, 7, this.triggerEventName);
    a_2.t(parcel, 8, this.triggerEvent, flags);
    long triggerTimeout = this.triggerTimeout;
    a_2.C(parcel, 9, 8);
    parcel.writeLong(triggerTimeout);
    a_2.t(parcel, 10, this.timedOutEvent, flags);
    long timeToLive = this.timeToLive;
    a_2.C(parcel, 11, 8);
    parcel.writeLong(timeToLive);
    a_2.t(parcel, 12, this.triggeredEvent, flags);
    a_2.B(parcel, p);
  }
  
  public ConditionalUserProperty(ConditionalUserProperty conditionaluserproperty)
  {
    // Every field is copied by assignment, so the value and the event parcels are shared with the
    // source rather than duplicated.
    e4.x_2.g(conditionaluserproperty);
    this.name = conditionaluserproperty.name;
    this.origin = conditionaluserproperty.origin;
    this.value = conditionaluserproperty.value;
    this.creationTime = conditionaluserproperty.creationTime;
    this.active = conditionaluserproperty.active;
    this.triggerEventName = conditionaluserproperty.triggerEventName;
    this.triggerEvent = conditionaluserproperty.triggerEvent;
    this.triggerTimeout = conditionaluserproperty.triggerTimeout;
    this.timedOutEvent = conditionaluserproperty.timedOutEvent;
    this.timeToLive = conditionaluserproperty.timeToLive;
    this.triggeredEvent = conditionaluserproperty.triggeredEvent;
  }
}
