package gui.color;

import java.awt.Color;

/**
 * Muss von jedem implementiert werden, der mit dem ColorDisplay was anfangen
 * will, also selbst wenn gerade die Farbe gewechselt wurde.
 * 
 * 
 */
public interface IColorDisplayListener {
	/**
	 * Ermittelt, dass dem pColorDisplay eine neue Farbe zugewiesen wurde.
	 * 
	 * @param pColorDisplay Der ColorDisplay, dem eine neue Farbe zugewiesen
	 *                      wurde.
	 * @param pColor        Die neue Farbe des ColorDisplay.
	 */
	public void applyNewColor(ColorDisplay pColorDisplay, Color pColor);
	
}
