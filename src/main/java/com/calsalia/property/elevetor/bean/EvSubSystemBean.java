/*
 * Holds a response envelope (code, message, status) that wraps a three-level tree: DataEntity
 * carries a list of ListEntity groups, and each group holds its own list of FualtlistEntity items
 * with reson1 and reson2 ids and names plus a selection flag. Every level is Parcelable, so the
 * whole tree can be passed between Android components. Writing starts at
 * EvSubSystemBean.writeToParcel and descends through writeParcelable and writeList into each
 * nested writeToParcel. Reading walks the same path back through the CREATOR objects. Each level's
 * Parcel constructor must read fields in exactly the order its writeToParcel writes them.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EvSubSystemBean implements Parcelable
{
	private int code;
	private DataEntity data;
	private String message;
	private String status;
	
	public EvSubSystemBean()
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
		// Zero means none of the written values is a file descriptor.
		return 0;
	}
	
	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		// The order int, nested Parcelable, string, string is the wire format. The Parcel
		// constructor reads in the same sequence, and reordering either side alone shifts every
		// later field.
		dest.writeInt( this.code );
		// writeParcelable records the class name before the content, so a null data is written as
		// a null marker and is read back as null.
		dest.writeParcelable( this.data, flags );
		dest.writeString( this.message );
		dest.writeString( this.status );
	}
	
	/**
	 * Rebuilds an instance from a Parcel and is reached through CREATOR. The DataEntity class
	 * loader lets the class name stored by writeParcelable be resolved when unmarshalling.
	 */
	protected EvSubSystemBean( Parcel in )
	{
		this.code = in.readInt();
		this.data = in.readParcelable( DataEntity.class.getClassLoader() );
		this.message = in.readString();
		this.status = in.readString();
	}
	
	/**
	 * Android finds this public static field named CREATOR when unparcelling. newArray only
	 * allocates an array of nulls.
	 */
	public static final Creator< EvSubSystemBean > CREATOR = new Creator< EvSubSystemBean >()
	{
		@Override
		public EvSubSystemBean createFromParcel( Parcel source )
		{
			return new EvSubSystemBean( source );
		}
		
		@Override
		public EvSubSystemBean[] newArray( int size )
		{
			return new EvSubSystemBean[ size ];
		}
	};
	
	public static class DataEntity implements Parcelable
	{
		private String message;
		private String toast;
		private List< ListEntity > list;
		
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
			// writeList writes the size and then each element through writeValue, which stores the
			// class name and content of these Parcelable items. A null list is written as a -1
			// size.
			dest.writeList( this.list );
		}
		
		protected DataEntity( Parcel in )
		{
			this.message = in.readString();
			this.toast = in.readString();
			// The list is created before readList because readList only appends into the list it
			// is given. A -1 size adds nothing, so a list written as null comes back empty, not
			// null.
			this.list = new ArrayList< ListEntity >();
			in.readList( this.list, ListEntity.class.getClassLoader() );
		}
		
		public static final Parcelable.Creator< DataEntity > CREATOR = new Parcelable.Creator< DataEntity >()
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
			private List< FualtlistEntity > fualtlist;
			private String reson1id;
			private String reson1name;
			
			public ListEntity()
			{
			}
			
			public List< FualtlistEntity > getFualtlist()
			{
				return fualtlist;
			}
			
			public String getReson1id()
			{
				return reson1id;
			}
			
			public String getReson1name()
			{
				return reson1name;
			}
			
			public void setFualtlist( List< FualtlistEntity > fualtlist )
			{
				this.fualtlist = fualtlist;
			}
			
			public void setReson1id( String reson1id )
			{
				this.reson1id = reson1id;
			}
			
			public void setReson1name( String reson1name )
			{
				this.reson1name = reson1name;
			}
			
			@Override
			public int describeContents()
			{
				return 0;
			}
			
			@Override
			public void writeToParcel( Parcel dest, int flags )
			{
				dest.writeString( this.reson1id );
				dest.writeString( this.reson1name );
				// The list goes last here, after the two strings, and the constructor reads it
				// last as well.
				dest.writeList( this.fualtlist );
			}
			
			protected ListEntity( Parcel in )
			{
				this.reson1id = in.readString();
				this.reson1name = in.readString();
				// As in DataEntity, readList appends into this fresh list, so a null fualtlist is
				// read back as an empty list.
				this.fualtlist = new ArrayList< FualtlistEntity >();
				in.readList( this.fualtlist, FualtlistEntity.class.getClassLoader() );
			}
			
			public static final Parcelable.Creator< ListEntity > CREATOR = new Parcelable.Creator< ListEntity >()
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
			
			public static class FualtlistEntity implements Parcelable
			{
				private String reson2name;
				private String reson2id;
				private String reson1name;
				private String reson1id;
				/**
				 * isSelect starts false and is included in the Parcel, so a selection made before
				 * the bean is passed on survives the trip.
				 */
				private boolean isSelect;
				
				public FualtlistEntity()
				{
				}
				
				public String getReson1id()
				{
					return reson1id;
				}
				
				public String getReson1name()
				{
					return reson1name;
				}
				
				public String getReson2id()
				{
					return reson2id;
				}
				
				public String getReson2name()
				{
					return reson2name;
				}
				
				public boolean isSelect()
				{
					return isSelect;
				}
				
				public void setIsSelect( boolean isSelect )
				{
					this.isSelect = isSelect;
				}
				
				public void setReson1id( String reson1id )
				{
					this.reson1id = reson1id;
				}
				
				public void setReson1name( String reson1name )
				{
					this.reson1name = reson1name;
				}
				
				public void setReson2id( String reson2id )
				{
					this.reson2id = reson2id;
				}
				
				public void setReson2name( String reson2name )
				{
					this.reson2name = reson2name;
				}
				
				@Override
				public int describeContents()
				{
					return 0;
				}
				
				@Override
				public void writeToParcel( Parcel dest, int flags )
				{
					// The write order (reson2 id, reson2 name, flag, reson1 id, reson1 name)
					// differs from the field order. The constructor mirrors it exactly, so any
					// change must be made on both sides at the same position.
					dest.writeString( this.reson2id );
					dest.writeString( this.reson2name );
					// The boolean is stored as one byte, 1 for true and 0 for false. Reading
					// treats any non-zero byte as true.
					dest.writeByte( this.isSelect ? ( byte ) 1 : ( byte ) 0 );
					dest.writeString( this.reson1id );
					dest.writeString( this.reson1name );
				}
				
				protected FualtlistEntity( Parcel in )
				{
					this.reson2id = in.readString();
					this.reson2name = in.readString();
					this.isSelect = in.readByte() != 0;
					this.reson1id = in.readString();
					this.reson1name = in.readString();
				}
				
				public static final Parcelable.Creator< FualtlistEntity > CREATOR = new Parcelable.Creator< FualtlistEntity >()
				{
					@Override
					public FualtlistEntity createFromParcel( Parcel source )
					{
						return new FualtlistEntity( source );
					}
					
					@Override
					public FualtlistEntity[] newArray( int size )
					{
						return new FualtlistEntity[ size ];
					}
				};
			}
		}
	}
}
