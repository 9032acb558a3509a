package gui.color;

import java.awt.Color;

/**
 * Interface, das von allen Klassen implementiert wird, um die ausgewählte Farbe
 * vom ColorChooser zu erfahren.
 * 
 * 
 */
public interface IColorChooserListener {
	/**
	 * Diese Methode wird aufgerufen, wenn der Benutzer eine neue Farbe für die
	 * GUI-Komponente gewählt hat.
	 * 
	 * @param pColor Die ausgewählte Farbe.
	 */
	public void setColor(Color pColor);
}
