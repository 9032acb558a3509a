package drawing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.Random;
import java.util.Vector;

import standard.EffectParameters;
import standard.ImageEffect;

/**
 * Draws a randomly generated network of points connected by lines.
 */
public class Network extends ImageEffect
{
	/** The effect parameters that we should consider. */
	private NetworkParameters m_pParameters = null;

	/** The points of this network. Can be null. */
	private Vector<NetworkNode> m_pPoints = null;

	/** The lines of this network. Can be null. */
	private Vector<Line2D> m_pLines = null;

	/** The maximum point size. */
	private int m_iMaximumPointSize = 0;

	// stuff from the previous run:
	/** The old number of points. */
	private int m_iOldPointNum = 0;
	/** The old maximum connection number. */
	private int m_iOldMaxConnectionNum = 0;
	/** The old width. */
	private int m_iOldWidth = 0;
	/** The old height. */
	private int m_iOldHeight = 0;
	/** The old intend. */
	private int m_iOldIntend = 0;

	/** The RGB color value of black. */
	private static final int BLACK_RGB = Color.BLACK.getRGB();

	/**
	 * Creates a new network with default parameters.
	 */
	public Network()
	{
		this(new NetworkParameters());
	} // Network()

	/**
	 * Creates a new network with given parameters.
	 * 
	 * @param pEffectParameters
	 *            The parameters.
	 */
	public Network(NetworkParameters pEffectParameters)
	{
		// The old values start at 0, so the first call to process always finds a difference and
		// builds the network.
		m_pParameters = pEffectParameters;
		m_pPoints = null;
		m_pLines = null;
		m_iOldPointNum = 0;
		m_iOldMaxConnectionNum = 0;
		m_iOldWidth = 0;
		m_iOldHeight = 0;
		m_iOldIntend = 0;
	} // Network(NetworkParameters)

	@Override
	public void setEffectParameters(EffectParameters pEffectParameters)
	{
		if (pEffectParameters == null)
		{
			return;
		} // if
		if (pEffectParameters instanceof NetworkParameters)
		{
			m_pParameters = (NetworkParameters) pEffectParameters;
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
		// check for effect parameters:
		if (m_pParameters == null)
		{
			throw new NullPointerException("No parameters were specified!");
		} // if

		// read in parameters:
		// random input parameters:
		int iPointNum = m_pParameters
				.getIntegerParameterValue(NetworkParameters.PARAM_INT_POINT_NUM);
		int iMaxConnectionNum = m_pParameters
				.getIntegerParameterValue(NetworkParameters.PARAM_INT_MAX_CONNECTION_NUM);
		int iMaxPointDrawingSize = m_pParameters
				.getIntegerParameterValue(NetworkParameters.PARAM_INT_MAX_POINT_DRAWING_SIZE);
		int iWidth = m_pParameters
				.getIntegerParameterValue(NetworkParameters.PARAM_INT_WIDTH);
		int iHeight = m_pParameters
				.getIntegerParameterValue(NetworkParameters.PARAM_INT_HEIGHT);
		int iIntend = m_pParameters
				.getIntegerParameterValue(NetworkParameters.PARAM_INT_POINT_INTEND);
		Color pBackgroundColor = m_pParameters
				.getColorParameterValue(NetworkParameters.PARAM_COLOR_BACKGROUND_COLOR);
		Color pLineColor = m_pParameters
				.getColorParameterValue(NetworkParameters.PARAM_COLOR_LINE_COLOR);

		// check whether we have to (re-)initialize the network:
		boolean bReconstructDatastructures = false;
		// The network is rebuilt only when one of these five values changes. Colors, the drawing
		// size and the check percentage reuse the cached points and lines, so changing only the
		// percentage shows the old network.
		if (m_iOldPointNum != iPointNum)
		{
			bReconstructDatastructures = true;
		} // if
		if (m_iOldMaxConnectionNum != iMaxConnectionNum)
		{
			bReconstructDatastructures = true;
		} // if
		if (m_iOldWidth != iWidth)
		{
			bReconstructDatastructures = true;
		} // if
		if (m_iOldHeight != iHeight)
		{
			bReconstructDatastructures = true;
		} // if
		if (m_iOldIntend != iIntend)
		{
			bReconstructDatastructures = true;
		} // if
		if (bReconstructDatastructures)
		{
			// If initDatastructures is cancelled, it returns before storing the old values, so the
			// next run rebuilds from scratch.
			initDatastructures();
			// check for cancellation before drawing:
			if (!isRunning())
			{
				return null;
			} // if
		} // if

		// initialize drawing structures:
		BufferedImage pImage = new BufferedImage(iWidth, iHeight,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D pGfx = pImage.createGraphics();
		pGfx.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// draw background:
		pGfx.setColor(pBackgroundColor);
		pGfx.fillRect(0, 0, iWidth, iHeight);
		// draw lines:
		pGfx.setColor(pLineColor);
		// This relies on m_pLines being set, either by the rebuild above or by an earlier run.
		int iLineNum = m_pLines.size();
		for (int iPos = 0; iPos < iLineNum; iPos++)
		{
			pGfx.draw(m_pLines.get(iPos));
			// check for cancellation:
			if (!isRunning())
			{
				return null;
			} // if
		} // for
		// draw points:
		Color pPointColor1 = m_pParameters
				.getColorParameterValue(NetworkParameters.PARAM_COLOR_POINT_COLOR1);
		Color pPointColor2 = m_pParameters
				.getColorParameterValue(NetworkParameters.PARAM_COLOR_POINT_COLOR2);
		Color pPointColor3 = m_pParameters
				.getColorParameterValue(NetworkParameters.PARAM_COLOR_POINT_COLOR3);
		Color pPointColor4 = m_pParameters
				.getColorParameterValue(NetworkParameters.PARAM_COLOR_POINT_COLOR4);
		pGfx.setColor(pPointColor1);
		int iPointNum2 = m_pPoints.size();
		for (int iPos = 0; iPos < iPointNum2; iPos++)
		{
			NetworkNode pNode = m_pPoints.get(iPos);
			// The ratio lies in (0, 1] because m_iMaximumPointSize is at least every node's size.
			// For example, a size of 3 with a maximum of 8 gives 0.375: color 2, drawn 30 * 0.375
			// = 11 pixels wide.
			double dRatio = (double) pNode.getPointSize()
					/ (double) m_iMaximumPointSize;
			if (dRatio > 0.75)
			{
				pGfx.setColor(pPointColor4);
			} // if
			else if (dRatio > 0.5)
			{
				pGfx.setColor(pPointColor3);
			} // else if
			else if (dRatio > 0.25)
			{
				pGfx.setColor(pPointColor2);
			} // else if
			else
			{
				pGfx.setColor(pPointColor1);
			} // else
			// determine point drawing size:
			int iPointDrawSize = (int) ((double) iMaxPointDrawingSize * dRatio);
			int iHalfPointDrawSize = iPointDrawSize / 2;
			// The oval is centered on the node by shifting it by half its size.
			pGfx.fillOval(pNode.x - iHalfPointDrawSize,
					pNode.y - iHalfPointDrawSize, iPointDrawSize,
					iPointDrawSize);
			// check for cancellation:
			if (!isRunning())
			{
				return null;
			} // if
		} // for
		return pImage;
	} // process()

	// PRIVATE METHOD
	/**
	 * Initializes the data structures.
	 */
	private void initDatastructures()
	{
		int iPointNum = m_pParameters
				.getIntegerParameterValue(NetworkParameters.PARAM_INT_POINT_NUM);
		m_pPoints = new Vector<NetworkNode>(iPointNum);
		m_pLines = new Vector<Line2D>();
		Random pRandomNumberGenerator = new Random();
		BufferedImage pMask = null;

		// read in required parameters:
		int iWidth = m_pParameters
				.getIntegerParameterValue(NetworkParameters.PARAM_INT_WIDTH);
		int iHeight = m_pParameters
				.getIntegerParameterValue(NetworkParameters.PARAM_INT_HEIGHT);
		int iIntend = m_pParameters
				.getIntegerParameterValue(NetworkParameters.PARAM_INT_POINT_INTEND);

		if (pMask == null)
		{
			// Points keep a margin of iIntend from every edge. With a size of 400 and a margin of
			// 10, x is drawn from 10 to 389. nextInt throws unless the size exceeds twice the
			// margin.
			int iConsideredWidth = iWidth - 2 * iIntend;
			int iConsideredHeight = iHeight - 2 * iIntend;
			for (int iPos = 0; iPos < iPointNum; iPos++)
			{
				int iX = pRandomNumberGenerator.nextInt(iConsideredWidth)
						+ iIntend;
				int iY = pRandomNumberGenerator.nextInt(iConsideredHeight)
						+ iIntend;
				m_pPoints.add(new NetworkNode(iX, iY));
			} // for
			// check for cancellation:
			if (!isRunning())
			{
				return;
			} // if
		} // if
		else
		{
			// Mask sampling picks anywhere in the image and keeps a point only on a non-black mask
			// pixel.
			for (int iPointNr = 0; iPointNr < iPointNum; iPointNr++)
			{
				// a point is dropped if no position inside the mask is found
				// within 10 tries:
				for (int iTries = 0; iTries < 10; iTries++)
				{
					int iX = pRandomNumberGenerator.nextInt(iWidth);
					int iY = pRandomNumberGenerator.nextInt(iHeight);
					if (isInMask(iX, iY, pMask))
					{
						m_pPoints.add(new NetworkNode(iX, iY));
						break;
					} // if
				} // for
			} // for
		} // else

		// establish connections and compute point sizes:
		// read in final parameters:
		double dLotteryPercentage = m_pParameters
				.getDoubleParameterValue(NetworkParameters.PARAM_DOUBLE_POINT_CHECK_PERCENTAGE);
		int iPointNum2 = m_pPoints.size();
		// points are drawn with replacement:
		int iLotteredPointNum = (int) (iPointNum2 * dLotteryPercentage);
		int iMaxConnectionNum = m_pParameters
				.getIntegerParameterValue(NetworkParameters.PARAM_INT_MAX_CONNECTION_NUM);
		for (int iPointNr = 0; iPointNr < iPointNum2; iPointNr++)
		{
			NetworkNode pNode = m_pPoints.get(iPointNr);
			// how much connection shall we have?
			int iRequiredConnectionNum = pRandomNumberGenerator
					.nextInt(iMaxConnectionNum) + 1;
			for (int iConnectionNr = 0; iConnectionNr < iRequiredConnectionNum; iConnectionNr++)
			{
				// select next point:
				NetworkNode pOtherNode = m_pPoints
						.get(getNextDifferentInt(pRandomNumberGenerator,
								iPointNum2, iPointNr));
				// Distance is measured as the Manhattan distance |dx| + |dy|.
				double dDistance = Math.abs(pNode.x - pOtherNode.x)
						+ Math.abs(pNode.y - pOtherNode.y);
				// The nearest of the first pick and the extra candidates wins, so a higher
				// percentage favours shorter lines.
				for (int iLottery2 = 0; iLottery2 < iLotteredPointNum; iLottery2++)
				{
					// select another point:
					NetworkNode pTemp = m_pPoints
							.get(getNextDifferentInt(pRandomNumberGenerator,
									iPointNum2, iPointNr));
					double dDistance2 = Math.abs(pNode.x - pTemp.x)
							+ Math.abs(pNode.y - pTemp.y);
					if (dDistance2 < dDistance)
					{
						pOtherNode = pTemp;
						dDistance = dDistance2;
					} // if
				} // for
				m_pLines.add(new Line2D.Double(pNode.x, pNode.y, pOtherNode.x,
						pOtherNode.y));
				// Both ends grow, so a node's size counts every line touching it, including lines
				// started by other nodes.
				pNode.increasePointSize();
				pOtherNode.increasePointSize();
				// check for cancellation:
				if (!isRunning())
				{
					return;
				} // if
			} // for
		} // for

		// determine maximum point size:
		m_iMaximumPointSize = 1;
		for (int iPos = 0; iPos < iPointNum2; iPos++)
		{
			int iPointSize = m_pPoints.get(iPos).getPointSize();
			if (iPointSize > m_iMaximumPointSize)
			{
				m_iMaximumPointSize = iPointSize;
			} // if
		} // for

		// remember stuff:
		m_iOldPointNum = iPointNum;
		m_iOldMaxConnectionNum = iMaxConnectionNum;
		m_iOldWidth = iWidth;
		m_iOldHeight = iHeight;
		m_iOldIntend = iIntend;
	} // initDatastructures()

	// PRIVATE STATIC METHOD
	/**
	 * Gets the next integer between <code>0</code> (inclusive) and
	 * <code>iBound</code> (exclusive) but not <code>iOther</code>.
	 * 
	 * @param pRandomNumberGenerator
	 *            The random number generator to use.
	 * @param iBound
	 *            The bound that indicates the maximum integer that shall be
	 *            returned (plus one). This must be larger than <code>1</code>.
	 * @param iOther
	 *            The integer that must not be returned.
	 * @return The new integer &isin; [0,...,iBound - 1]\{iOther}. Returns
	 *         <code>0</code> if the generator is null or iBound is smaller
	 *         than <code>2</code>.
	 */
	private static int getNextDifferentInt(Random pRandomNumberGenerator,
			int iBound, int iOther)
	{
		if (pRandomNumberGenerator == null)
		{
			return 0;
		} // if
		// With fewer than two values no other integer exists. 0 is returned even if it equals
		// iOther.
		if (iBound < 2)
		{
			return 0;
		} // if
		int iReturn = pRandomNumberGenerator.nextInt(iBound);
		// This ends because iBound >= 2 leaves at least one allowed value.
		while (iReturn == iOther)
		{
			iReturn = pRandomNumberGenerator.nextInt(iBound);
		} // while
		return iReturn;
	} // getNextDifferentInt(Random, int, int)

	// PRIVATE METHOD
	/**
	 * Indicates whether the pixel at <code>(iX, iY)</code> is in the mask.
	 * 
	 * @param iX
	 *            The x coordinate of the pixel that shall be checked.
	 * @param iY
	 *            The y coordinate of the pixel that shall be checked.
	 * @param pImage
	 *            The mask image.
	 * @return True if the pixel at <code>(iX, iY)</code> is inside the image
	 *         and not black, false otherwise.
	 */
	private boolean isInMask(int iX, int iY, BufferedImage pImage)
	{
		if (pImage == null)
		{
			return false;
		} // if
		if (iX < 0)
		{
			return false;
		} // if
		if (iY < 0)
		{
			return false;
		} // if
		if (iX >= pImage.getWidth())
		{
			return false;
		} // if
		if (iY >= pImage.getHeight())
		{
			return false;
		} // if
		// Only exact opaque black counts as outside the mask. Every other color is inside.
		if (pImage.getRGB(iX, iY) == BLACK_RGB)
		{
			return false;
		} // if
		return true;
	} // isInMask(int, int, BufferedImage)
}
