package fractals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import standard.ImageEffect;

import util.color.ColorGradient;

/**
 * Holds per-pixel integer values indexed [x][y] together with their minimum and maximum.
 */
public class Raster {

	private int[][] m_pRasterValues;
	private int m_iMinimum;
	private int m_iMaximum;
	
	public Raster(int[][] pRasterValues){
		m_pRasterValues = pRasterValues;
		recalculateMembers();
	}
	
	/**
	 * The bounds are taken as given without scanning the values; swapped bounds get reordered.
	 */
	public Raster(int[][] pRasterValues, int iMinValue, int iMaxValue){
		m_pRasterValues = pRasterValues;
		if(iMaxValue > iMinValue){
			m_iMinimum = iMinValue;
			m_iMaximum = iMaxValue;
		}else{
			m_iMinimum = iMaxValue;
			m_iMaximum = iMinValue;
		}
	}
	
	/* This method creates a new Image out of the iteration values. The *gradient* instance is used to color the points,
	 * if the *pResetColor* is not null the *pResetColor* will be used to color the points with the maximum value,
	 * else those points will be treated like every other point and colored with the appropriate color of the *gradient*.
	 * The *pEffect* parameter is used to check if the thread should be stopped.
	 */
	public BufferedImage getImage(ImageEffect pEffect, ColorGradient pGradient, Color pResetColor){
		if(pEffect == null)
			return null;
		if(pGradient == null)
			return null;
		int iWidth = getWidth();
		int iHeight = getHeight();
		if(iWidth == 0 || iHeight == 0)
			return null;
		// The table has maximum+1 entries so every value from 0 to the maximum is a valid index; a
		// negative value or one above the maximum would go out of bounds.
		int[] pLUT = pGradient.getRGBLookupTable(m_iMaximum+1);
		if(pResetColor != null)
			pLUT[m_iMaximum] = pResetColor.getRGB();
		BufferedImage pIm = new BufferedImage(iWidth, iHeight, BufferedImage.TYPE_INT_RGB);
		for(int x = 0; x < iWidth; x++){
			for(int y = 0; y < iHeight; y++)
				pIm.setRGB(x, y, pLUT[m_pRasterValues[x][y]]);
			// The stop check runs once per column, so a cancelled run returns null after at most
			// one more column.
			if(!pEffect.isRunning())
				return null;
		}
		return pIm;
	}
	
	public int[][] getRasterValues(){
		return m_pRasterValues;
	}
	
	public int getMinimum(){
		return m_iMinimum;
	}
	
	public int getMaximum(){
		return m_iMaximum;
	}
	
	public int getWidth(){
		if(m_pRasterValues == null)
			return 0;
		return m_pRasterValues.length;
	}
	
	public int getHeight(){
		if(m_pRasterValues == null)
			return 0;
		if(m_pRasterValues.length == 0)
			return 0;
		// Assumes a rectangular array, so the height is read from the first column alone.
		return m_pRasterValues[0].length;
	}
	
	// recalculates the values for the minimum and the maximum of the raster.
	private void recalculateMembers(){
		int iWidth = getWidth();
		int iHeight = getHeight();
		if(iWidth != 0 && iHeight != 0){
			int iValue;
			// The scan is seeded with the first cell instead of fixed extremes, so all-negative or
			// all-large rasters come out right.
			int iMin = m_pRasterValues[0][0];
			int iMax = iMin;
			for(int x = 0; x < iWidth; x++){
				for(int y = 0; y < iHeight; y++){
					iValue = m_pRasterValues[x][y];
					if(iValue<iMin)
						iMin = iValue;
					if(iValue>iMax)
						iMax = iValue;
				}
			}
			m_iMinimum = iMin;
			m_iMaximum = iMax;
		}else{
			// An empty or null raster gets 0 for both the minimum and the maximum.
			m_iMinimum = 0;
			m_iMaximum = 0;
		}
	}
}
