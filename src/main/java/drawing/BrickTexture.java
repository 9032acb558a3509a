package drawing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import standard.EffectParameters;
import standard.ImageEffect;

import util.color.RandomColor;

/**
 * BrickTexture draws a texture similar to the pattern on bricks.
 */
public class BrickTexture extends ImageEffect
{
	/** The effect parameters that specify the effect parameters. */
	private BrickTextureParameters m_pParameters = null;

	/**
	 * Creates a new BrickTexture with default parameters.
	 */
	public BrickTexture()
	{
		// Default parameters give a 400 by 400 image of 20 by 10 bricks in raised bevel mode.
		this(new BrickTextureParameters());
	}

	/**
	 * Creates a new BrickTexture.
	 * 
	 * @param pEffectParameters
	 *            The effect parameters.
	 */
	public BrickTexture(BrickTextureParameters pEffectParameters)
	{
		m_pParameters = pEffectParameters;
	}

	@Override
	public void setEffectParameters(EffectParameters pEffectParameters)
	{
		// A null argument or one of another parameter class is ignored, and the current parameters
		// stay in use.
		if (pEffectParameters == null)
		{
			return;
		} // if
		if (pEffectParameters instanceof BrickTextureParameters)
		{
			m_pParameters = (BrickTextureParameters) pEffectParameters;
		} // if
	} // setEffectParameters(EffectParameters)

	@Override
	public EffectParameters getEffectParameters()
	{
		return m_pParameters;
	} // getEffectParameters()

	@Override
	public BufferedImage process() throws Exception
	{
		// check for parameters:
		if (m_pParameters == null)
		{
			throw new NullPointerException("No parameters were specified!");
		} // if
		// read in parameters:
		int iWidth = m_pParameters
				.getIntegerParameterValue(BrickTextureParameters.PARAM_INT_WIDTH);
		int iHeight = m_pParameters
				.getIntegerParameterValue(BrickTextureParameters.PARAM_INT_HEIGHT);
		int iBrickWidth = m_pParameters
				.getIntegerParameterValue(BrickTextureParameters.PARAM_INT_BRICK_WIDTH);
		int iBrickHeight = m_pParameters
				.getIntegerParameterValue(BrickTextureParameters.PARAM_INT_BRICK_HEIGHT);
		int iBevelMode = m_pParameters
				.getIntegerParameterValue(BrickTextureParameters.PARAM_INT_BEVEL_MODE);
		int iRandomMode = m_pParameters
				.getIntegerParameterValue(BrickTextureParameters.PARAM_INT_RANDOM_MODE);
		double dRandomizeMagnitude = m_pParameters
				.getDoubleParameterValue(BrickTextureParameters.PARAM_DOUBLE_RANDOMIZE_MAGNITUDE);
		Color pBrickColor = m_pParameters
				.getColorParameterValue(BrickTextureParameters.PARAM_COLOR_BRICK);
		Color pBorderColor = m_pParameters
				.getColorParameterValue(BrickTextureParameters.PARAM_COLOR_BORDER);
		boolean bDrawBorder = m_pParameters
				.getBooleanParameterValue(BrickTextureParameters.PARAM_BOOLEAN_DRAW_BORDER);
		// modes 0-6 randomize in RGB, modes 7-13 in HSB:
		boolean bUseRGB = iRandomMode <= 6;
		if (iRandomMode > 6)
		{
			// HSB modes 7 to 13 are folded onto 0 to 6, so one table picks the components for both
			// color spaces. For example, mode 9 becomes 2 and alters only the second HSB
			// component.
			iRandomMode -= 7;
		} // if
		// Any random mode outside 0 to 13 keeps all three components altered, just like mode 0.
		boolean bAlterFirstComponent = true;
		boolean bAlterSecondComponent = true;
		boolean bAlterThirdComponent = true;
		if (iRandomMode == 0)
		{
			bAlterFirstComponent = true;
			bAlterSecondComponent = true;
			bAlterThirdComponent = true;
		} // if
		else if (iRandomMode == 1)
		{
			bAlterFirstComponent = true;
			bAlterSecondComponent = false;
			bAlterThirdComponent = false;
		} // else if
		else if (iRandomMode == 2)
		{
			bAlterFirstComponent = false;
			bAlterSecondComponent = true;
			bAlterThirdComponent = false;
		} // else if
		else if (iRandomMode == 3)
		{
			bAlterFirstComponent = false;
			bAlterSecondComponent = false;
			bAlterThirdComponent = true;
		} // else if
		else if (iRandomMode == 4)
		{
			bAlterFirstComponent = true;
			bAlterSecondComponent = true;
			bAlterThirdComponent = false;
		} // else if
		else if (iRandomMode == 5)
		{
			bAlterFirstComponent = true;
			bAlterSecondComponent = false;
			bAlterThirdComponent = true;
		} // else if
		else if (iRandomMode == 6)
		{
			bAlterFirstComponent = false;
			bAlterSecondComponent = true;
			bAlterThirdComponent = true;
		} // else if
		// initialize structures for drawing:
		BufferedImage pImage = new BufferedImage(iWidth, iHeight,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D pGfx = pImage.createGraphics();
		// draw the bricks:
		int iY = 0;
		int iCount = 0;
		RandomColor pColor = new RandomColor(pBrickColor);
		pColor.setRandomMagnitude(dRandomizeMagnitude);
		// Both loops advance by the brick size, so they end only for positive brick sizes. The
		// default ranges start at 2.
		while (iY < iHeight)
		{
			int iX = 0;
			// Odd rows start half a brick to the left so the joints are staggered. With a brick
			// width of 20, those rows start at x = -10, partly off the image.
			if (iCount % 2 == 1)
			{
				iX = -iBrickWidth / 2;
			} // if
			iCount++;
			// Reset for every row, so each row remembers its own first color for its last brick.
			Color pOldColor = null;
			while (iX < iWidth)
			{
				Color pCol = null;
				if (bUseRGB)
				{
					// A new color is drawn even for the row's last brick, so the generator
					// advances once per brick whether or not the color is used.
					pCol = pColor.getNextColorRGB(bAlterFirstComponent,
							bAlterSecondComponent, bAlterThirdComponent);
				} // if
				else
				{
					pCol = pColor.getNextColorHSB(bAlterFirstComponent,
							bAlterSecondComponent, bAlterThirdComponent);
				} // else
				if (pOldColor == null)
				{
					pOldColor = pCol;
				} // if
				// the last brick of a row reuses the color of the first one:
				if (iX + iBrickWidth >= iWidth)
				{
					pCol = pOldColor;
				} // if
				pGfx.setColor(pCol);
				// Bevel mode 0 fills flat, 1 draws a raised bevel, and every other value draws a
				// lowered one.
				if (iBevelMode == 0)
				{
					pGfx.fillRect(iX, iY, iBrickWidth, iBrickHeight);
				} // if
				else if (iBevelMode == 1)
				{
					pGfx.fill3DRect(iX, iY, iBrickWidth, iBrickHeight, true);
				} // else if
				else
				{
					pGfx.fill3DRect(iX, iY, iBrickWidth, iBrickHeight, false);
				} // else
				if (bDrawBorder)
				{
					pGfx.setColor(pBorderColor);
					// drawRect covers width + 1 by height + 1 pixels, so the borders of
					// neighbouring bricks overlap on their shared edge.
					pGfx.drawRect(iX, iY, iBrickWidth, iBrickHeight);
				} // if
				iX += iBrickWidth;
			} // while
			iY += iBrickHeight;
		} // while
		pGfx.dispose();
		return pImage;
	} // process()
}
