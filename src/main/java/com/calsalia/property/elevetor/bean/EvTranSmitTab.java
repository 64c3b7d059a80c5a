/*
 * Holds a response envelope whose payload is a list of dictionary entries, each with a code,
 * value, name and selection flag. The outer class is Parcelable, but the payload DataEntity and
 * its DiclistEntity items are Serializable. writeToParcel therefore hands the whole payload to
 * Java serialization in one call, and the Parcel constructor casts it back. The envelope fields
 * are read in the order they were written: int, payload, message, status.
 */
package com.calsalia.property.elevetor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class EvTranSmitTab implements Parcelable
{
	private int code;
	private DataEntity data;
	private String message;
	private String status;
	
	public EvTranSmitTab()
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
		// writeSerializable uses standard Java serialization, so everything reachable from data,
		// including the List implementation behind diclist and each entry, must itself be
		// Serializable or writing throws.
		dest.writeSerializable( this.data );
		dest.writeString( this.message );
		dest.writeString( this.status );
	}
	
	protected EvTranSmitTab( Parcel in )
	{
		this.code = in.readInt();
		// readSerializable returns Object. The cast holds because writeToParcel wrote a
		// DataEntity, or null, which comes back as null.
		this.data = ( DataEntity ) in.readSerializable();
		this.message = in.readString();
		this.status = in.readString();
	}
	
	public static final Creator< EvTranSmitTab > CREATOR = new Creator< EvTranSmitTab >()
	{
		@Override
		public EvTranSmitTab createFromParcel( Parcel source )
		{
			return new EvTranSmitTab( source );
		}
		
		@Override
		public EvTranSmitTab[] newArray( int size )
		{
			return new EvTranSmitTab[ size ];
		}
	};
	
	/**
	 * No serialVersionUID is declared, so Java computes one from the class structure, and changing
	 * the fields changes that id.
	 */
	public static class DataEntity implements Serializable
	{
		private String message;
		private String toast;
		private List< DiclistEntity > diclist;
		
		public List< DiclistEntity > getDiclist()
		{
			return diclist;
		}
		
		public String getMessage()
		{
			return message;
		}
		
		public String getToast()
		{
			return toast;
		}
		
		public void setDiclist( List< DiclistEntity > diclist )
		{
			this.diclist = diclist;
		}
		
		public void setMessage( String message )
		{
			this.message = message;
		}
		
		public void setToast( String toast )
		{
			this.toast = toast;
		}
		
		/**
		 * Serialized together with its enclosing DataEntity, so each entry's fields form part of
		 * the payload's serialized bytes.
		 */
		public static class DiclistEntity implements Serializable
		{
			private String diccode;
			private String dicvalue;
			private String dicname;
			/**
			 * selected starts as false. Only setSelected changes it, and it is carried along
			 * when the entry is serialized.
			 */
			private boolean selected;
			
			public String getDiccode()
			{
				return diccode;
			}
			
			public String getDicname()
			{
				return dicname;
			}
			
			public String getDicvalue()
			{
				return dicvalue;
			}
			
			public void setDiccode( String diccode )
			{
				this.diccode = diccode;
			}
			
			public void setDicname( String dicname )
			{
				this.dicname = dicname;
			}
			
			public void setDicvalue( String dicvalue )
			{
				this.dicvalue = dicvalue;
			}
			
			public boolean isSelected()
			{
				return selected;
			}
			
			public void setSelected( boolean selected )
			{
				this.selected = selected;
			}
		}
	}
}
