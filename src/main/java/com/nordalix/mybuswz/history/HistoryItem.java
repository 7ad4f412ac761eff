/*
 * Value object for one history or favourite entry, holding ten strings that default to empty.
 * toBytes writes them in a fixed order with DataOutputStream.writeUTF, and fromBytes reads them
 * back in that same order, so both methods must change together. The resulting byte array is what
 * lists and intents carry. routeName and routeId are serialized but have no accessors.
 */
package com.nordalix.mybuswz.history;

import com.nordalix.mybuswz.defines.ByteSerializable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class HistoryItem implements ByteSerializable {
	
	private String homeUrl = "";//收藏网页项对应的链接地址
	private String title = "";
	private String origin = "";
	private String destination = "";

	private String routeName="";
	private String routeId="";
	/**
	 * The four extra fields come last in the byte format, and fromBytes treats them as optional.
	 */
	private String extraOne = "";
	private String extraTwo = "";
	private String extraThree = "";
	private String extraFour = "";

	/**
	 * 将一个包含HistoryItem内部信息的字节序列转为一个HistoryItem
	 * 
	 * @param b
	 *            要转化的字节序列
	 * @return 返回转化的HistoryItem
	 */
	public static HistoryItem fromBytes(byte[] b) {
		// Starts from a default item, so any field not read keeps its empty-string value.
		HistoryItem item = new HistoryItem();
		ByteArrayInputStream bais = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bais);
		try {
			item.homeUrl = dis.readUTF();
			item.title = dis.readUTF();
			item.origin = dis.readUTF();
			item.destination = dis.readUTF();			
			item.routeName = dis.readUTF();
			item.routeId = dis.readUTF();
			
			// The inner try lets a byte sequence that ends after routeId still load: a failure
			// among the extras is printed, and the first six fields plus any extras read before
			// the failure are kept.
			try{
				item.extraOne = dis.readUTF();
				item.extraTwo = dis.readUTF();
				item.extraThree = dis.readUTF();
				item.extraFour = dis.readUTF();
			} catch (Exception e) {
				e.printStackTrace();
			}			
			// A failure in the first six reads skips these closes and goes straight to the outer
			// catch, which still returns the partly filled item.
			bais.close();
			dis.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return item;
	}
	
	public final void setExtraOne(String extraOne) {
		this.extraOne = extraOne;
	}
	
	/**
	 * 将本HistoryItem转化为一个包含自身信息的字节序列
	 * 
	 * @return 转化后的字节序列
	 */
	@Override
	public final byte[] toBytes() {
		// Each writeUTF emits a two-byte length followed by the modified UTF-8 bytes, so an item
		// whose ten strings are all empty serializes to 20 bytes.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			// Fields must be written in exactly the order fromBytes reads them.
			dos.writeUTF(homeUrl);
			dos.writeUTF(title);
			dos.writeUTF(origin);
			dos.writeUTF(destination);
    	    dos.writeUTF(routeName);
   		    dos.writeUTF(routeId);
			dos.writeUTF(extraOne);
			dos.writeUTF(extraTwo);
			dos.writeUTF(extraThree);
			dos.writeUTF(extraFour);
			baos.close();
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Returns whatever was buffered; a null field makes its writeUTF throw, and then only the
		// bytes written before it are returned.
		return baos.toByteArray();
	}
	
	public final String getExtraOne() {
		return extraOne;
	}
	
	public final void setExtraTwo(String extraTwo) {
		this.extraTwo = extraTwo;
	}
	
	public final String getExtraTwo() {
		return extraTwo;
	}
	
	public final void setExtraThree(String extraThree) {
		this.extraThree = extraThree;
	}
	
	public final String getExtraThree() {
		return extraThree;
	}
	
	public final void setExtraFour(String extraFour) {
		this.extraFour = extraFour;
	}
	
	public final String getExtraFour() {
		return extraFour;
	}
	
	public final void setHomeUrl(String homeUrl) {
		this.homeUrl = homeUrl;
	}
	public final String getHomeUrl(){
		return homeUrl;
	}
	
	public final void setTitle(String title) {
		this.title = title;
	}
	
	public final String getTitle() {
		return title;
	}

	public final void setOrigin(String origin){
		this.origin = origin;
	}

	public final String getOrigin() {
		return origin;
	}
	
	public final void setDestination(String destination){
		this.destination = destination;
	}

	public final String getDestination() {
		return destination;
	}	
}
