package gui.fractals;

/**
 * Ein Listener, der auf die Bet&auml;tigung der ButtonNavigationsflaeche der
 * Fraktal-Mengen-Ansicht reagiert
 */
public interface IFractalSetButtonNavigationPanelListener
	{

		/**
		 * Methode, die die Ansicht der Fraktal-Menge um die gew&auml;hlte Schrittweite
		 *  in die von links nach rechts aufsteigende X-Richtung ver&auml;ndert
		 * @param pPanel der Panel, von dem diese Nachricht kommt
		 * @param dStepSize die Schrittweite, um die die Fraktal-Menge nach rechts verschoben werden soll
		 */
		public void moveRight(FractalSetButtonNavigationPanel pPanel, double dStepSize);

		/**
		 * Methode, die die Ansicht der Fraktal-Menge um die gew&auml;hlte Schrittweite
		 *  in die von rechts nach links abnehmende X-Richtung ver&auml;ndert
		 * @param pPanel der Panel, von dem diese Nachricht kommt
		 * @param dStepSize die Schrittweite, um die die Fraktal-Menge nach links verschoben werden soll
		 */
		public void moveLeft(FractalSetButtonNavigationPanel pPanel, double dStepSize);

		/**
		 * Methode, die die Ansicht der Fraktal-Menge um die gew&auml;hlte Schrittweite
		 *  nach unten verschiebt
		 * @param pPanel der Panel, von dem diese Nachricht kommt
		 * @param dStepSize die Schrittweite, um die die Fraktal-Menge nach unten verschoben werden soll
		 */
		public void moveDown(FractalSetButtonNavigationPanel pPanel, double dStepSize);

		/**
		 * Methode, die die Ansicht der Fraktal-Menge um die gew&auml;hlte Schrittweite
		 *  nach oben verschiebt
		 * @param pPanel der Panel, von dem diese Nachricht kommt
		 * @param dStepSize die Schrittweite, um die die Fraktal-Menge nach oben verschoben werden soll
		 */
		public void moveUp(FractalSetButtonNavigationPanel pPanel, double dStepSize);
	}
