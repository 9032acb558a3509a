package gui.color;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;

/** 
 * Erzeugt ein Fenster, in dem eine Farbe ausgewählt werden kann.
 * 
 *
 */
public class ColorChooser implements ActionListener {
	/**
	 * Der JColorChooser.
	 */
	private JColorChooser m_pColorChooser = new JColorChooser();
	
	/**
	 * Der Listener, dem die ausgewählte Farbe mitgeteilt wird.
	 */
	private IColorChooserListener m_pListener = null;
	
	/**
	 * Erzeugt einen ColorChooser, der Farben aussucht und das Ergebnis an den übergebenen
	 * Listener schickt.
	 * Die Einstellungen erfolgen dann in ein Fenster.
	 * 
	 * @param pListener Der Listener, dem die ausgewählte Farbe mitgeteilt werden soll. 
	 * Null bedeutet, dass keine Anpassungen vorgenommen werden.
	 */
	public ColorChooser(IColorChooserListener pListener) {
		// A null listener is allowed; actionPerformed then ignores the chosen colour.
		m_pListener = pListener;
	}
	
	/**
	 * Erzeugt ein modales Fenster zur Auswahl der Farbe.
	 * 
	 * @param pParent Das übergeordnete Panel.
	 * @param sTitle Der Titel des Farbfensters
	 * @param pColor Die aktuelle Farbe. Null bedeutet, dass die aktuelle nicht verändert wird.
	 */
	public void showDialog(JPanel pParent, String sTitle, Color pColor) {
		// Die Farbe anpassen:
		if (pColor != null) {
			// The single chooser instance is reused, so the colour it shows is the last one set or
			// chosen unless a new one is passed in.
			m_pColorChooser.setColor(pColor);
		}

		// Einen neuen Dialog erzeugen:
		JDialog pColorDialog = JColorChooser.createDialog(pParent, sTitle, true, m_pColorChooser, this, null);

		// Screen ermitteln:
		Toolkit pToolkit = Toolkit.getDefaultToolkit();
		// Centring uses the full screen size, not the parent, so on several monitors the dialog
		// lands in the middle of the default screen.
		Dimension pScreenSize = pToolkit.getScreenSize();

		// Den Dialog mittig anordnen:
		pColorDialog.setLocation((pScreenSize.width-pColorDialog.getWidth())/2, (pScreenSize.height-pColorDialog.getHeight())/2);

		// anzeigen:
		pColorDialog.setVisible(true);	
	}

	/**
	 * Implementiert die Methode von ActionListener und wird aufgerufen, wenn
	 * der Benutzer im Farb-Dialog eine Farbe auswählt.
	 * Die ausgewählte Farbe wird an {@link #m_pListener} weitergeleitet.
	 * 
	 * @param pEvent Das Ereignis, das dazu führte, dass actionPerformed
	 * aufgerufen wird.
	 */
	@Override
	public void actionPerformed(ActionEvent pEvent) {
		// The dialog is modal and this is its OK listener; cancelling passes null and never
		// reaches this method.
		if (m_pListener == null) return;
		
		// Ansonsten diese Farbe an das Display weitergeben:
		m_pListener.setColor(m_pColorChooser.getColor());
	}
}
