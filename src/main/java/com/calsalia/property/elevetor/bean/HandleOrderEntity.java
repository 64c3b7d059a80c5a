/*
 * Holds the values for one order action as public int, long and String fields plus a list of
 * AttachEntity items, with no accessors. It is Parcelable: writeToParcel writes the eleven scalar
 * fields and then the list, and the Parcel constructor reads them back in the identical order.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HandleOrderEntity implements Parcelable
{
	
	public int backLabel;
	public int isApp;
	public int isSys;
	public long locationTime;
	public int orderCategory;
	public String orderReviewMemo;
	public int orderSource;
	public String phoneNumber;
	public int targetId;
	public int targetType;
	public int orderId;
	public List< AttachEntity > attachHandleList;
	
	public HandleOrderEntity()
	{
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		dest.writeInt( this.backLabel );
		dest.writeInt( this.isApp );
		dest.writeInt( this.isSys );
		// locationTime is the only long and is written with writeLong. Reading it back with
		// readInt would misalign every later field.
		dest.writeLong( this.locationTime );
		dest.writeInt( this.orderCategory );
		dest.writeString( this.orderReviewMemo );
		dest.writeInt( this.orderSource );
		dest.writeString( this.phoneNumber );
		dest.writeInt( this.targetId );
		dest.writeInt( this.targetType );
		dest.writeInt( this.orderId );
		// writeList sends each element through writeValue, so AttachEntity items must be of a type
		// that writeValue accepts. A null list is written as a -1 size.
		dest.writeList( this.attachHandleList );
	}
	
	protected HandleOrderEntity( Parcel in )
	{
		this.backLabel = in.readInt();
		this.isApp = in.readInt();
		this.isSys = in.readInt();
		this.locationTime = in.readLong();
		this.orderCategory = in.readInt();
		this.orderReviewMemo = in.readString();
		this.orderSource = in.readInt();
		this.phoneNumber = in.readString();
		this.targetId = in.readInt();
		this.targetType = in.readInt();
		this.orderId = in.readInt();
		// readList only appends, so the list is created first. A list written as null is read back
		// empty rather than null.
		this.attachHandleList = new ArrayList< AttachEntity >();
		in.readList( this.attachHandleList, AttachEntity.class.getClassLoader() );
	}
	
	public static final Creator< HandleOrderEntity > CREATOR = new Creator< HandleOrderEntity >()
	{
		@Override
		public HandleOrderEntity createFromParcel( Parcel source )
		{
			return new HandleOrderEntity( source );
		}
		
		@Override
		public HandleOrderEntity[] newArray( int size )
		{
			return new HandleOrderEntity[ size ];
		}
	};
	
	
}
