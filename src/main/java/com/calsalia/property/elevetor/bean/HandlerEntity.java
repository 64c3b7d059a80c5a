/*
 * Holds a response code and a payload that lists users (company id and name, login id, name, user
 * id, index letter, selection flag), all as public fields. Every level is Parcelable. The envelope
 * writes its payload with writeParcelable. Unlike the beans that use writeList, the payload writes
 * users with writeTypedList and reads them with createTypedArrayList through
 * UserListEntity.CREATOR. Each Parcel constructor reads in the order its writeToParcel writes.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HandlerEntity implements Parcelable
{
	public int code;
	public DataEntity data;
	
	public HandlerEntity()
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
		dest.writeInt( this.code );
		// A null data is written as a null marker, and readParcelable returns null for it.
		dest.writeParcelable( this.data, flags );
	}
	
	protected HandlerEntity( Parcel in )
	{
		this.code = in.readInt();
		this.data = in.readParcelable( DataEntity.class.getClassLoader() );
	}
	
	public static final Creator< HandlerEntity > CREATOR = new Creator< HandlerEntity >()
	{
		@Override
		public HandlerEntity createFromParcel( Parcel source )
		{
			return new HandlerEntity( source );
		}
		
		@Override
		public HandlerEntity[] newArray( int size )
		{
			return new HandlerEntity[ size ];
		}
	};
	
	public static class DataEntity implements Parcelable
	{
		public String message;
		public String toast;
		public List< UserListEntity > userList;
		
		public DataEntity()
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
			dest.writeString( this.message );
			dest.writeString( this.toast );
			// writeTypedList writes each element's content without its class name, so every
			// element is read back as a UserListEntity. A null list writes a -1 size.
			dest.writeTypedList( this.userList );
		}
		
		protected DataEntity( Parcel in )
		{
			this.message = in.readString();
			this.toast = in.readString();
			// createTypedArrayList rebuilds each element through UserListEntity.CREATOR and
			// returns null for a -1 size, so a null userList stays null after the round trip.
			this.userList = in.createTypedArrayList( UserListEntity.CREATOR );
		}
		
		public static final Creator< DataEntity > CREATOR = new Creator< DataEntity >()
		{
			@Override
			public DataEntity createFromParcel( Parcel source )
			{
				return new DataEntity( source );
			}
			
			@Override
			public DataEntity[] newArray( int size )
			{
				return new DataEntity[ size ];
			}
		};
		
		public static class UserListEntity implements Parcelable
		{
			public String companyId;
			public String companyName;
			public String loginId;
			public String name;
			public String userId;
			public String letter;
			public boolean isSelect;
			
			public UserListEntity()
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
				dest.writeString( this.companyId );
				dest.writeString( this.companyName );
				dest.writeString( this.loginId );
				dest.writeString( this.name );
				dest.writeString( this.userId );
				dest.writeString( this.letter );
				// The flag is stored as one byte, 1 for true and 0 for false, and any non-zero
				// byte reads back as true.
				dest.writeByte( this.isSelect ? ( byte ) 1 : ( byte ) 0 );
			}
			
			protected UserListEntity( Parcel in )
			{
				this.companyId = in.readString();
				this.companyName = in.readString();
				this.loginId = in.readString();
				this.name = in.readString();
				this.userId = in.readString();
				this.letter = in.readString();
				this.isSelect = in.readByte() != 0;
			}
			
			/**
			 * DataEntity passes this CREATOR straight to createTypedArrayList, so the order in the
			 * UserListEntity Parcel constructor must stay matched to this class's writeToParcel.
			 */
			public static final Creator< UserListEntity > CREATOR = new Creator< UserListEntity >()
			{
				@Override
				public UserListEntity createFromParcel( Parcel source )
				{
					return new UserListEntity( source );
				}
				
				@Override
				public UserListEntity[] newArray( int size )
				{
					return new UserListEntity[ size ];
				}
			};
		}
	}
}
