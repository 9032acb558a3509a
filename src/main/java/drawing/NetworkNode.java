package drawing;

import java.awt.Point;

/**
 * A simple node for the network drawing module: a point that additionally
 * carries a point size.
 */
public class NetworkNode extends Point
{
	/** The point size. */
	private int m_iPointSize = 1;

	/**
	 * Creates a new NetworkNode at given position.
	 * 
	 * @param iX The node's x coordinate.
	 * @param iY The node's y coordinate.
	 */
	public NetworkNode(int iX, int iY)
	{
		super(iX, iY);
	}

	/**
	 * Increases the size of this node.
	 */
	public void increasePointSize()
	{
		// The size starts at 1 and grows by one per connected line, so size - 1 is the node's line
		// count.
		this.m_iPointSize++;
	}

	/**
	 * Gets the point size of this node.
	 * @return The point size.
	 */
	public int getPointSize()
	{
		return this.m_iPointSize;
	}
}
