package drawing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import standard.EffectParameters;
import standard.ImageEffect;

/**
 * Produces a stars image.
 */
public class Stars extends ImageEffect
{
	/** The effect parameters that specify the stars effect. */
	private StarsParameters m_pParameters = null;

	/**
	 * Creates a new Stars effect with default parameters.
	 */
	public Stars()
	{
		this(new StarsParameters());
	}

	/**
	 * Creates a new Stars effect with given parameters.
	 * @param pEffectParameters The effect parameters.
	 */
	public Stars(StarsParameters pEffectParameters)
	{
		m_pParameters = pEffectParameters;
	}

	@Override
	public void setEffectParameters(EffectParameters pEffectParameters)
	{
		if (pEffectParameters == null)
		{
			return;
		}
		if (pEffectParameters instanceof StarsParameters)
		{
			m_pParameters = (StarsParameters) pEffectParameters;
		}
	}

	@Override
	public EffectParameters getEffectParameters()
	{
		return m_pParameters;
	}

	@Override
	public BufferedImage process() throws Exception
	{
		// check parameters:
		if (m_pParameters == null)
		{
			throw new NullPointerException("No parameters were specified!");
		}

		// read in parameters:
		int iWidth = m_pParameters.getIntegerParameterValue(StarsParameters.PARAM_INT_WIDTH);
		int iHeight = m_pParameters.getIntegerParameterValue(StarsParameters.PARAM_INT_HEIGHT);
		int iHorizontalTranslation = m_pParameters
				.getIntegerParameterValue(StarsParameters.PARAM_INT_HORIZONTAL_TRANSLATION);
		int iVerticalTranslation = m_pParameters
				.getIntegerParameterValue(StarsParameters.PARAM_INT_VERTICAL_TRANSLATION);
		int iSpikeLength = m_pParameters.getIntegerParameterValue(StarsParameters.PARAM_INT_SPIKE_LENGTH);
		int iSpikeNum = m_pParameters.getIntegerParameterValue(StarsParameters.PARAM_INT_SPIKE_NUM);
		int iLineNum = m_pParameters.getIntegerParameterValue(StarsParameters.PARAM_INT_LINE_NUM);
		Color pBackgroundColor = m_pParameters.getColorParameterValue(StarsParameters.PARAM_COLOR_BACKGROUND);
		Color pLineColor = m_pParameters.getColorParameterValue(StarsParameters.PARAM_COLOR_LINE_COLOR);
		// read in and compute additional parameters:
		double dRotation = m_pParameters.getIntegerParameterValue(StarsParameters.PARAM_INT_ROTATION) * 2.0
				* Math.PI / 360.0;

		// initialize stuff required for drawing:
		BufferedImage pImage = new BufferedImage(iWidth, iHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D pGfx = pImage.createGraphics();
		pGfx.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// draw background:
		pGfx.setColor(pBackgroundColor);
		pGfx.fillRect(0, 0, iWidth, iHeight);

		// compute center:
		// compute taking into account translation:
		int iStartX = iWidth / 2 + iHorizontalTranslation;
		int iSpikeX = iStartX + iSpikeLength;
		int iStartY = iHeight / 2 + iVerticalTranslation;
		// fall back distance:
		double dFallBackSpikeX = 1.0;
		double dFallBackSpikeY = 0.0;
		if (dRotation != 0.0)
		{
			dFallBackSpikeX = Math.cos(dRotation);
			dFallBackSpikeY = Math.sin(dRotation);
		}

		pGfx.setColor(pLineColor);

		// draw stars = spikes:
		for (int iPos = 0; iPos <= iSpikeNum; iPos++)
		{
			// circle divided into the number of spikes we want:
			double dCircle = 2.0 * Math.PI * ((double) iPos / (double) iSpikeNum) + dRotation;
			// A full turn is used exactly, so the closing spike matches the first one.
			if (iPos == iSpikeNum)
			{
				// recalculate to suppress rounding errors
				dCircle = 2.0 * Math.PI + dRotation;
			}
			double x = (double) iSpikeLength * Math.cos(dCircle);
			double y = (double) iSpikeLength * Math.sin(dCircle);
			// draw the spike:
			pGfx.drawLine(iStartX, iStartY, (int) (iStartX + x), (int) (iStartY + y));

			// draw lines between the previous spike and the current one:
			for (int iLine = 0; iLine < iLineNum; iLine++)
			{
				// Each line runs from a point on the previous spike that moves toward the center
				// to a point on the current spike that moves outward. With 4 lines, line 1 joins
				// 3/4 of the previous spike to 1/4 of the current one.
				pGfx.drawLine((int) (iStartX + dFallBackSpikeX
						* (((double) iLineNum - (double) iLine) / (double) iLineNum)),
						(int) (iStartY + dFallBackSpikeY
								* (((double) iLineNum - (double) iLine) / (double) iLineNum)),
						(int) (iStartX + x * ((double) iLine / (double) iLineNum)),
						(int) (iStartY + y * ((double) iLine / (double) iLineNum)));
			}
			// The current tip becomes the previous spike for the next sector.
			dFallBackSpikeX = x;
			dFallBackSpikeY = y;
		}
		pGfx.dispose();
		return pImage;
	}
}
