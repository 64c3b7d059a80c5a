/*
 * Holds a response envelope whose payload lists people, each with several ids, a name, an index
 * letter, a password field and a selection flag. Every level is Parcelable. The envelope writes
 * the payload with writeParcelable, the payload writes its list with writeList, and each person
 * entry writes its own strings followed by a byte flag. Reading goes back through the CREATOR
 * objects, and each Parcel constructor must read in the same order its writeToParcel writes.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EvWorkerListBean implements Parcelable
{
	private int code;
	private DataEntity data;
	private String message;
	private String status;
	
	public EvWorkerListBean()
	{
	}
	
	public int getCode()
	{
		return code;
	}
	
	public DataEntity getData()
	{
		return data;
	}
	
	public String getMessage()
	{
		return message;
	}
	
	public String getStatus()
	{
		return status;
	}
	
	public void setCode( int code )
	{
		this.code = code;
	}
	
	public void setData( DataEntity data )
	{
		this.data = data;
	}
	
	public void setMessage( String message )
	{
		this.message = message;
	}
	
	public void setStatus( String status )
	{
		this.status = status;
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
		// writeParcelable stores the payload's class name and then its content, so a null data
		// round-trips as null.
		dest.writeParcelable( this.data, flags );
		dest.writeString( this.message );
		dest.writeString( this.status );
	}
	
	protected EvWorkerListBean( Parcel in )
	{
		this.code = in.readInt();
		// The DataEntity class loader resolves the class name that writeParcelable stored.
		this.data = in.readParcelable( DataEntity.class.getClassLoader() );
		this.message = in.readString();
		this.status = in.readString();
	}
	
	public static final Creator< EvWorkerListBean > CREATOR = new Creator< EvWorkerListBean >()
	{
		@Override
		public EvWorkerListBean createFromParcel( Parcel source )
		{
			return new EvWorkerListBean( source );
		}
		
		@Override
		public EvWorkerListBean[] newArray( int size )
		{
			return new EvWorkerListBean[ size ];
		}
	};
	
	public static class DataEntity implements Parcelable
	{
		private String message;
		private String toast;
		/**
		 * The fully qualified type names this class's own nested ListEntity, the same type that
		 * the getter and setter use.
		 */
		private List< com.calsalia.property.elevetor.bean.EvWorkerListBean.DataEntity.ListEntity > list;
		
		public DataEntity()
		{
		}
		
		public List< ListEntity > getList()
		{
			return list;
		}
		
		public String getMessage()
		{
			return message;
		}
		
		public String getToast()
		{
			return toast;
		}
		
		public void setList( List< ListEntity > list )
		{
			this.list = list;
		}
		
		public void setMessage( String message )
		{
			this.message = message;
		}
		
		public void setToast( String toast )
		{
			this.toast = toast;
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
			// Each element goes through writeValue. A null list is written as a -1 size.
			dest.writeList( this.list );
		}
		
		protected DataEntity( Parcel in )
		{
			this.message = in.readString();
			this.toast = in.readString();
			// readList appends into this new list, so a list written as null is read back as an
			// empty list rather than null.
			this.list = new ArrayList< ListEntity >();
			in.readList( this.list, ListEntity.class.getClassLoader() );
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
		
		public static class ListEntity implements Parcelable
		{
			private String oaUserId;
			private String personId;
			private String imNo;
			private String letter;
			private String personName;
			private String qdUserId;
			private String qdPersonId;
			/**
			 * isSelect starts false and is parcelled, so a selection made before the bean is
			 * passed on is kept.
			 */
			private boolean isSelect;
			private String passWord;
			
			public ListEntity() {
			}
			
			public String getOaUserId()
			{
				return oaUserId;
			}
			
			public String getPersonId()
			{
				return personId;
			}
			
			public String getImNo()
			{
				return imNo;
			}
			
			public String getLetter()
			{
				return letter;
			}
			
			public String getPersonName()
			{
				return personName;
			}
			
			public String getQdUserId()
			{
				return qdUserId;
			}
			
			public String getQdPersonId()
			{
				return qdPersonId;
			}
			
			public String getPassWord()
			{
				return passWord;
			}
			
			public void setOaUserId( String oaUserId )
			{
				this.oaUserId = oaUserId;
			}
			
			public void setPersonId( String personId )
			{
				this.personId = personId;
			}
			
			public void setImNo( String imNo )
			{
				this.imNo = imNo;
			}
			
			public void setLetter( String letter )
			{
				this.letter = letter;
			}
			
			public void setPersonName( String personName )
			{
				this.personName = personName;
			}
			
			public void setQdUserId( String qdUserId )
			{
				this.qdUserId = qdUserId;
			}
			
			public void setQdPersonId( String qdPersonId )
			{
				this.qdPersonId = qdPersonId;
			}
			
			public void setPassWord( String passWord )
			{
				this.passWord = passWord;
			}
			
			public boolean isSelect()
			{
				return isSelect;
			}
			
			public void setIsSelect( boolean select )
			{
				isSelect = select;
			}
			
			@Override
			public int describeContents()
			{
				return 0;
			}
			
			@Override
			public void writeToParcel( Parcel dest, int flags )
			{
				// The write order (imNo, oaUserId, passWord, personId, personName, qdPersonId,
				// qdUserId, letter, flag) differs from the declaration order. The Parcel
				// constructor follows this order, so a field that is added or moved must change in
				// both places at the same position.
				dest.writeString( this.imNo );
				dest.writeString( this.oaUserId );
				dest.writeString( this.passWord );
				dest.writeString( this.personId );
				dest.writeString( this.personName );
				dest.writeString( this.qdPersonId );
				dest.writeString( this.qdUserId );
				dest.writeString( this.letter );
				// The flag is stored as 1 or 0 in one byte, and any non-zero byte reads back as
				// true.
				dest.writeByte( this.isSelect ? ( byte ) 1 : ( byte ) 0 );
			}
			
			protected ListEntity( Parcel in )
			{
				this.imNo = in.readString();
				this.oaUserId = in.readString();
				this.passWord = in.readString();
				this.personId = in.readString();
				this.personName = in.readString();
				this.qdPersonId = in.readString();
				this.qdUserId = in.readString();
				this.letter = in.readString();
				this.isSelect = in.readByte() != 0;
			}
			
			/**
			 * When DataEntity's readList rebuilds each element, it locates this field by name
			 * through the ListEntity class loader.
			 */
			public static final Creator< ListEntity > CREATOR = new Creator< ListEntity >()
			{
				@Override
				public ListEntity createFromParcel( Parcel source )
				{
					return new ListEntity( source );
				}
				
				@Override
				public ListEntity[] newArray( int size )
				{
					return new ListEntity[ size ];
				}
			};
		}
	}
}
