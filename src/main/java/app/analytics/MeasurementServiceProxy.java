/*
 * Builds Parcels for measurement calls and sends them through the binder given to the constructor,
 * under the interface descriptor string. Each method fills the parcel from a() in a fixed order.
 * Calls with no result pass it to q with a method code, while queries pass it to b, read the reply
 * parcel, then recycle it. Each write order has to match the order the receiving side reads for
 * the same code.
 */
package app.analytics;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the IMeasurementService interface.
 */
public final class MeasurementServiceProxy extends com.google.android.gms.internal.measurement.c0
		implements MeasurementServiceApi {

	public MeasurementServiceProxy(IBinder binder) {
		super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 0);
	}

	@Override
	public final void setConditionalProperty(ConditionalUserProperty conditionalUserProperty,
	                                         AppMetadata appInfo) throws RemoteException {
		// The property is written first and the app metadata second.
		Parcel data = a();
		com.google.android.gms.internal.measurement.i0_2.b(data, conditionalUserProperty);
		com.google.android.gms.internal.measurement.i0_2.b(data, appInfo);
		q(data, 12);
	}

	@Override
	public final java.lang.String getAppInstanceId(app.analytics.AppMetadata appMetadata) throws RemoteException {
		Parcel data = a();
		com.google.android.gms.internal.measurement.i0_2.b(data, appMetadata);
		// The reply holds a single string, which is read before the parcel is recycled.
		Parcel reply = b(data, 11);
		String readString = reply.readString();
		reply.recycle();
		return readString;
	}

	@Override
	public final void setUserProperty(app.analytics.UserAttributeParcel userAttributeParcel, AppMetadata appInfo) throws RemoteException {
		Parcel data = a();
		com.google.android.gms.internal.measurement.i0_2.b(data, userAttributeParcel);
		com.google.android.gms.internal.measurement.i0_2.b(data, appInfo);
		q(data, 2);
	}

	@Override
	public final List getUserProperties(String appId, String origin, String name, boolean includeAll) throws RemoteException {
		Parcel data = a();
		data.writeString(null);
		data.writeString(origin);
		data.writeString(name);
		int ignored = com.google.android.gms.internal.measurement.i0_2.a;
		// The boolean is written as an int, 1 for true and 0 for false.
		data.writeInt(includeAll ? 1 : 0);
		Parcel reply = b(data, 15);
		// The reply is turned into a typed list through the CREATOR before recycling, so the
		// returned list does not need the parcel.
		ArrayList createTypedArrayList = reply.createTypedArrayList(app.analytics.UserAttributeParcel.CREATOR);
		reply.recycle();
		return createTypedArrayList;
	}

	@Override
	public final List getConditionalPropertiesByApp(String origin, String name, AppMetadata appInfo) throws RemoteException {
		Parcel data = a();
		// Origin and name come first, then the app metadata.
		data.writeString(origin);
		data.writeString(name);
		com.google.android.gms.internal.measurement.i0_2.b(data, appInfo);
		Parcel reply = b(data, 16);
		ArrayList createTypedArrayList = reply.createTypedArrayList(app.analytics.ConditionalUserProperty.CREATOR);
		reply.recycle();
		return createTypedArrayList;
	}

	@Override
	public final List getConditionalPropertiesByOrigin(String appId, String origin, String name) throws RemoteException {
		Parcel data = a();
		data.writeString(null);
		data.writeString(origin);
		data.writeString(name);
		Parcel reply = b(data, 17);
		ArrayList createTypedArrayList = reply.createTypedArrayList(app.analytics.ConditionalUserProperty.CREATOR);
		reply.recycle();
		return createTypedArrayList;
	}

	@Override
	public final void resetAnalyticsData(AppMetadata appInfo) throws RemoteException {
		Parcel data = a();
		com.google.android.gms.internal.measurement.i0_2.b(data, appInfo);
		q(data, 4);
	}

	@Override
	public final void logSessionStart(long timestamp, String first, String second, String third) throws RemoteException {
		Parcel data = a();
		// The timestamp goes first, followed by the three strings in argument order.
		data.writeLong(timestamp);
		data.writeString(first);
		data.writeString(second);
		data.writeString(third);
		q(data, 10);
	}

	@Override
	public final List getUserAttributes(String origin, String name, boolean includeAll, AppMetadata appInfo) throws RemoteException {
		Parcel data = a();
		data.writeString(origin);
		data.writeString(name);
		int ignored = com.google.android.gms.internal.measurement.i0_2.a;
		// includeAll goes in as 1 or 0 before the app metadata, matching the argument order.
		data.writeInt(includeAll ? 1 : 0);
		com.google.android.gms.internal.measurement.i0_2.b(data, appInfo);
		Parcel reply = b(data, 14);
		ArrayList createTypedArrayList = reply.createTypedArrayList(app.analytics.UserAttributeParcel.CREATOR);
		reply.recycle();
		return createTypedArrayList;
	}

	@Override
	public final void logEvent(EventParcel eventParcel, AppMetadata appInfo) throws RemoteException {
		Parcel data = a();
		com.google.android.gms.internal.measurement.i0_2.b(data, eventParcel);
		com.google.android.gms.internal.measurement.i0_2.b(data, appInfo);
		q(data, 1);
	}
}
