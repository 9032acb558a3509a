package gui.color;

/**
 * Jeder, der sich fuer einen ColorGradientPanel interessiert, muss diesen Listener
 * implementieren.
 * 
 *
 */
public interface IColorGradientPanelListener {
	
	/**
	 * Wird ausgefuehrt, wenn der ColorGradientPanel veraendert wurde.
	 * 
	 * @param pSource Der ColorGradientPanel, in den der ColorGradient
	 * veraendert wurde.
	 */
	public void colorGradientChanged(ColorGradientPanel pSource);
}
