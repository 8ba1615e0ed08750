/*
 * Immutable record of an image name with its x and y offsets.
 */
package com.Velnenor.plugins.display;

class ImageData
{
	final String mName;
	final float mOx;
	final float mOy;
	
	public ImageData(String name,float ox,float oy)
	{
		this.mName = name;
		this.mOx = ox;
		this.mOy = oy;
	}
}
