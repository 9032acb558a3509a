package gui.color;

import java.awt.Color;

/**
 * Jeder, der sich fuer einen TransparentColorPanel interessiert, muss diesen Listener
 * implementieren.
 * 
 *
 */
public interface ITransparentColorPanelListener {
	
	/**
	 * Wird ausgefuehrt, wenn der TransparentColorPanel veraendert wurde.
	 * 
	 * @param pSource Der TransparentColorPanel, dessen Farbe
	 * veraendert wurde.
	 * 
	 * @param pColor Die neue Farbe
	 */
	public void applyNewColor(TransparentColorPanel pSource, Color pColor);
}
