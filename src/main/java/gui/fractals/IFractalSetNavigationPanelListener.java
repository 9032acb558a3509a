package gui.fractals;

/**
 * Schnittstelle fuer eine Klasse, die auf Aktionen aus dem FractalSetNavigationPanel reagiert.
 */

public interface IFractalSetNavigationPanelListener {
	
	/**
	 * Called when the user asks to return the fractal to its default window; pPanel identifies the
	 * sender.
	 */
	public void applyResetFractalSet(FractalSetNavigationPanel pPanel);
	public void applyCornerChange(FractalSetNavigationPanel pPanel,
								  double dWestCorner, double dNorthCorner,
								  double dEastCorner, double dSouthCorner);
}
