package gui.color;

import gui.JPanelWithListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**	
 * Stellt eine aktuelle Farbe dar.
 * Zusaetzlich dient er dem Aufruf des ColorChoosers, damit weitere Farben
 * eingestellt werden koennen.  
 * 
 *
 */
public class ColorDisplay extends JPanelWithListener<IColorDisplayListener> implements MouseListener, IColorChooserListener {
	/**
	 * Die aktuelle Farbe des Panels.
	 * Die ausgewählte Farbe
	 */
	private Color m_pColor = Color.BLACK;

	/**
	 * Hält den Titel des Farbauswahlfensters.
	 */
	private String m_pColorChooserTitle = "";
	
	/**
	 * Der Dialog, mit dessen Hilfe die Farbe eingestellt werden kann.
	 */
	private ColorChooser m_pColorChooser = null;
	
	/**
	 * Standard-Konstruktor des Panels.
	 */
	public ColorDisplay() {
		// Den ColorChooser erzeugen:
		m_pColorChooser = new ColorChooser(this);
		
		// Größe:
		setPreferredSize(new Dimension(50, 30));
		
		// Mit Mausklicks wird der Dialog erzeugt:
		setToolTipText("Click to change the color!");
		// The panel listens to its own clicks; only mouseClicked opens the chooser, the other
		// mouse callbacks are deliberately empty.
		addMouseListener(this);
	}

	/**
	 * Liefert die Farbe im Display zurück.
	 * 
	 * @return Die Farbe im Display.
	 */
	public Color getColor() {
		// The default is black until setColor is called with a non-null colour.
		return m_pColor;
	}
	
	/**
	 * Setzt eine neue Farbe fuer den ColorDisplay.
	 * 
	 * @param pColor Die neue Farbe
	 */
	@Override
	public void setColor(Color pColor) {
		// Null is ignored, so m_pColor is never null and paintComponent can use it directly.
		if (pColor == null) return;
		
		m_pColor = pColor;
		repaint();
		
		// Listeners are notified on every accepted colour, including one set by program code such
		// as a properties panel constructor.
		applyChanges();
	}
	
	/**
	 * Setzt den Titel des Colordialogs.
	 * 
	 * @param sTitle Der Text des Titels.
	 */
	public void setColorChooserTitle(String sTitle) {
		// An empty string stands for "no title", so the chooser never receives null.
		if (sTitle == null) {
			sTitle = "";
		}
		m_pColorChooserTitle = sTitle;
	}
	
	/**
	 * Zeichnet den Display, der die Farbe annimmt.
	 * 
	 * @param g Der Zeichen-Kontext.
	 */
	@Override
	public void paintComponent(Graphics g) {		
		// In Graphics2D umwandeln, damit Graphics2D-Funktionen verwendbar werden:
		Graphics2D g2d = (Graphics2D)g;
		
		g2d.setColor(m_pColor);
		// The whole area is filled with the colour and no super call is made, so no background or
		// border shows through.
		g2d.fillRect(0, 0, getWidth(), getHeight());
	}
	
	/**
	 * Wird ausgeloest, wenn der Benutzer auf dem ColorDisplay klickt.
	 */
	@Override
	public void mouseClicked(MouseEvent pEvent) {
		// Passing the current colour preselects it in the dialog; the choice comes back through
		// setColor.
		m_pColorChooser.showDialog(this, m_pColorChooserTitle, m_pColor);
	}

	@Override
	public void mouseEntered(MouseEvent pEvent) {
		
	}

	@Override
	public void mouseExited(MouseEvent pEvent) {
		
	}

	@Override
	public void mousePressed(MouseEvent pEvent) {
		
	}

	@Override
	public void mouseReleased(MouseEvent pEvent) {
		
	}

	/**
	 * Diese Methode wird von {@link JPanelWithListener} aufgerufen, um die
	 * neue Farbe diesem Listener mitzuteilen.
	 * 
	 * @param pListener Der ColorDisplayListener, dem die neue Farbe mitgeteilt werden soll.
	 */
	@Override
	protected void applyChangesToListener(IColorDisplayListener pListener) {
		pListener.applyNewColor(this, m_pColor);
	}
}
